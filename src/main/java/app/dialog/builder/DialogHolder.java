/*
 * Builds a colour picker dialog in code and shows it. show() stacks an optional preview and hex
 * label, one slider per channel and two buttons in a vertical LinearLayout, then opens a new
 * untitled Dialog holding that layout. Every slider writes its byte into the shared color field
 * and refreshes the preview and hex text. The positive button hands color to the callback. color
 * is read from the config only in the constructor, so a later show() on the same holder starts
 * from the last slider values.
 */
package app.dialog.builder;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.dialog.ClickDispatcher;

/** The colour picker: a slider for each channel, with preview, hex field and alpha as configured. */
public final class DialogHolder {
	public final DialogConfig config;
	public Dialog dialog;
	/** The colour as the sliders set it. */
	public int color;

	public DialogHolder(DialogConfig config) {
		this.config = config;
		color = config.color;
	}

	public void show(View anchor, DialogCallback callback) {
		Context context = config.context;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		View preview = new View(context);
		preview.setBackgroundColor(color);
		// 96 is the preview's height in pixels.
		if (config.showPreview) layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, 96);
		TextView hex = new TextView(context);
		hex.setText(String.format("#%08X", color));
		if (config.showHexField) layout.addView(hex);
		// Alpha, red, green and blue, each 0 to 255; alpha keeps its value when its slider is hidden.
		for (int shift = 24; shift >= 0; shift -= 8) {
			// A final copy of shift, because the listener captures it while the loop keeps
			// changing shift.
			final int channel = shift;
			SeekBar slider = new SeekBar(context);
			slider.setMax(255);
			// Each slider takes its channel's colour: grey for alpha, then red, green and blue.
			ColorStateList tint = ColorStateList.valueOf(0xFF000000 | (channel == 24 ? 0x9E9E9E : 0xFF << channel));
			slider.setProgressTintList(tint);
			slider.setThumbTintList(tint);
			// Set before the listener is attached, so placing the slider at its start position
			// does not run onProgressChanged.
			slider.setProgress((color >>> channel) & 0xFF);
			slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					// Clears this channel's byte and writes the new one. Example: 0xFF000000 with
					// the red slider (channel 16) at 0x80 gives 0xFF000000 | 0x00800000 =
					// 0xFF800000.
					color = (color & ~(0xFF << channel)) | (progress << channel);
					preview.setBackgroundColor(color);
					hex.setText(String.format("#%08X", color));
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) { }

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) { }
			});
			if (channel != 24 || config.showAlphaSlider) layout.addView(slider);
		}
		Button positive = new Button(context);
		positive.setText(config.positiveLabel);
		positive.setOnClickListener(v -> {
			callback.onColorPicked(color);
			// dialog is read when the button is clicked, and show() has assigned it by then.
			dialog.dismiss();
		});
		Button negative = new Button(context);
		negative.setText(config.negativeLabel);
		negative.setOnClickListener(new ClickDispatcher(2, this));
		layout.addView(positive);
		layout.addView(negative);
		dialog = new Dialog(context);
		// Must precede setContentView, because the platform rejects window features requested
		// after content is set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		dialog.setCanceledOnTouchOutside(config.dismissOnTouch);
		dialog.show();
	}
}
