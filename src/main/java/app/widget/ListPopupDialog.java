/*
 * A ListPopupWindow that opens under the given AdapterView and lists the given adapter's rows. Row
 * clicks go to a MenuItemClickListener built from this popup and 1.
 */
package app.widget;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

import app.dialog.MenuItemClickListener;

/** A popup list anchored to an AdapterView: a row click selects that row in the AdapterView. */
public final class ListPopupDialog extends ListPopupWindow {
	public final AdapterView<?> adapterView;
	public final ListAdapter adapter;

	public ListPopupDialog(Context context, AdapterView<?> anchor, ListAdapter rows) {
		super(context);
		adapterView = anchor; adapter = rows;
		setAnchorView(anchor);
		setAdapter(rows);
		// The listener receives this popup, so it can reach the anchor and adapter through the
		// public fields.
		setOnItemClickListener(new MenuItemClickListener(this, 1, null));
	}
}
