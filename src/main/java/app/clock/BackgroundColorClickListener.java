/*
 * Opens a colour picker seeded with the clock's background colour; picks go through a
 * ColorApplyWrapper marked 0, which recolours the clicked box and the sample's fill.
 */
package app.clock;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import app.dialog.builder.DialogConfig;
import app.dialog.builder.DialogHolder;

import com.panagola.app.worldclock.MainActivity;

/** Listener for opening 'choose background' dialog. */
public final class BackgroundColorClickListener implements View.OnClickListener {
	/**
	 * Captured once when the colour dialog is built, so the picker reopens on this colour even
	 * after a newer pick is shown in the box.
	 */
	public final int colorValue;
	public final GradientDrawable drawable;
	public final MainActivity act;

	public BackgroundColorClickListener(MainActivity activity, int bgValue, GradientDrawable clockBg) {
		colorValue = bgValue; drawable = clockBg; act = activity;
	}

	@Override
	public final void onClick(View v) {
		DialogConfig config = new DialogConfig(act.dialogContext);
		config.color = colorValue;
		config.showAlphaSlider = true;
		config.showHexField = false;
		config.positiveLabel = "DONE";
		config.negativeLabel = "CANCEL";
		config.showPreview = true;
		config.dismissOnTouch = false;
		DialogHolder dialogBuilder = new DialogHolder(config);
		dialogBuilder.show(v, new ColorApplyWrapper(this, v, 0));
	}
}
