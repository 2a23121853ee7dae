package cn.com.renbeto.yijiabao.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A pie chart: each piece takes the share of the circle that its value has of the total, in its
 * color, starting at the top and going clockwise (PayDetailActivity's commission split).
 */
public class PieChartView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<PieceDataHolder> pieces = new ArrayList<>();

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<PieceDataHolder> data) {
        pieces = new ArrayList<>(data);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = 0;
        for (PieceDataHolder p : pieces) total += Math.max(p.value, 0);
        if (total <= 0) return;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left, top, left + size, top + size);
        float start = -90;
        for (PieceDataHolder p : pieces) {
            float sweep = Math.max(p.value, 0) / total * 360;
            paint.setColor(p.color);
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
    }

    /** One piece: its value, ARGB color, name and value as shown. */
    public static class PieceDataHolder {
        final float value;
        final int color;
        final String name;
        final String text;

        public PieceDataHolder(float value, int color, String name, String text) {
            this.value = value;
            this.color = color;
            this.name = name;
            this.text = text;
        }
    }
}
