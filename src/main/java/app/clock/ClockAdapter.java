/*
 * Supplies one clock cell per TimeZoneEntry to an adapter view, showing the entry's label, current
 * time, date and weekday in that zone inside a bordered box. Sizes and style flags are fixed at
 * construction. getView reuses or inflates a cell, formats the time parts for the entry's zone,
 * writes them into five text views and colors the border. In relative mode, getView overwrites the
 * shared textColor and backgroundColor fields on every call, so their values follow the last cell
 * drawn.
 */
package app.clock;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.AppSettings;

import com.panagola.app.worldclock.MainActivity;
import com.panagola.app.worldclock.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public final class ClockAdapter extends BaseAdapter {
	public final Context context;
	public final SharedPreferences preferences;
	public final List<TimeZoneEntry> entries;
	public final int cellWidth;
	public final int cellHeight;
	public final int cellPadding;
	public final int strokeWidth;
	public final boolean relativeTime;
	public final boolean useMonoFont;
	public int textColor;
	public int backgroundColor;
	public Typeface monoTypeface;

	public ClockAdapter(
		MainActivity context,
		SharedPreferences preferences,
		ArrayList<TimeZoneEntry> entries,
		int cellWidth,
		int cellHeight,
		int cellPadding,
		boolean relativeTime,
		boolean useMonoFont) {

		this.context = context;
		this.preferences = preferences;
		this.entries = entries;
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
		this.relativeTime = relativeTime;
		this.useMonoFont = useMonoFont;
		this.cellPadding = cellPadding;

		int styleStrokeWidth = context.getResources().getDimensionPixelSize(R.dimen.stroke_width);
		// The border grows with the padding but never drops below the style's dimension; for
		// example, padding 20 gives 5 pixels, which beats a 2-pixel dimension.
		strokeWidth = Math.max(cellPadding / 4, styleStrokeWidth);
		textColor = AppSettings.textColor(preferences, AppSettings.selectedIndex);
		backgroundColor = AppSettings.backgroundColor(preferences, AppSettings.selectedIndex);
		// The typeface is loaded only in mono mode and stays null otherwise; getView reads it only
		// under the same flag.
		if (useMonoFont) monoTypeface = Typeface.createFromAsset(context.getAssets(), "mono.otf");
	}

	@Override
	public int getCount() {
		return entries.size();
	}

	@Override
	public Object getItem(int index) {
		return null;
	}

	@Override
	public long getItemId(int index) {
		return 0;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		View clockCell = view;
		// Layout params and padding are set only on newly inflated cells, since a reused cell
		// already carries the fixed size.
		if (clockCell == null) {
			// use our own layout
			clockCell = View.inflate(context, R.layout.clock_cell, null);
			clockCell.setLayoutParams(new AbsListView.LayoutParams(cellWidth, cellHeight));
			// set the padding around the cells
			clockCell.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
			clockCell.findViewById(R.id.box).setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
		}

		ImageView dstIcon = clockCell.findViewById(R.id.imgDST);
		// The icon is hidden first because a reused cell may still show it from a zone it held
		// earlier.
		dstIcon.setVisibility(View.GONE);

		TimeZoneEntry item = entries.get(index);
		TimeZone itemZone = null;
		boolean isWide = cellWidth > cellHeight;
		Calendar calendar = Calendar.getInstance();
		// An empty id means the device's own zone: itemZone stays null, so the calendar and the
		// formatters fall back to the default zone.
		if (!item.zoneId.isEmpty()) {
			itemZone = TimeZone.getTimeZone(item.zoneId);
			calendar = Calendar.getInstance(itemZone);
		}
		// "^" marks zones with daylight saving time
		String timeSuffix = calendar.getTimeZone().useDaylightTime() ? "^" : "";
		Date date = calendar.getTime();
		// A cell more than 1.5 times taller than wide counts as medium; for example, 100 by 160
		// gets AM/PM in its own view.
		boolean isMedium = cellHeight > 1.5 * cellWidth;

		String formattedTime1;
		String formattedTime2;
		if (AppSettings.use24Hour) {
			// SimpleDateFormat copies the non-letter marker into the output unchanged, and the
			// loop below turns it into the icon.
			formattedTime1 = TimeZoneEntry.formatDate("HH:mm".concat(timeSuffix), itemZone, date);
			formattedTime2 = "";
		} else {
			if (isMedium) {
				formattedTime1 = TimeZoneEntry.formatDate("h:mm".concat(timeSuffix), itemZone, date);
				formattedTime2 = TimeZoneEntry.formatDate(" a", itemZone, date);
			}
			else {
				// Otherwise the time and AM/PM share one view, with HTML making the hour and
				// minutes larger than the marker.
				formattedTime1 = "<big>" +
					TimeZoneEntry.formatDate("h:mm".concat(timeSuffix), itemZone, date) + "</big><small>" +
					TimeZoneEntry.formatDate("a", itemZone, date) + "</small>";
				formattedTime2 = "";
			}
		}

		// The order must match viewIds below. In wide cells the weekday joins the date and the
		// last pattern is empty, which formats to an empty string, so that view is hidden.
		String[] timeParts = {
			item.label,
			formattedTime1,
			formattedTime2,
			TimeZoneEntry.formatDate(isWide ? "MMM d, EEE" : "MMM d", itemZone, date).toUpperCase(),
			TimeZoneEntry.formatDate(isWide ? "" : "EEEE", itemZone, date).toUpperCase()};

		int[] viewIds = new int[] {R.id.txtClockTitle, R.id.txtClockTime1, R.id.txtClockTime2, R.id.txtClockDate, R.id.txtClockWeekday};

		// relative time
		if (relativeTime) {
			// Each cell steps one preset past the selected one and wraps; for example,
			// selectedIndex 2 and index 3 with 4 presets use preset 1.
			int colorIndex = (AppSettings.selectedIndex + index) % AppSettings.presets.length;
			textColor = AppSettings.textColor(preferences , colorIndex);
			backgroundColor = AppSettings.backgroundColor(preferences , colorIndex);
		}

		for (int part = 0; part < viewIds.length; part++) {
			TextView text = clockCell.findViewById(viewIds[part]);
			if (useMonoFont && (viewIds[part] == R.id.txtClockTime1 || viewIds[part] == R.id.txtClockTime2)) text.setTypeface(monoTypeface);
			// Only the main time view is checked for the marker, which is stripped before display
			// and replaced by the tinted icon.
			if (viewIds[part] == R.id.txtClockTime1 && timeParts[part].contains("^")) {
				timeParts[part] = timeParts[part].replace("^", "");
				dstIcon.setColorFilter(textColor);
				dstIcon.setVisibility(View.VISIBLE);
				ViewGroup.LayoutParams dstLayout = dstIcon.getLayoutParams();
				dstLayout.height = Math.min(cellWidth, cellHeight) / 4;
				// The icon height is a quarter of the shorter cell side, and the width follows
				// with integer division; for example, a 200 by 240 cell gives height 50 and width
				// 3050/163 = 18.
				dstLayout.width = dstLayout.height * 61 / 163;
				dstIcon.setLayoutParams(dstLayout);
			}
			text.setText(Html.fromHtml(timeParts[part]));
			text.setTextColor(textColor);
			// Empty parts collapse, such as the second time view outside medium 12-hour mode.
			text.setVisibility(timeParts[part].isEmpty() ? View.GONE : View.VISIBLE);
		}

		// The cast requires the box background in clock_cell to be a GradientDrawable.
		GradientDrawable border = (GradientDrawable)(clockCell.findViewById(R.id.box)).getBackground();
		border.setStroke(strokeWidth, textColor);
		border.setColor(backgroundColor);
		return clockCell;
	}
}
