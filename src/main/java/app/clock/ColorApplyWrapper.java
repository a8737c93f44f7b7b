package app.clock;

import android.view.View;

import app.dialog.builder.DialogCallback;

/** Color picker callback that carries the clicked color box and its listener */
public final class ColorApplyWrapper extends DialogCallback {
	/**
	 * 0 marks a background pick and 1 a foreground pick, as passed by the click listeners.
	 */
	public final int index;
	public final View.OnClickListener listener;
	public final View view;

	/** Wrap an onClick object, marked as background[0]/foreground[1] pick */
	public ColorApplyWrapper(View.OnClickListener lst, View v, int which) {
		index = which; listener = lst; view = v;
	}

	/** Shows the picked colour in the box, keeps it in the box's tag for APPLY, and on the sample. */
	@Override
	public void onColorPicked(int color) {
		view.setBackgroundColor(color);
		view.setTag(color);
		if (index == 0) {
			((BackgroundColorClickListener)listener).drawable.setColor(color);
		} else {
			ForegroundColorClickListener foreground = (ForegroundColorClickListener)listener;
			foreground.drawable.setStroke(foreground.strokeWidth, color);
			foreground.sampleView.setTextColor(color);
		}
	}
}
