/*
 * Robolectric tests of theme colours: picking a preset theme, editing background and text colours
 * through the picker, resetting, and multi-colour mode. Each test opens dialogs through the menu,
 * moves the picker's sliders by child index, and checks box tags, backgrounds, sample colours,
 * cell fills and saved prefs.
 */
package com.panagola.app.worldclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.clock.TimeZoneEntry;
import app.settings.AppSettings;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ColorsTest extends ScreenTest {
	AlertDialog colors;

	/** Opens the colour dialog: THEME, then EDIT COLORS. */
	void openColors() {
		menu(1);
		press(AlertDialog.BUTTON_NEUTRAL);
		colors = dialog();
	}

	/** Taps a colour box; the picker shows the preview, four sliders (alpha too), DONE and CANCEL. */
	static ViewGroup openPicker(View box) {
		box.performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		assertFalse(shadowOf(picker).isCancelableOnTouchOutside());
		ViewGroup layout = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
		// The children are preview, then the alpha, red, green and blue sliders, then positive and
		// negative, in DialogHolder's add order with the hex field off.
		assertEquals(7, layout.getChildCount());
		return layout;
	}

	static int fill(View view) {
		// Reads the single fill colour of a GradientDrawable background.
		return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
	}

	int boxFill(int cell) {
		return fill(activity.clockList.getChildAt(cell).findViewById(R.id.box));
	}

	@Test
	public void themePickRecoloursClocksAndIsSaved() {
		menu(1);
		assertEquals("Select Color Theme", title());
		GridView themes = (GridView) shadowOf(dialog()).getView();
		// 12 matches the length of AppSettings.presets.
		assertEquals(12, themes.getAdapter().getCount());
		click(themes, 3);
		assertFalse(dialog().isShowing());
		assertEquals(AppSettings.presets[3].text, text(0, R.id.txtClockTitle).getCurrentTextColor());
		// The static is reset before the restart, so reading 3 afterwards proves it was restored
		// from prefs.
		AppSettings.selectedIndex = 0;
		restart();
		assertEquals(3, AppSettings.selectedIndex);
		assertEquals(AppSettings.presets[3].background, boxFill(0));
	}

	@Test
	public void backgroundPickShowsInBoxAndSampleAndApplySavesIt() {
		openColors();
		View box = colors.findViewById(R.id.imgBg);
		assertEquals(AppSettings.presets[0].background, box.getTag());
		ViewGroup picker = openPicker(box);
		((SeekBar) picker.getChildAt(2)).setProgress(0x80);
		picker.getChildAt(5).performClick();
		idle();
		assertEquals(0xFF800000, box.getTag());
		assertEquals(0xFF800000, ((ColorDrawable) box.getBackground()).getColor());
		assertEquals(0xFF800000, fill(colors.findViewById(R.id.txtSample)));
		colors.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0xFF800000, activity.prefs.getInt("BG_0", 0));
		assertEquals(0xFF800000, boxFill(0));
	}

	@Test
	public void textPickColoursSampleAndCancelChangesNothing() {
		openColors();
		View box = colors.findViewById(R.id.imgFg);
		TextView sample = colors.findViewById(R.id.txtSample);
		ViewGroup picker = openPicker(box);
		((SeekBar) picker.getChildAt(1)).setProgress(0x40);
		picker.getChildAt(6).performClick();
		idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(AppSettings.presets[0].text, box.getTag());
		picker = openPicker(box);
		((SeekBar) picker.getChildAt(1)).setProgress(0x40);
		picker.getChildAt(5).performClick();
		assertEquals(0x40FFFFFF, box.getTag());
		assertEquals(0x40FFFFFF, sample.getCurrentTextColor());
	}

	@Test
	public void resetRestoresThemePreset() {
		// A custom BG_0 is stored first, so that the reset back to the preset can be observed.
		activity.savePref("BG_0", 0xFF123456);
		openColors();
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Confirm Reset Colors", title());
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(AppSettings.presets[0].background, activity.prefs.getInt("BG_0", 0));
		assertEquals(AppSettings.presets[0].background, boxFill(0));
	}

	@Test
	public void multiColorShiftsThemeByPositionAndIsSaved() {
		activity.zones.add(new TimeZoneEntry("Asia/Tokyo", "Tokyo"));
		activity.refreshClocks();
		menu(5);
		// With theme 0 selected, clock 0 takes preset 0's text colour and clock 1 takes preset
		// 1's.
		assertEquals(AppSettings.presets[0].text, text(0, R.id.txtClockTitle).getCurrentTextColor());
		assertEquals(AppSettings.presets[1].text, text(1, R.id.txtClockTitle).getCurrentTextColor());
		restart();
		assertTrue(activity.multiColor);
	}
}
