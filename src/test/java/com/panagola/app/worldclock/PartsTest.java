/*
 * Drives the app's dialog, toolbar, popup and theme helpers against the activity that ScreenTest
 * starts, building each part from the objects its caller would hold. Each test then checks effects
 * a user could see, such as whether a dialog or popup is showing, a view's visibility, or the
 * arguments a listener received. Some effects are posted to the main looper rather than done at
 * once, so those tests call idle() between the action and the assertion that depends on it. Every
 * test builds its own objects, and only the activity is shared.
 */
package com.panagola.app.worldclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import app.dialog.ClickDispatcher;
import app.dialog.DialogAction;
import app.dialog.DialogContext;
import app.dialog.DialogController;
import app.dialog.DialogFrameLayout;
import app.dialog.DialogListHolder;
import app.dialog.DialogWindowDelegate;
import app.dialog.MenuItemClickListener;
import app.menu.ExpandableMenuItem;
import app.theme.ResourcesThemeKey;
import app.theme.ViewingConditions;
import app.widget.ListPopupDialog;
import app.widget.ToolbarActionState;

import org.junit.Test;

/** The dialog, toolbar, popup and theme parts, driven as their callers would. */
public class PartsTest extends ScreenTest {
	/**
	 * Each dialog test starts from a dialog that is already showing, so its assertions can see
	 * isShowing turn from true to false.
	 */
	DialogAction shownDialog() {
		DialogAction dialog = new DialogAction(activity);
		dialog.show();
		return dialog;
	}

	@Test
	public void controllerButtonClosesDialogThroughHandler() {
		DialogAction dialog = shownDialog();
		new DialogController(dialog).negativeButton.performClick();
		// The click only posts the dismissal, so the dialog still shows until idle() runs the main
		// looper's queue.
		assertTrue(dialog.isShowing());
		idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void toolbarClickCollapsesOnlyAnExpandedItem() {
		Toolbar toolbar = new Toolbar(activity);
		ClickDispatcher click = new ClickDispatcher(1, toolbar);
		// The first two clicks cover a toolbar with no action state and then one with no expanded
		// item, and they pass only if neither throws.
		click.onClick(toolbar);
		toolbar.actionState = new ToolbarActionState();
		click.onClick(toolbar);
		View actionView = new View(activity);
		toolbar.actionState.expandedItem = new ExpandableMenuItem(actionView);
		click.onClick(toolbar);
		assertEquals(View.GONE, actionView.getVisibility());
	}

	@Test
	public void dialogListClickReportsAndClosesUnlessSingleChoice() {
		DialogAction dialog = shownDialog();
		DialogController controller = new DialogController(dialog);
		// A one-element array lets the lambda record the position it was given, and -1 means the
		// listener never ran.
		int[] clicked = {-1};
		DialogInterface.OnClickListener listener = (d, which) -> {
			assertSame(dialog, d);
			clicked[0] = which;
		};
		// The holder built with true reports position 2 and leaves the dialog showing, while the
		// one built with false below reports 1 and closes it.
		new MenuItemClickListener(new DialogListHolder(listener, true), 0, controller).onItemClick(null, null, 2, 0);
		assertEquals(2, clicked[0]);
		assertTrue(dialog.isShowing());
		new MenuItemClickListener(new DialogListHolder(listener, false), 0, controller).onItemClick(null, null, 1, 0);
		assertEquals(1, clicked[0]);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void popupRowClickSelectsAnchoredRowAndCloses() {
		ListView anchor = new ListView(activity);
		anchor.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b", "c"}));
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(anchor);
		int[] clicked = {-1};
		anchor.setOnItemClickListener((parent, view, position, id) -> clicked[0] = position);
		ListPopupDialog popup = new ListPopupDialog(activity, anchor, anchor.getAdapter());
		popup.show();
		// A click on popup row 2 must reach the anchor's own item listener and move the anchor's
		// selection to 2.
		popup.performItemClick(2);
		idle();
		assertEquals(2, clicked[0]);
		assertEquals(2, anchor.getSelectedItemPosition());
		assertFalse(popup.isShowing());
		// With no listener on the anchor, a row click must still close the popup.
		anchor.setOnItemClickListener(null);
		popup.show();
		popup.performItemClick(1);
		idle();
		assertFalse(popup.isShowing());
	}

	@Test
	public void frameGivesKeysToDelegateFirst() {
		View panel = new View(activity);
		DialogFrameLayout frame = new DialogFrameLayout(new DialogWindowDelegate(panel), new DialogContext(activity));
		// Both halves of the back press are consumed and the panel is hidden, after which a
		// further back press is no longer handled.
		assertTrue(frame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(frame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		assertEquals(View.GONE, panel.getVisibility());
		assertFalse(frame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		// Setting the background from a resource must give the GradientDrawable that
		// R.drawable.box inflates to.
		frame.setBackgroundResource(R.drawable.box);
		assertTrue(frame.getBackground() instanceof GradientDrawable);
	}

	@Test
	public void framePressMoreThanFivePixelsOutsideClosesPanel() {
		View panel = new View(activity);
		DialogFrameLayout frame = new DialogFrameLayout(new DialogWindowDelegate(panel), new DialogContext(activity));
		// Fixed 0 to 100 bounds let the touch points below be measured against the frame's edges.
		frame.layout(0, 0, 100, 100);
		// Point (105, -5) is exactly 5 pixels outside on each axis and is ignored, while (50, 106)
		// is 6 pixels below the bottom edge, so it hides the panel and is intercepted.
		assertFalse(frame.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 105, -5, 0)));
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertTrue(frame.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 106, 0)));
		assertEquals(View.GONE, panel.getVisibility());
	}

	@Test
	public void themeKeysEqualForSameResourcesAndTheme() {
		Resources resources = activity.getResources();
		ResourcesThemeKey key = new ResourcesThemeKey(resources, activity.getTheme());
		ResourcesThemeKey same = new ResourcesThemeKey(resources, activity.getTheme());
		assertEquals(key, same);
		assertEquals(key.hashCode(), same.hashCode());
		// A fresh theme from the same Resources gives an unequal key, so the theme takes part in
		// equality and not only the Resources.
		assertNotEquals(key, new ResourcesThemeKey(resources, resources.newTheme()));
	}

	@Test
	public void defaultViewingConditionsAreCam16Defaults() {
		ViewingConditions conditions = ViewingConditions.DEFAULT;
		// Each derived field is compared within a tolerance rather than exactly, since its float
		// value depends on rounding.
		assertEquals(1.909F, conditions.z, 0.001F);
		assertEquals(1.017F, conditions.brightnessFactor, 0.001F);
		assertEquals(0.388F, conditions.fl, 0.001F);
		assertEquals(29.98F, conditions.achromaticResponse, 0.01F);
		assertEquals(0.69F, conditions.surround, 0.0001F);
	}
}
