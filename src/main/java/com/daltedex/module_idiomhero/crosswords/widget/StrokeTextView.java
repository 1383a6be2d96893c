/*
 * Draws the text twice: onDraw first lays the layout down with a thick stroked paint in
 * STROKE_COLOR, then TextView draws the normal fill over it, so the fill covers the inner half of
 * the stroke and a border shows around each glyph. The stroke pass is shifted by padding, scroll
 * and vertical gravity so it lines up with the fill.
 */
package com.daltedex.module_idiomhero.crosswords.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView that draws a dark outline under its text.
 */
public class StrokeTextView extends TextView {
    private static final int STROKE_COLOR = Color.parseColor("#7A2E00");
    /**
     * In dp; onDraw scales it by screen density, e.g. 3 dp becomes 9 px at density 3.
     */
    private static final float STROKE_WIDTH_DP = 3f;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextContent(String text) {
        setText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // The layout is null before the first measure; then only the plain text is drawn.
        if (layout != null) {
            TextPaint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            // Round joins keep sharp glyph corners from spiking out of the outline.
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(STROKE_WIDTH_DP * getResources().getDisplayMetrics().density);
            paint.setColor(STROKE_COLOR);
            canvas.save();
            // Matches where TextView draws its text: left compound padding and top extended
            // padding, less the scroll, plus the gravity offset.
            canvas.translate(getCompoundPaddingLeft() - getScrollX(), getExtendedPaddingTop() + verticalOffset(layout) - getScrollY());
            layout.draw(canvas);
            canvas.restore();
            // Back to fill so super.onDraw does not stroke the text a second time.
            paint.setStyle(Paint.Style.FILL);
        }
        // The fill goes on top; TextView sets the paint back to the text colour.
        super.onDraw(canvas);
    }

    private int verticalOffset(Layout layout) {
        // Height left for text inside the vertical padding.
        int box = getMeasuredHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
        int gap = box - layout.getHeight();
        // Text as tall as the box or taller starts at the top.
        if (gap <= 0) {
            return 0;
        }
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        // E.g. box 100 and layout 60 give gap 40: bottom gravity shifts by 40, center by 20, top
        // by 0.
        if (gravity == Gravity.BOTTOM) {
            return gap;
        } else if (gravity == Gravity.CENTER_VERTICAL) {
            return gap / 2;
        }
        return 0;
    }
}
