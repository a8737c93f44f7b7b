/*
 * Mutable options read by DialogHolder; any field left unset keeps Java's default: colour 0, every
 * flag false and both labels null.
 */
package app.dialog.builder;

import android.content.Context;

/** The colour picker's options, set by its caller before DialogHolder shows it. */
public final class DialogConfig {
	public final Context context;
	public int color;
	public boolean showAlphaSlider, showHexField, showPreview, dismissOnTouch;
	public String positiveLabel, negativeLabel;

	public DialogConfig(Context context) {
		this.context = context;
	}
}
