/*
 * Lets Html.fromHtml render hr tags as HorizontalRuleSpan lines of the given stroke width,
 * ignoring every other tag.
 */
package app.clock;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import org.xml.sax.XMLReader;

public final class HorizontalRuleTagHandler implements Html.TagHandler {

    public final int strokeWidth;

    public HorizontalRuleTagHandler(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equals("hr")) {
            if (opening) {
                // The three placeholder characters are what the closing call covers with the span,
                // counted back from the end, so nothing may be appended between the opening and
                // closing tag.
                output.insert(output.length(), "\n-\n");
            } else
                output.setSpan(new HorizontalRuleSpan(strokeWidth), output.length() - 3, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

    }

}
