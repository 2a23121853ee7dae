// Stand-in for SuperTextView: a TextView drawn over a rounded, filled and stroked background (corner radius, the
// top-right / bottom-right corners rounded alone, stroke width, fill colour).
package com.coorchice.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float corner;
    private boolean rightTop, rightBottom;
    private float strokeWidth;
    /**
     * Stroke colour stays black in this stub, which offers no setter for it; SuperTextView itself
     * lets callers change it through setStrokeColor.
     */
    private int strokeColor = 0xFF000000;
    private int solid;

    public SuperTextView(Context context) { super(context); }

    public SuperTextView(Context context, AttributeSet attrs) { super(context, attrs); }

    public SuperTextView setCorner(float corner) { this.corner = corner; invalidate(); return this; }

    public SuperTextView setRightTopCornerEnable(boolean rightTop) { this.rightTop = rightTop; invalidate(); return this; }

    public SuperTextView setRightBottomCornerEnable(boolean rightBottom) { this.rightBottom = rightBottom; invalidate(); return this; }

    public SuperTextView setStrokeWidth(float strokeWidth) { this.strokeWidth = strokeWidth; invalidate(); return this; }

    public SuperTextView setSolid(int solid) { this.solid = solid; invalidate(); return this; }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean all = !rightTop && !rightBottom; // with no corner chosen every corner is rounded
        float tr = all || rightTop ? corner : 0, br = all || rightBottom ? corner : 0, l = all ? corner : 0;
        float half = strokeWidth / 2;
        Path path = new Path();
        path.addRoundRect(new RectF(half, half, getWidth() - half, getHeight() - half),
                new float[] {l, l, tr, tr, br, br, l, l}, Path.Direction.CW);
        if (solid != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(solid);
            canvas.drawPath(path, paint);
        }
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawPath(path, paint);
        }
        super.onDraw(canvas);
    }
}
