/*
 * Shows a picture that fits the view and is zoomed by a ScaleGestureDetector fed from
 * onTouchEvent. The detector's callbacks change one shared scale, which the view applies to itself
 * around the fingers' focus point. The touch handler reads that same scale to decide whether the
 * parent may take over the gesture.
 */
package cn.com.renbeto.yijiabao.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A full-screen picture that fits the view and zooms between 1x and 4x with two fingers; while
 * zoomed it keeps the touches from the pager.
 */
public class PinchImageView extends ImageView {
    private final ScaleGestureDetector detector;
    /**
     * The current zoom, kept between 1 and 4; it is read by the touch handler as well.
     */
    private float scale = 1f;

    public PinchImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector d) {
                // The zoom centres on the point between the fingers where the pinch began.
                setPivotX(d.getFocusX());
                setPivotY(d.getFocusY());
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The factor of each step multiplies the current zoom and is then clamped: at 3.5
                // a factor of 1.5 gives 5.25, which is cut to 4.
                scale = Math.max(1f, Math.min(scale * d.getScaleFactor(), 4f));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // While zoomed or while two fingers are down, the parent is asked not to intercept, so a
        // pager cannot turn the page in the middle of a pinch or pan.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        // Claims every event, so the view keeps getting the move events a pinch needs.
        return true;
    }
}
