/*
 * Pairs a list click listener with a single-choice flag; both are final and set only in the
 * constructor.
 */
package app.dialog;

import android.content.DialogInterface;

/** A dialog list's click listener, and whether the list keeps the dialog open for a single choice. */
public final class DialogListHolder {
	public final DialogInterface.OnClickListener onClickListener;
	public final boolean isSingleChoice;

	public DialogListHolder(DialogInterface.OnClickListener listener, boolean singleChoice) {
		onClickListener = listener; isSingleChoice = singleChoice;
	}
}
