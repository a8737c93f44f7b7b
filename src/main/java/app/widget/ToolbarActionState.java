/*
 * Null, Java's default, until something stores the expanded item.
 */
package app.widget;

import app.menu.ExpandableMenuItem;

/** A toolbar's action state: the menu item whose action view is expanded, if any. */
public final class ToolbarActionState {
	public ExpandableMenuItem expandedItem;
}
