package app.clock;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.DialogContext;
import app.settings.AppSettings;

import com.panagola.app.worldclock.MainActivity;
import com.panagola.app.worldclock.R;

/** Dialog button actions for the clock colors and the more-apps link. */
public final class ColorDialogListener implements DialogInterface.OnClickListener {
	/**
	 * 0 opens the color editor, 1 the more-apps page, 2 the reset confirmation, and any other
	 * value performs the reset.
	 */
	public final int action;
	/**
	 * This is a MainActivity for actions 0 to 2. For the reset it is the confirming
	 * ColorDialogListener, whose own act is the activity.
	 */
	public final Object act;

	public ColorDialogListener(int actionId, Object target) {
		action = actionId; act = target;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		MainActivity activity;
		switch (action) {
		// Show dialog to change clock colors
		case 0: {
			activity = (MainActivity)act;
			DialogContext dialogContext = activity.dialogContext;
			LinearLayout layout = (LinearLayout)View.inflate(dialogContext, R.layout.color_dialog, null);
			final View imgBg = layout.findViewById(R.id.imgBg);
			final View imgFg = layout.findViewById(R.id.imgFg);
			final TextView txtSample = layout.findViewById(R.id.txtSample);
			// Load saved colors
			int bgColor = AppSettings.backgroundColor(activity.prefs, AppSettings.selectedIndex);
			int fgColor = AppSettings.textColor(activity.prefs, AppSettings.selectedIndex);
			// Show the saved colors in the color boxes
			imgBg.setBackgroundColor(bgColor);
			imgFg.setBackgroundColor(fgColor);
			// The tags hold the colors that APPLY saves, starting from the stored values.
			imgBg.setTag(bgColor);
			imgFg.setTag(fgColor);
			GradientDrawable sampleBox = (GradientDrawable)txtSample.getBackground();
			// Set text and sample colors for picked text and bg/fg
			int strokeWidth = dialogContext.getResources().getDimensionPixelSize(R.dimen.stroke_width);
			int dispWidth = AppSettings.displayWidth, dispHeight = AppSettings.displayHeight;
			// The sample is a quarter of the shorter screen side. For 1080x1920 that gives 270 px
			// wide and 180 px tall.
			int sampleWidth = Math.min(dispWidth, dispHeight) / 4;
			// The border is 1/32 of the sample width, 8 px for a 270 px sample, but never thinner
			// than the stroke_width dimension.
			strokeWidth = Math.max(sampleWidth / 32, strokeWidth);
			sampleBox.setStroke(strokeWidth, fgColor);
			sampleBox.setColor(bgColor);
			txtSample.setTextColor(fgColor);
			// Set dynamic dimensions for sample and color boxes
			int sampleHeight = sampleWidth * 2 / 3;
			ViewGroup.LayoutParams params = txtSample.getLayoutParams();
			// A zero screen size leaves the layout's own width and height in place.
			if (sampleWidth > 0) params.width = sampleWidth;
			if (sampleHeight > 0) params.height = sampleHeight;
			txtSample.setLayoutParams(params);
			txtSample.setTextSize(TypedValue.COMPLEX_UNIT_PX, sampleWidth / 4); // 1/4 of width
			// The color boxes are a third by an eighth of the shorter side: 360x135 px for
			// 1080x1920.
			int boxWidth = Math.min(dispWidth, dispHeight) / 3;
			int boxHeight = Math.min(dispWidth, dispHeight) / 8;
			View[] views = {imgBg, imgFg};
			for (View v : views) {
				params = v.getLayoutParams();
				if (boxWidth > 0) params.width = boxWidth;
				if (boxHeight > 0) params.height = boxHeight;
				v.setLayoutParams(params);
			}
			// Add click listeners to the view to manage picking
			imgBg.setOnClickListener(new BackgroundColorClickListener(activity, bgColor, sampleBox));
			imgFg.setOnClickListener(new ForegroundColorClickListener(activity, fgColor, sampleBox, strokeWidth, txtSample));
			// Display dialog
			new AlertDialog.Builder(dialogContext)
				.setTitle("Change Clock Color")
				.setView(layout)
				.setPositiveButton("APPLY", new ApplyColorsListener(activity, imgBg, imgFg))
				.setNegativeButton("RESET", new ColorDialogListener(2, activity))
				.setNeutralButton("CLOSE", null)
				.show();
		} break;
		// Runs when More apps button is used
		case 1: {
			activity = (MainActivity)act;
			activity.openUrl(activity.getString(R.string.more_url));
		} break;
		// Confirm before resetting colors of a clock face
		case 2: {
			activity = (MainActivity)act;
			// This passes the listener itself, not the activity, so the reset branch reaches the
			// activity through its act field.
			new AlertDialog.Builder(activity.dialogContext)
				.setTitle("Confirm Reset Colors")
				.setMessage("Do you wish to reset the clock to the original colors?")
				.setPositiveButton("YES, RESET", new ColorDialogListener(3, this))
				.setNegativeButton("CANCEL", null)
				.show();
		} break;
		// Reset the colors to defaults from presets (confirmed)
		default: {
			ColorDialogListener cdl = (ColorDialogListener)act;
			activity = (MainActivity)cdl.act;
			// The reset stores the preset's background and text colours as those of the selected
			// clock.
			activity.savePref("BG_" + AppSettings.selectedIndex, AppSettings.presets[AppSettings.selectedIndex].background);
			activity.savePref("FG_" + AppSettings.selectedIndex, AppSettings.presets[AppSettings.selectedIndex].text);
			activity.refreshClocks();
		} break;
		}
	}
}
