/*
 * Content frame for a dialog window that hands key events and outside presses to its delegate
 * before normal view handling. Keys reach the default dispatch only when the delegate declines
 * them, and a press outside the view closes the delegate's panel 0.
 */
package app.dialog;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

import app.settings.AppSettings;

public final class DialogFrameLayout extends ContentFrameLayout {
    public final DialogWindowDelegate delegate;

    public DialogFrameLayout(DialogWindowDelegate delegate, DialogContext context) {
        super(context, null);
        this.delegate = delegate;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        return this.delegate.handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int)event.getX();
            int y = (int)event.getY();
            // A touch outside the bounds (with a 5px margin) closes the panel
            if (x < -5 || y < -5 || x > this.getWidth() + 5 || y > this.getHeight() + 5) {
                this.delegate.closePanel(this.delegate.getPanel(0), true);
                return true;
            }
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final void setBackgroundResource(int resId) {
        this.setBackgroundDrawable(AppSettings.loadDrawable(this.getContext(), resId));
    }
}
