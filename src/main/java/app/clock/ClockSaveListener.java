/*
 * Commits the title dialog: appends a new clock entry or rewrites the one at index with the chosen
 * zone id and label, then saves the list and redraws.
 */
package app.clock;

import android.content.DialogInterface;
import android.widget.EditText;

import com.panagola.app.worldclock.MainActivity;

import java.util.ArrayList;
import java.util.TimeZone;

/** Listener that finalizes adding/editing a clock from the input dialog. */
public final class ClockSaveListener implements DialogInterface.OnClickListener {
	public final EditText input;
	public final boolean isNew;
	public final TimeZone timeZone;
	/**
	 * Position of the clock to overwrite; read only when isNew is false.
	 */
	public final int index;
	public final MainActivity act;

	public ClockSaveListener(MainActivity activity, EditText titleInput, boolean isAdd, TimeZone zone, int replaceWithIndex) {
		act = activity; input = titleInput; isNew = isAdd; timeZone = zone; index = replaceWithIndex;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Tabs are replaced since they would break the saved list
		String inputText = input.getText().toString().replace('\t', ' ');
		ArrayList<TimeZoneEntry> zoneList = act.zones;
		// New clocks go to the end of the list; for edits index must be a valid position in zones.
		if (isNew) zoneList.add(new TimeZoneEntry(timeZone.getID(), inputText));
		else {
			TimeZoneEntry replacedClock = zoneList.get(index);
			replacedClock.zoneId = timeZone.getID();
			replacedClock.label = inputText;
		}
		act.saveZones();
		act.refreshClocks();
	}
}
