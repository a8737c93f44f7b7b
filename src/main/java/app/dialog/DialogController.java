/*
 * Builds all three buttons on the dialog's own context, so they share its theme, and gives each
 * its own ClickDispatcher made from 0 and this controller. The handler is bound to the main
 * looper, so a close sent from any thread runs on the UI thread.
 */
package app.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

/** Holds a dialog and its three buttons; a click on any of them closes the dialog through handler. */
public final class DialogController {
	public final DialogAction dialog;
	public final Button positiveButton, negativeButton, neutralButton;
	/** Message 1 closes the DialogAction that it carries. */
	public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
		// Every message is reported handled, including any what other than 1, which is ignored.
		if (msg.what == 1) ((DialogAction) msg.obj).close();
		return true;
	});

	public DialogController(DialogAction dialog) {
		this.dialog = dialog;
		Context context = dialog.getContext();
		positiveButton = new Button(context);
		negativeButton = new Button(context);
		neutralButton = new Button(context);
		for (Button button : new Button[] {positiveButton, negativeButton, neutralButton}) {
			button.setOnClickListener(new ClickDispatcher(0, this));
		}
	}
}
