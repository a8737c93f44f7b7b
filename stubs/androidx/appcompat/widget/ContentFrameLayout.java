/*
 * Stand-in for AppCompat's ContentFrameLayout, a window's content frame. AppCompat is served only
 * as an Android archive whose resources Debian's aapt cannot link; this is a plain FrameLayout.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ContentFrameLayout extends FrameLayout {
	/**
	 * Only the inflation constructor exists, whereas AppCompat's class has three.
	 */
	public ContentFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
