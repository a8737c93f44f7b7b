/*
 * Stores each seek bar position as the brightness preference and applies it at once.
 */
package app.clock;

import android.widget.SeekBar;

import com.panagola.app.worldclock.MainActivity;

public final class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
	public final MainActivity act;

	public BrightnessSeekListener(MainActivity activity) {
		act = activity;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) { }

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) { }

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Runs for drags and programmatic changes alike, as fromUser is ignored; the value is
		// written before applyBrightness is called.
		act.prefs.edit().putInt("BRIGHTNESS", progress).apply();
		act.applyBrightness();
	}
}
