/*
 * Passes its arguments straight through to the platform Html.fromHtml with flags, image getter and
 * tag handler.
 */
package app.text;

import android.text.Html;
import android.text.Spanned;

public final class HtmlConverter {
	/** Android's Html.fromHtml with flags, for API 24 and later. */
	public static Spanned fromHtml(String source, int flags, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
		return Html.fromHtml(source, flags, imageGetter, tagHandler);
	}
}
