/*
 * Wraps any context in the platform Material theme, so dialogs and views built on it take that
 * theme whatever the activity's own theme is.
 */
package app.dialog;

import android.content.Context;
import android.view.ContextThemeWrapper;

/** The themed context that the app's dialogs and their views are built with. */
public final class DialogContext extends ContextThemeWrapper {
	public DialogContext(Context base) {
		super(base, android.R.style.Theme_Material);
	}
}
