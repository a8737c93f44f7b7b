/*
 * Runs the clock screen. onCreate restores settings and the list of clock entries from the
 * "settings" prefs, sizes a grid of clock cells to the screen and wires the menu rows, icon row,
 * clock taps and brightness slider to their listeners. onResume redraws the clocks once and starts
 * a one-second Timer, which onPause cancels. The entries live in zones: saveZones writes them back
 * and refreshClocks redraws them. Flags are shared with the listeners through this activity's
 * public fields and the AppSettings statics.
 */
package com.panagola.app.worldclock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;

import app.clock.BrightnessSeekListener;
import app.clock.ClockAdapter;
import app.clock.ClockTickTask;
import app.clock.DeleteClockListener;
import app.clock.ImageResourceAdapter;
import app.clock.MenuIconAdapter;
import app.clock.RenameClockListener;
import app.clock.SystemUiListener;
import app.clock.TimeZoneAdapter;
import app.clock.TimeZoneEntry;
import app.clock.TimeZoneItemClickListener;
import app.clock.TitleTextWatcher;
import app.clock.UiUpdateTask;
import app.dialog.DialogContext;
import app.dialog.MenuItemClickListener;
import app.settings.AppSettings;

import java.util.ArrayList;
import java.util.Timer;

/** The clock screen: the saved clocks fill it, and a menu button opens the options. */
public class MainActivity extends Activity {
	public SharedPreferences prefs;
	public DialogContext dialogContext;
	public final ArrayList<TimeZoneEntry> zones = new ArrayList<>();
	public final Runnable tickRunnable = new UiUpdateTask(this, 0);
	/**
	 * Bound to the main looper, so runnables posted to it run on the UI thread whatever thread
	 * posts them.
	 */
	public final Handler uiHandler = new Handler(Looper.getMainLooper());
	public GridView clockList;
	public boolean wideScreen, ledMode, multiColor;
	public Timer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Every key this screen reads or writes is in this one private file.
		prefs = getSharedPreferences("settings", MODE_PRIVATE);
		dialogContext = new DialogContext(this);
		AppSettings.selectedIndex = prefs.getInt("THEME", 0);
		AppSettings.use24Hour = prefs.getBoolean("24HR", false);
		ledMode = prefs.getBoolean("LED", false);
		multiColor = prefs.getBoolean("MULTI", false);
		// Rows are TimeZoneEntry.toString() forms; the first run gets one clock, Local.
		String rows = prefs.getString("ZONES", "\tLocal");
		// An empty stored string, which saveZones writes once every clock is deleted, means no
		// clocks; only a missing key gives the Local default. split drops the empty piece after
		// the final newline, so each saved row yields exactly one entry.
		if (!rows.isEmpty()) for (String row : rows.split("\n")) zones.add(new TimeZoneEntry(row));

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		AppSettings.displayWidth = metrics.widthPixels;
		AppSettings.displayHeight = metrics.heightPixels;
		// refreshClocks uses this to decide whether columns or rows get the larger count.
		wideScreen = metrics.widthPixels > metrics.heightPixels;

		clockList = findViewById(R.id.clockList);
		// A tap passes the clock's own position, so the chosen zone replaces that entry; -1 is
		// used only for adding.
		clockList.setOnItemClickListener((parent, view, position, id) -> editClock(position));
		clockList.setOnItemLongClickListener((parent, view, position, id) -> {
			View layout = View.inflate(dialogContext, R.layout.add_clock_dialog, null);
			EditText input = layout.findViewById(R.id.etTitle);
			input.setText(zones.get(position).label);
			new AlertDialog.Builder(dialogContext)
				.setTitle("Clock Title")
				.setView(layout)
				.setPositiveButton("RENAME", new RenameClockListener(this, input, zones.get(position)))
				.setNegativeButton("DELETE", new DeleteClockListener(this, position))
				.setNeutralButton("CANCEL", null)
				.show();
			// Returning true consumes the long press, so the tap listener does not also open the
			// zone picker.
			return true;
		});
		refreshClocks();

		// keys, labels and icons are parallel: entry i of each belongs to menu row i, so all three
		// must keep the same length and order.
		String[] keys = {"ADD", "THEME", "BRIGHT", "24HR", "LED", "MULTI", "HELP", "PRO"};
		String[] labels = {"Add Clock", "Color Theme", "Brightness", "24-Hour Time", "LED Font", "Multi-Color", "Help", "Get Pro"};
		int[] icons = {R.drawable.ic_add, R.drawable.ic_theme, R.drawable.ic_bright, R.drawable.ic_24hr,
			R.drawable.ic_led, R.drawable.ic_multi, R.drawable.ic_help, R.drawable.ic_cart};
		ListView menuList = findViewById(R.id.menuList);
		menuList.setAdapter(new MenuIconAdapter(this, icons, labels));
		menuList.setOnItemClickListener(new MenuItemClickListener(this, 3, keys));
		int[] iconRow = {R.drawable.ic_share, R.drawable.ic_rate, R.drawable.ic_apps, R.drawable.ic_exit};
		GridView iconList = findViewById(R.id.iconList);
		iconList.setAdapter(new ImageResourceAdapter(this, iconRow));
		iconList.setOnItemClickListener(new MenuItemClickListener(this, 4, iconRow));
		findViewById(R.id.btnMenu).setOnClickListener(v -> showLayout(R.id.layoutMenu));
		// A tap on the brightness overlay hides it and the menu together.
		findViewById(R.id.layoutBrightness).setOnClickListener(v -> hideOverlays());

