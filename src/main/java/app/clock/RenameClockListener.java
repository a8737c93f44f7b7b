package app.clock;

import android.content.DialogInterface;
import android.widget.EditText;

import com.panagola.app.worldclock.MainActivity;

/** Listener that saves the entered title of a clock. */
public final class RenameClockListener implements DialogInterface.OnClickListener {
	public final TimeZoneEntry item;
	public final EditText input;
	public final MainActivity act;

	public RenameClockListener(MainActivity activity, EditText src, TimeZoneEntry tz) {
		act = activity; input = src; item = tz;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Tabs are replaced since they would break the saved list
		String inputText = input.getText().toString().replace('\t', ' ');
		// An empty entry is kept as an empty label. Saving happens before the refresh, the same
		// order as the add and delete paths.
		item.label = inputText;
		act.saveZones();
		act.refreshClocks();
	}
}
