/*
 * One click listener that branches on an integer kind and casts its untyped target to match: kind
 * 0 posts message 1 with the controller's dialog to the controller's handler, kind 1 collapses a
 * toolbar's expanded action view, and any other kind dismisses a held dialog.
 */
package app.dialog;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.menu.ExpandableMenuItem;
import app.dialog.builder.DialogHolder;
import app.widget.ToolbarActionState;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;

    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Arrow cases do not fall through, so exactly one branch runs per click, and a target of
        // the wrong type fails at its cast.
        switch (kind){
            case 0 -> {
                DialogController ctrl = (DialogController) target;
                ctrl.handler.obtainMessage(1, ctrl.dialog).sendToTarget();
            }
            case 1 -> {
                Toolbar toolbar = (Toolbar) target;
                ToolbarActionState state = toolbar.actionState;
                // Collapse the currently expanded item, if there is one
                ExpandableMenuItem item = state == null ? null : state.expandedItem;
                if (item != null) {
                    item.collapseActionView();
                }
            }
            default -> {
                DialogHolder holder = (DialogHolder) target;
                holder.dialog.dismiss();
            }
        }
    }
}