		SeekBar brightness = findViewById(R.id.seekBrightness);
		brightness.setProgress(prefs.getInt("BRIGHTNESS", 100));
		brightness.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
		applyBrightness();
		getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Run synchronously so the cells are current at once, not only after the first tick a
		// second later.
		new UiUpdateTask(this, 1).run();
		// A new Timer each time, because one cancelled by onPause cannot schedule again; its tasks
		// run on the Timer's own thread, not the UI thread.
		timer = new Timer();
		timer.schedule(new ClockTickTask(this), 1000L, 1000L);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the ticks while paused; onResume always runs first, so timer is set here.
		timer.cancel();
	}

	public void savePref(String key, int value) {
		// apply() updates the in-memory prefs at once and writes the file in the background.
		prefs.edit().putInt(key, value).apply();
	}

	public static void savePreferences(MainActivity activity) {
		// Writes the current statics and flags, so callers change those first and call this
		// afterwards.
		activity.prefs.edit()
			.putInt("THEME", AppSettings.selectedIndex)
			.putBoolean("24HR", AppSettings.use24Hour)
			.putBoolean("LED", activity.ledMode)
			.putBoolean("MULTI", activity.multiColor)
			.apply();
	}

	/** Saves the clocks as ZONES rows and their zones, in pipe form, as the recent zones. */
	public void saveZones() {
		StringBuilder rows = new StringBuilder(), recents = new StringBuilder();
		for (TimeZoneEntry zone : zones) {
			// The row form from toString() is what onCreate parses back; every row ends in a
			// newline, and an empty list saves an empty string.
			rows.append(zone).append('\n');
			recents.append(zone.toPipeString()).append('\n');
		}
		prefs.edit().putString("ZONES", rows.toString()).putString("RECENTS", recents.toString()).apply();
	}

	/** Lays the clocks out in a grid that fills the screen, in the current colours and modes. */
	public void refreshClocks() {
		// Example: 5 clocks give columns = ceil(√5) = 3 and rows = (5 + 2) / 3 = 2; in portrait
		// they swap to 2 columns by 3 rows. Zero clocks count as 1, which avoids dividing by zero
		// columns.
		int count = Math.max(zones.size(), 1);
		int columns = (int)Math.ceil(Math.sqrt(count)), rows = (count + columns - 1) / columns;
		if (!wideScreen) { int swap = columns; columns = rows; rows = swap; }
		clockList.setNumColumns(columns);
		// Example: on a 1080×1920 screen the padding is 1080 / 40 = 27 pixels.
		int padding = Math.min(AppSettings.displayWidth, AppSettings.displayHeight) / 40;
		// A fresh adapter rebuilds every cell with the new cell size, colours and flags.
		clockList.setAdapter(new ClockAdapter(this, prefs, zones, AppSettings.displayWidth / columns,
			AppSettings.displayHeight / rows, padding, multiColor, ledMode));
	}

	/** Sets the window's brightness to the saved level, 0 to 100; none saved keeps the system's. */
	public void applyBrightness() {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		int level = prefs.getInt("BRIGHTNESS", -1);
		// Example: a saved 40 gives 0.4F, and -1 (nothing saved) gives BRIGHTNESS_OVERRIDE_NONE.
		params.screenBrightness = level < 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : level / 100F;
		getWindow().setAttributes(params);
	}

	public void openUrl(String url) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/** Opens the zone picker for the clock at index, or for a new clock when index is -1. */
	public void editClock(int index) {
		TimeZoneAdapter adapter = new TimeZoneAdapter(this, prefs);
		EditText filter = new EditText(dialogContext);
		filter.setHint("Search");
		// The watcher narrows the adapter's rows as the search text changes.
		filter.addTextChangedListener(new TitleTextWatcher(adapter, filter));
		ListView list = new ListView(dialogContext);
		list.setAdapter(adapter);
		LinearLayout layout = new LinearLayout(dialogContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(filter);
		layout.addView(list);
		AlertDialog dialog = new AlertDialog.Builder(dialogContext)
			.setTitle("Select Time Zone")
			.setView(layout)
			.setNegativeButton("CANCEL", null)
			.show();
		// Attached after show() because the listener takes the dialog that show() returns.
		list.setOnItemClickListener(new TimeZoneItemClickListener(this, index, adapter, dialog));
	}

	/** Closes the menu; the menu overlay calls it for a tap outside the menu. */
	public void hidePopupMenu(View view) {
		// view is never read, so hideOverlays can pass null; the View parameter gives an
		// onClick-style signature.
		findViewById(R.id.layoutMenu).setVisibility(View.GONE);
	}

	public void hideOverlays() {
		hidePopupMenu(null);
		findViewById(R.id.layoutBrightness).setVisibility(View.GONE);
	}

	public void showLayout(int id) {
		// Only makes this one view visible; other overlays are left as they are.
		findViewById(id).setVisibility(View.VISIBLE);
	}
}
