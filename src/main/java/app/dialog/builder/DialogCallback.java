/*
 * Callers subclass it; DialogHolder calls onColorPicked once on each positive-button click, just
 * before it dismisses the dialog.
 */
package app.dialog.builder;

/** Receives the colour that the picker's positive button confirms. */
public abstract class DialogCallback {
	public abstract void onColorPicked(int color);
}
