package app.clock;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import app.dialog.DialogContext;

import com.panagola.app.worldclock.MainActivity;
import com.panagola.app.worldclock.R;

import java.util.TimeZone;

/** Listener that handles user selection of each time zone from the list. */
public final class TimeZoneItemClickListener implements AdapterView.OnItemClickListener {
	public final MainActivity act;
	public final int index;
	public final TimeZoneAdapter zoneAdapter;
	public final AlertDialog dialog;

	public TimeZoneItemClickListener(MainActivity activity, int replaceIndex,
		TimeZoneAdapter adapter, AlertDialog pickerDialog) {
		act = activity; index = replaceIndex; zoneAdapter = adapter; dialog = pickerDialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// An index of -1 adds a new clock. Any other value is the position in act.zones to
		// replace.
		boolean addMode = (index == -1);
		// Look up the original index of this element in the master list
		TimeZoneItem item = zoneAdapter.zones.get(zoneAdapter.visibleIndices.get(position));
		TimeZone zone = item.zone;
		
		// Now open a dialog asking the user for the clock title
		DialogContext dialogContext = act.dialogContext;
		View view = View.inflate(dialogContext, R.layout.add_clock_dialog, null);
		final EditText input = view.findViewById(R.id.etTitle);
		// The suggested title is the display name up to its first comma, so "Paris, France" gives
		// "Paris". A name with no comma is used whole.
		String title = item.displayName.split(",")[0];
		input.setText(title);
		new AlertDialog.Builder(dialogContext)
		.setTitle("Clock Title")
		.setView(view)
		.setPositiveButton(addMode ? "ADD" : "SAVE", new ClockSaveListener(act, input, addMode, zone, index))
		.show();
		// Hide this first dialog
		dialog.dismiss();
	}
}
