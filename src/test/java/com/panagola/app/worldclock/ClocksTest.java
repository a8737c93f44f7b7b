/*
 * Robolectric tests of the clock grid. They check that clocks tick only while resumed, the
 * wide-screen cell layout, adding, re-zoning, renaming and deleting clocks, and persistence across
 * restarts. Further tests cover TimeZoneEntry's row and pipe forms, GMT labels, and the picker's
 * order and filter. The tests drive the screen through helpers inherited from ScreenTest and check
 * views, activity.zones and saved prefs.
 */
package com.panagola.app.worldclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.clock.TimeZoneAdapter;
import app.clock.TimeZoneEntry;
import app.clock.TimeZoneItem;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ClocksTest extends ScreenTest {
	/** In the open zone picker, searches and picks the first zone found. */
	static void pick(String search) {
		// The picker's view is the LinearLayout that editClock builds: child 0 is the search
		// field, child 1 the zone list, so pick relies on that order.
		LinearLayout picker = (LinearLayout) shadowOf(dialog()).getView();
		((EditText) picker.getChildAt(0)).setText(search);
		click((ListView) picker.getChildAt(1), 0);
	}

	void longPress(int cell) {
		// Calls the long-click listener directly, using cell as both the child index and the
		// position, then runs queued main-looper work so the dialog shows.
		activity.clockList.getOnItemLongClickListener().onItemLongClick(activity.clockList, activity.clockList.getChildAt(cell), cell, 0);
		idle();
	}

	@Test
	public void clocksTickWhileResumedOnly() throws Exception {
		// Overwrites the time, then waits 1.5 s, longer than one 1000 ms tick, so the Timer has
		// posted at least one update for idle() to run. After pause the Timer is cancelled and the
		// text stays.
		text(0, R.id.txtClockTime1).setText("stale");
		Thread.sleep(1500);
		idle();
		assertNotEquals("stale", text(0, R.id.txtClockTime1).getText().toString());
		controller.pause();
		idle();
		text(0, R.id.txtClockTime1).setText("stale");
		Thread.sleep(1500);
		idle();
		assertEquals("stale", text(0, R.id.txtClockTime1).getText().toString());
	}

	@Test
	@Config(qualifiers = "land")
	public void wideCellJoinsWeekdayToDateAndKeepsAmPmInline() {
		// Example: the weekday is formatted in Locale.US and uppercased, such as "MON", and the
		// date must end with ", MON".
		String weekday = new SimpleDateFormat("EEE", Locale.US).format(new Date()).toUpperCase();
		assertTrue(text(0, R.id.txtClockDate).getText().toString().endsWith(", " + weekday));
		assertEquals(View.GONE, text(0, R.id.txtClockWeekday).getVisibility());
		// The time has AM or PM attached with no space, such as "9:05PM", so the second time view
		// stays hidden.
		assertTrue(text(0, R.id.txtClockTime1).getText().toString().matches("\\d+:\\d\\d[AP]M"));
		assertEquals(View.GONE, text(0, R.id.txtClockTime2).getVisibility());
	}

	@Test
	public void addPicksZoneAndTitleUpToTwoClocks() {
		menu(0);
		assertEquals("Select Time Zone", title());
		pick("paris");
		assertEquals("Clock Title", title());
		assertEquals("Paris", ((EditText) dialog().findViewById(R.id.etTitle)).getText().toString());
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Europe/Paris", activity.zones.get(1).zoneId);
		assertTrue(cell(1).startsWith("Paris "));
		assertEquals(View.VISIBLE, activity.clockList.getChildAt(1).findViewById(R.id.imgDST).getVisibility());
		menu(0);
		assertEquals("Clocks Limit Reached!", title());
	}

	@Test
	public void tappingClockChangesItsZoneInPlace() {
		click(activity.clockList, 0);
		pick("Tokyo");
		// Re-zoning an existing clock shows SAVE, and the list stays at one entry.
		assertEquals("SAVE", dialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, activity.zones.size());
		// 9 × 3,600,000 ms is a raw offset of UTC+9.
		assertEquals(9 * 3600000, TimeZone.getTimeZone(activity.zones.get(0).zoneId).getRawOffset());
		assertTrue(cell(0).startsWith("Tokyo "));
	}

	@Test
	public void longPressRenamesClock() {
		longPress(0);
		EditText input = dialog().findViewById(R.id.etTitle);
		assertEquals("Local", input.getText().toString());
		input.setText("Home");
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(cell(0).startsWith("Home "));
		// The saved row is an empty zone id, a tab, the label and a newline.
		assertEquals("\tHome\n", activity.prefs.getString("ZONES", null));
	}

	@Test
	public void longPressDeletesClock() {
		longPress(0);
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(0, activity.zones.size());
		assertEquals(0, activity.clockList.getChildCount());
		// The restart proves the empty ZONES string reloads as no clocks rather than the Local
		// default.
		restart();
		assertEquals(0, activity.zones.size());
	}

	@Test
	public void clocksAndRecentZonesSurviveRestart() {
		menu(0);
		pick("Kolkata");
		press(AlertDialog.BUTTON_POSITIVE);
		restart();
		assertTrue(cell(1).startsWith("Kolkata "));
		click(activity.clockList, 0);
		ListView zones = (ListView) ((LinearLayout) shadowOf(dialog()).getView()).getChildAt(1);
		// After a restart the picker lists the saved recent zones first, in clock order: Local,
		// then Kolkata.
		assertEquals("Local", ((TimeZoneItem) zones.getAdapter().getItem(0)).displayName);
		assertEquals("Kolkata", ((TimeZoneItem) zones.getAdapter().getItem(1)).displayName);
	}

	@Test
	public void entryRowAndPipeForms() {
		TimeZoneEntry entry = new TimeZoneEntry("Europe/Paris\t");
		assertEquals("", entry.label);
		entry.label = " My|Town ";
		// toString keeps the label raw, spaces and pipe included; toPipeString trims it, turns the
		// pipe into a space and puts it before the zone id.
		assertEquals("Europe/Paris\t My|Town ", entry.toString());
		assertEquals("My Town|Europe/Paris", entry.toPipeString());
	}

	@Test
	public void gmtLabelsForNegativeAndHalfHourOffsets() {
		assertEquals("GMT-3:30", new TimeZoneItem(TimeZone.getTimeZone("America/St_Johns"), "").gmtLabel);
		assertEquals("GMT+5:45", new TimeZoneItem(TimeZone.getTimeZone("Asia/Kathmandu"), "").gmtLabel);
		// Hours get no leading zero, minutes always get two digits, and a zero offset gets no
		// sign.
		assertEquals("GMT0:00", new TimeZoneItem(TimeZone.getTimeZone("UTC"), "").gmtLabel);
	}

	@Test
	public void pickerListSortedByOffsetThenNameAndFiltered() {
		TimeZoneAdapter adapter = new TimeZoneAdapter(activity, activity.prefs);
		int all = adapter.getCount();
		assertEquals(adapter.zones.size(), all);
		// Each neighbouring pair, from items 1 and 2 onward, must rise by raw offset, or tie and
		// rise by display name.
		for (int i = 2; i < all; i++) {
			TimeZoneItem before = adapter.zones.get(i - 1), after = adapter.zones.get(i);
			int byOffset = Integer.compare(before.zone.getRawOffset(), after.zone.getRawOffset());
			assertTrue(byOffset < 0 || byOffset == 0 && before.displayName.compareTo(after.displayName) <= 0);
		}
		// A filter with no match empties the list, and an empty filter restores every row.
		adapter.filter("no such place");
		assertEquals(0, adapter.getCount());
		adapter.filter("");
		assertEquals(all, adapter.getCount());
	}
}
