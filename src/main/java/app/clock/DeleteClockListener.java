/*
 * On confirmation removes the clock at the given position from the zone list, saves the list and
 * redraws.
 */
package app.clock;

import android.content.DialogInterface;

import com.panagola.app.worldclock.MainActivity;

/** Handles confirmation to delete an added clock face. */
public final class DeleteClockListener implements DialogInterface.OnClickListener {
	public final int index;
	public final MainActivity act;

	public DeleteClockListener(MainActivity activity, int position) {
		index = position; act = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The int overload removes by position, shifting later clocks down one.
		act.zones.remove(index);
		act.saveZones();
		act.refreshClocks();
	}
}
