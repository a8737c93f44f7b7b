/*
 * Collapsing hides the action view with GONE, so it gives up its layout space; collapseActionView
 * always reports true.
 */
package app.menu;

import android.view.View;

/** A menu item with an action view that can be expanded in place. */
public final class ExpandableMenuItem {
	public final View actionView;

	public ExpandableMenuItem(View actionView) {
		this.actionView = actionView;
	}

	public boolean collapseActionView() {
		actionView.setVisibility(View.GONE);
		return true;
	}
}
