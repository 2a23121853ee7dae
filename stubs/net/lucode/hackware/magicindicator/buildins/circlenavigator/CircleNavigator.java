// Stand-in for MagicIndicator's CircleNavigator: a row of circle outlines with a filled dot that follows the pager;
// tapping a circle reports its index.
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class CircleNavigator extends View implements MagicIndicator.Navigator {
    /** Told which circle was tapped. */
    public interface OnCircleClickListener {
        void onClick(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int radius, spacing, stroke;
    private int count;
    private int color = 0xFF000000;
    private OnCircleClickListener listener;
    private int position;
    private float offset;

    public CircleNavigator(Context context) {
        super(context);
        // Radius, spacing and stroke are fixed here at 3, 8 and 1 dp, where the library's
        // CircleNavigator lets each be set.
        radius = UIUtil.dip2px(context, 3);
        spacing = UIUtil.dip2px(context, 8);
        stroke = UIUtil.dip2px(context, 1);
    }

    public void setCircleCount(int count) { this.count = count; requestLayout(); }

    public void setCircleColor(int color) { this.color = color; invalidate(); }

    public void setCircleClickListener(OnCircleClickListener listener) { this.listener = listener; }

    @Override
    public void onPageScrolled(int position, float offset) {
        this.position = position;
        this.offset = offset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) { onPageScrolled(position, 0); }

    private int rowWidth() { return count * 2 * radius + Math.max(count - 1, 0) * spacing + 2 * stroke; }

    private float centerX(int i) { return (getWidth() - rowWidth()) / 2f + stroke + radius + i * (2 * radius + spacing); }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(resolveSize(rowWidth(), widthSpec), resolveSize(2 * (radius + stroke), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count == 0) return;
        float y = getHeight() / 2f;
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        for (int i = 0; i < count; i++) canvas.drawCircle(centerX(i), y, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        float x = centerX(position) + (centerX(Math.min(position + 1, count - 1)) - centerX(position)) * offset;
        canvas.drawCircle(x, y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any ACTION_UP reports the nearest circle, even after a drag, where the library only
        // reports a tap if the finger stayed within the touch slop since ACTION_DOWN.
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null && count > 0) {
            int nearest = 0;
            for (int i = 1; i < count; i++) {
                if (Math.abs(event.getX() - centerX(i)) < Math.abs(event.getX() - centerX(nearest))) nearest = i;
            }
            listener.onClick(nearest);
        }
        return listener != null;
    }
}
