/*
 * Robolectric tests of the slide-in menu and the icon row. They cover opening and closing the
 * menu, brightness, 24-hour and LED toggles, help, and the purchase, share, rate, more-apps and
 * exit actions. Outgoing intents are read from the shadow activity, toasts from ShadowToast, and
 * timing from the main looper's clock.
 */
package com.panagola.app.worldclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.clock.HorizontalRuleSpan;
import app.settings.AppSettings;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

public class MenuTest extends ScreenTest {
	Intent started() {
		// Takes the next recorded started intent off the queue; null when none was started.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void menuOpensFromButtonAndClosesOnChoiceOrTapOutside() {
		View menu = activity.findViewById(R.id.layoutMenu);
		activity.findViewById(R.id.btnMenu).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		ListView rows = activity.findViewById(R.id.menuList);
		TextView pro = rows.getAdapter().getView(7, null, rows).findViewById(R.id.text);
		assertEquals("Get Pro", pro.getText().toString());
		assertEquals(Color.YELLOW, pro.getCurrentTextColor());
		// A tap on the menu overlay closes the menu, and so does choosing a row.
		menu.performClick();
		assertEquals(View.GONE, menu.getVisibility());
		menu(3);
		assertEquals(View.GONE, menu.getVisibility());
	}

	@Test
	public void brightnessBarStoresAndAppliesLevel() {
		menu(2);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutBrightness).getVisibility());
		((SeekBar) activity.findViewById(R.id.seekBrightness)).setProgress(40);
		// Progress 40 becomes a window brightness of 0.4, and after the restart applyBrightness
		// reads the same level back from BRIGHTNESS.
		assertEquals(0.4F, activity.getWindow().getAttributes().screenBrightness, 0.001F);
		restart();
		assertEquals(0.4F, activity.getWindow().getAttributes().screenBrightness, 0.001F);
	}

	@Test
	public void twentyFourHourTimeTogglesAndIsSaved() {
		menu(3);
		assertEquals(new SimpleDateFormat("HH:mm", Locale.US).format(new Date()), text(0, R.id.txtClockTime1).getText().toString());
		// The static is reset before the restart, so reading true afterwards proves it came from
		// prefs.
		AppSettings.use24Hour = false;
		restart();
		assertTrue(AppSettings.use24Hour);
	}

	@Test
	public void ledFontTogglesAndIsSaved() {
		Typeface plain = text(0, R.id.txtClockTime1).getTypeface();
		menu(4);
		assertNotEquals(plain, text(0, R.id.txtClockTime1).getTypeface());
		restart();
		assertTrue(activity.ledMode);
	}

	@Test
	public void helpShowsImagesRuleAndVersion() {
		menu(6);
		assertEquals("How To Use", title());
		Spanned message = (Spanned) ((TextView) dialog().findViewById(android.R.id.message)).getText();
		// The help text carries three images and one horizontal rule.
		assertEquals(3, message.getSpans(0, message.length(), ImageSpan.class).length);
		assertEquals(1, message.getSpans(0, message.length(), HorizontalRuleSpan.class).length);
		assertTrue(message.toString().contains("World Clock v1.0"));
	}

	@Test
	public void proOpensPurchasePage() {
		menu(7);
		assertEquals("Pro Features", title());
		press(AlertDialog.BUTTON_POSITIVE);
		Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(activity.getString(R.string.buy_url), intent.getDataString());
	}

	@Test
	public void shareSendsAppLinkThroughChooser() {
		icon(0);
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(activity.getString(R.string.app_url), share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateOpensAppPageAndMailWritesToSupport() {
		icon(1);
		assertEquals("Feedback Please", title());
		press(AlertDialog.BUTTON_NEUTRAL);
		// The neutral button closes the dialog without starting anything.
		assertNull(started());
		icon(1);
		press(AlertDialog.BUTTON_NEGATIVE);
		Intent mail = started();
		// The negative button starts a mailto intent whose subject names the app.
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertTrue(mail.getDataString().startsWith("mailto:support@app.example?subject=World%20Clock%20v1.0"));
		icon(1);
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(activity.getString(R.string.app_url), started().getDataString());
	}

	@Test
	public void mailAndShareWithoutAppsShowToasts() {
		// Makes startActivity throw when no activity matches an intent, which drives the toast
		// fallbacks.
		shadowOf(activity.getApplication()).checkActivities(true);
		icon(1);
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("No email app found. Please mail support@app.example", ShadowToast.getTextOfLatestToast());
		icon(0);
		assertEquals("Unable to share app link", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moreAppsOpensAppsPage() {
		icon(2);
		assertEquals("Get More Apps!", title());
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(activity.getString(R.string.more_url), started().getDataString());
	}

	@Test
	public void exitFinishes() {
		icon(3);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void immersiveModeReturnsFiveSecondsAfterBarsShow() {
		View decor = activity.getWindow().getDecorView();
		// The screen starts full-screen; after the bars are shown it stays that way through 4 s
		// and goes back to full-screen at 5 s.
		assertNotEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
		decor.setSystemUiVisibility(0);
		decor.dispatchSystemUiVisibilityChanged(0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNotEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
	}
}
