/*
 * Resolves each HTML img source as a drawable resource name in the app's package and returns it
 * sized to its intrinsic dimensions.
 */
package app.clock;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.panagola.app.worldclock.MainActivity;

/** Loads the drawables named in HTML img tags from the app's resources */
public final class DrawableImageGetter implements Html.ImageGetter {
	public final MainActivity act;

	public DrawableImageGetter(MainActivity activity) {
		act = activity;
	}

	@Override
	public final Drawable getDrawable(String source) {
		Resources res = act.getResources();
		String pkg = act.getPackageName();
		int id = res.getIdentifier(source, "drawable", pkg);
		Drawable drawable = res.getDrawable(id);
		// Html image spans draw with the drawable's bounds, so without this the image would have
		// zero size.
		if (drawable != null) drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		return drawable;
	}
}
