/*
 * Replaces the text it covers with a horizontal line drawn across the whole canvas width, midway
 * between the line's top and bottom.
 */
package app.clock;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public final class HorizontalRuleSpan extends ReplacementSpan {

    public final int strokeWidth;

    public HorizontalRuleSpan(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        float mid = (top + bottom) / 2;
        canvas.drawLine(0, mid, canvas.getWidth(), mid, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt metrics) {
        // Zero width means the covered characters take no horizontal space; draw ignores x and
        // always starts the line at 0.
        return 0;
    }

}
