/*
 * Refilters the time zone list with the whole field text after every edit; the before and on
 * change callbacks do nothing.
 */
package app.clock;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Listener for text input changes in the filter label field */
public final class TitleTextWatcher implements TextWatcher {
	public final TimeZoneAdapter owner;
	public final EditText input;

	public TitleTextWatcher(TimeZoneAdapter adapter, EditText field) {
		owner = adapter; input = field;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) { }

	@Override
	public final void afterTextChanged(Editable s) {
		// Reads the whole current text, not just the changed part, so each edit filters from
		// scratch.
		String filter = input.getText().toString();
		owner.filter(filter);
	}
}
