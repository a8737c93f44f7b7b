/*
 * Backs a searchable time zone picker. The list shows recently used zones first, with Local always
 * at the top, followed by every available zone in sorted order. The full zone list is built once
 * into the static TimeZoneItem.sortedZones and shared by later adapters. filter rebuilds
 * visibleIndices, which maps each shown position to an index in zones, and both getItem and
 * getView go through that mapping.
 */
package app.clock;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.panagola.app.worldclock.MainActivity;
import com.panagola.app.worldclock.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TimeZone;

public final class TimeZoneAdapter extends BaseAdapter {
	public final Context context;
	public final ArrayList<TimeZoneItem> zones;
	public ArrayList<Integer> visibleIndices;

	public TimeZoneAdapter(MainActivity context, SharedPreferences preferences) {
		this.context = context;

		zones = new ArrayList<>();

		ArrayList<String> recentEntries = TimeZoneItem.loadRecents(preferences);
		TimeZoneEntry localEntry = new TimeZoneEntry("", "Local");
		// Any earlier Local entry is removed so that it appears only once, then it is reinserted
		// at position 0.
		int previousIndex = TimeZoneItem.indexOfRecent(recentEntries, localEntry);
		if (previousIndex > -1) recentEntries.remove(previousIndex);
		recentEntries.add(0, localEntry.toPipeString());
		for (String recentStr : recentEntries) {
			// The -1 limit keeps a trailing empty id; for example, "Local|" splits into "Local"
			// and "", which selects the default zone.
			String[] recentEntry = recentStr.split("\\|", -1);
			TimeZone recentZone;
			if (recentEntry[1].isEmpty()) {
				recentZone = TimeZone.getDefault();
			} else {
				recentZone = TimeZone.getTimeZone(recentEntry[1]);
			}
			zones.add(new TimeZoneItem(recentZone, recentEntry[0]));
		}

		ArrayList<TimeZoneItem> cache = TimeZoneItem.sortedZones;
		// The scan over every zone id runs only while the cache is null.
		if (cache == null) {
			String[] timeZoneIds = TimeZone.getAvailableIDs();
			TimeZoneItem.sortedZones = new ArrayList<>();
			for (String tzId : timeZoneIds) {
				TimeZone zone = TimeZone.getTimeZone(tzId);
				String label = zone.getDisplayName();
				// contains is a substring match, so the first row whose id text includes tzId
				// supplies the label.
				for (String row : TimeZoneItem.ZONE_NAMES) {
					String[] nameAndIds = row.split("\\|");
					if (nameAndIds[1].contains(tzId)) {
						label = nameAndIds[0];
						break;
					}
				}
				TimeZoneItem.sortedZones.add(new TimeZoneItem(zone, label));
			}
			Collections.sort(TimeZoneItem.sortedZones);
			cache = TimeZoneItem.sortedZones;
		}
		// A recent zone appears again in the full list, so zones can hold duplicates.
		zones.addAll(cache);

		// Calling filter here means visibleIndices is never null when getCount runs.
		filter("");
	}

	public void filter(String search) {
		visibleIndices = new ArrayList<>();
		for (int i = 0; i < zones.size(); i++) {
			// A null or empty search shows every zone.
			if (search == null || search.isEmpty() || zones.get(i).matches(search)) {
				visibleIndices.add(i);
			}
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return visibleIndices.size();
	}

	@Override
	public Object getItem(int index) {
		return zones.get(visibleIndices.get(index));
	}

	@Override
	public long getItemId(int index) {
		return 0;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		View tzCell = view;
		if (tzCell == null) {
			tzCell = View.inflate(context, R.layout.select_cell, null);
		}

		TextView text = (TextView)tzCell;
		TimeZoneItem item = zones.get(visibleIndices.get(index));
		text.setText(Html.fromHtml(item.displayName + "<br><i>" + item.gmtLabel + "</i>"));
		return tzCell;
	}
}
