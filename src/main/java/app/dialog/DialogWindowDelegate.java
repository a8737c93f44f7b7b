/*
 * Keeps an ordered array of panel views indexed from 0 and hides them through visibility;
 * handleKeyEvent only ever checks panel 0.
 */
package app.dialog;

import android.view.KeyEvent;
import android.view.View;

/** Opens and closes a window's panels, views numbered from 0. */
public final class DialogWindowDelegate {
	public final View[] panels;

	public DialogWindowDelegate(View... panels) {
		this.panels = panels;
	}

	public View getPanel(int id) {
		return panels[id];
	}

	/** Hides the panel: gone, or invisible where it keeps its space. */
	public void closePanel(View panel, boolean gone) {
		panel.setVisibility(gone ? View.GONE : View.INVISIBLE);
	}

	/** BACK while panel 0 shows closes it and is consumed; other keys are left to the window. */
	public boolean handleKeyEvent(KeyEvent event) {
		View panel = getPanel(0);
		if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || panel.getVisibility() != View.VISIBLE) return false;
		// Both the DOWN and the UP of BACK return true, but only UP hides the panel, so one press
		// closes it once and neither half reaches the window.
		if (event.getAction() == KeyEvent.ACTION_UP) closePanel(panel, true);
		return true;
	}
}
