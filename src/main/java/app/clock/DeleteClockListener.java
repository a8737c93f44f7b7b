package app.clock;

import android.content.DialogInterface;

import com.panagola.app.worldclock.MainActivity;

/** Handles confirmation to delete an added clock face. */
public final class DeleteClockListener implements DialogInterface.OnClickListener {
	public final int eventArgs;
	public final MainActivity act;

	public DeleteClockListener(MainActivity view, int m) {
		eventArgs = m; act = view;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// remove(int) drops the clock at this position and shifts later clocks down before the
		// shorter list is saved.
		act.zones.remove(eventArgs);
		act.saveZones();
		act.refreshClocks();
	}
}
