/*
 * Stand-in for AppCompat's Toolbar. AppCompat is served only as an Android archive whose resources
 * Debian's aapt cannot link, and the app's code reads the toolbar's action state as a field, which
 * the published class does not have. This is the platform Toolbar with that field.
 */
package androidx.appcompat.widget;

import android.content.Context;

import app.widget.ToolbarActionState;

public class Toolbar extends android.widget.Toolbar {
	/** The toolbar's action state: which menu item's action view is expanded. */
	public ToolbarActionState actionState;

	/**
	 * Without AppCompat's attribute constructors, this stub cannot be inflated from XML.
	 */
	public Toolbar(Context context) {
		super(context);
	}
}
