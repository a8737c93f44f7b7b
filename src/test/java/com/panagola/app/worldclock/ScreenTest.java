/*
 * Gives the screen tests a common base. Before each test it builds MainActivity through
 * Robolectric, brings it to the resumed and visible state, and runs any queued main-looper work.
 * Its helpers click the menu button and list rows, press buttons on the newest dialog and read the
 * texts of clock cells. Every action helper ends with idle(), because Robolectric runs work posted
 * to the main looper only when told to. Subclasses share the controller and activity fields, and
 * restart() replaces both.
 */
package com.panagola.app.worldclock;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Starts MainActivity and works its screen as a person would. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
	/**
	 * These are the clock cell's text views that cell() reads, in the order it joins them.
	 */
	static final int[] TEXTS = {R.id.txtClockTitle, R.id.txtClockTime1, R.id.txtClockTime2, R.id.txtClockDate, R.id.txtClockWeekday};
	ActivityController<MainActivity> controller;
	MainActivity activity;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		idle();
	}

	/** Stops this activity and starts it again, as after a restart of the app. */
	void restart() {
		// The old instance is taken through pause, stop and destroy before start() builds a fresh
		// one, so afterwards controller and activity both refer to the new instance.
		controller.pause().stop().destroy();
		start();
	}

	static void idle() {
		// Advances the paused main looper by 100 ms and runs every task due in that time,
		// including posted click effects and short delays.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Opens the menu with its button, then picks a row: ADD, THEME, BRIGHT, 24HR, LED, MULTI, HELP, PRO. */
	void menu(int row) {
		activity.findViewById(R.id.btnMenu).performClick();
		idle();
		click(activity.findViewById(R.id.menuList), row);
	}

	/** Opens the menu and picks an icon: share, rate, more apps, exit. */
	void icon(int index) {
		activity.findViewById(R.id.btnMenu).performClick();
		idle();
		click(activity.findViewById(R.id.iconList), index);
	}

	static void click(AdapterView<?> list, int position) {
		// getChildAt takes an index among the visible children, so the position is shifted by the
		// first visible row. For example, position 5 with row 3 first visible clicks child 2.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
		idle();
	}

	static AlertDialog dialog() {
		// Returns the newest dialog Robolectric has seen, cast to AlertDialog, and gives null if
		// no dialog has been shown yet.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static String title() {
		return shadowOf(dialog()).getTitle().toString();
	}

	static void press(int which) {
		dialog().getButton(which).performClick();
		idle();
	}

	TextView text(int cell, int id) {
		// The cell index counts among clockList's current child views, not among adapter
		// positions.
		return activity.clockList.getChildAt(cell).findViewById(id);
	}

	/** The texts that clock cell i shows, in order. */
	String cell(int i) {
		StringBuilder shown = new StringBuilder();
		for (int id : TEXTS) {
			TextView text = text(i, id);
			// Hidden texts are skipped, and the trailing space after the last kept text is removed
			// by trim, so "Local 9:05 " becomes "Local 9:05".
			if (text.getVisibility() == View.VISIBLE) shown.append(text.getText()).append(' ');
		}
		return shown.toString().trim();
	}
}
