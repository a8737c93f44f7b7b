/*
 * A Dialog whose close() only calls dismiss(), giving DialogController's handler a single method
 * to call.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;

/** A dialog that its controller's handler closes. */
public class DialogAction extends Dialog {
	public DialogAction(Context context) {
		super(context);
	}

	public void close() {
		dismiss();
	}
}
