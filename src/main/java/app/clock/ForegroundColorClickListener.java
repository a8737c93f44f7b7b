/*
 * Opens a colour picker seeded with the clock's text colour; picks go through a ColorApplyWrapper
 * marked 1, which recolours the clicked box, the sample's border at strokeWidth and its text.
 */
package app.clock;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import app.dialog.builder.DialogConfig;
import app.dialog.builder.DialogHolder;

import com.panagola.app.worldclock.MainActivity;

/** Listener for opening 'choose foreground / text' dialog. */
public final class ForegroundColorClickListener implements View.OnClickListener {
	/**
	 * strokeWidth is the border width already computed for the sample, reused so a new border
	 * colour keeps the same width.
	 */
	public final int colorValue, strokeWidth;
	public final GradientDrawable drawable;
	public final TextView sampleView;
	public final MainActivity act;

	public ForegroundColorClickListener(MainActivity activity, int fgValue, GradientDrawable clockBg, int borderWidth, TextView sample) {
		colorValue = fgValue; drawable = clockBg; strokeWidth = borderWidth; sampleView = sample; act = activity;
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
		// The clicked box v is also the view the wrapper repaints and tags.
		dialogBuilder.show(v, new ColorApplyWrapper(this, v, 1));
	}
}
