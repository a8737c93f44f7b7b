/*
 * Writes the two colours chosen in the colour dialog to preferences for the selected clock, then
 * redraws the clocks.
 */
package app.clock;

import android.content.DialogInterface;
import android.view.View;

import app.settings.AppSettings;

import com.panagola.app.worldclock.MainActivity;

/** After changing colors for a clock face, store them persistently. */
public final class ApplyColorsListener implements DialogInterface.OnClickListener {
	public final View backgroundView, foregroundView;
	public final MainActivity act;

	public ApplyColorsListener(MainActivity activity, View backView, View foreView) {
		act = activity; backgroundView = backView; foregroundView = foreView;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The boxes' tags hold the colour as an Integer, unboxed here; with selectedIndex 2 the
		// keys become "BG_2" and "FG_2".
		act.savePref("BG_" + AppSettings.selectedIndex, (int)backgroundView.getTag());
		act.savePref("FG_" + AppSettings.selectedIndex, (int)foregroundView.getTag());
		act.refreshClocks();
	}
}
