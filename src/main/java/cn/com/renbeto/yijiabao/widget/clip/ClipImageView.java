package cn.com.renbeto.yijiabao.widget.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows a picture behind a square clip border in the middle of the view (16dp from the nearer
 * edges); the picture first covers the border and can be dragged and pinched (never smaller than
 * the border). clip() returns the part inside the border, at most setMaxOutputWidth pixels wide
 * when that is set. setTip writes a hint under the border.
 */
public class ClipImageView extends ImageView {
    private final Matrix matrix = new Matrix();
    private final Rect border = new Rect();
    private final Paint shade = new Paint();
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector detector;
    private float lastX, lastY;
    private int maxOutputWidth;
    private String tip = "";

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        shade.setColor(0x99000000);
        line.setColor(Color.WHITE);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                matrix.postScale(d.getScaleFactor(), d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                fit();
                return true;
            }
        });
    }

    /** A hint written under the border (empty: none). */
    public void setTip(String tip) {
        this.tip = tip == null ? "" : tip;
        invalidate();
    }

    public void setMaxOutputWidth(int maxOutputWidth) {
        this.maxOutputWidth = maxOutputWidth;
    }

    /** The clip border in view coordinates (empty before layout). */
    public Rect getClipBorder() {
        return border;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int margin = (int) (16 * getResources().getDisplayMetrics().density);
        int side = Math.max(Math.min(w, h) - 2 * margin, 0);
        border.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        reset();
    }

    /** Scales the picture to cover the border and centres it there. */
    private void reset() {
        Drawable d = getDrawable();
        if (d == null || border == null || border.isEmpty() || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return;
        float s = Math.max(border.width() / (float) d.getIntrinsicWidth(), border.height() / (float) d.getIntrinsicHeight());
        matrix.setScale(s, s);
        matrix.postTranslate(border.centerX() - d.getIntrinsicWidth() * s / 2, border.centerY() - d.getIntrinsicHeight() * s / 2);
        setImageMatrix(matrix);
    }

    /** Keeps the picture at least as large as the border and covering it. */
    private void fit() {
        Drawable d = getDrawable();
        if (d == null) return;
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(r);
        float grow = Math.max(Math.max(border.width() / r.width(), border.height() / r.height()), 1f);
        if (grow > 1f) {
            matrix.postScale(grow, grow, border.centerX(), border.centerY());
            r.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(r);
        }
        float dx = r.left > border.left ? border.left - r.left : r.right < border.right ? border.right - r.right : 0;
        float dy = r.top > border.top ? border.top - r.top : r.bottom < border.bottom ? border.bottom - r.bottom : 0;
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !detector.isInProgress()) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            fit();
        }
        int i = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        lastX = event.getX(i);
        lastY = event.getY(i);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (border.isEmpty()) return;
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(new RectF(border), Path.Direction.CW);
        canvas.drawPath(outside, shade);
        canvas.drawRect(border, line);
        if (!tip.isEmpty()) {
            line.setStyle(Paint.Style.FILL);
            line.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
            line.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(tip, border.centerX(), border.bottom + line.getTextSize() * 1.5f, line);
            line.setStyle(Paint.Style.STROKE);
        }
    }

    /** The picture inside the border as a new bitmap, or null before a picture and a layout. */
    public Bitmap clip() {
        Drawable d = getDrawable();
        if (d == null || border.isEmpty()) return null;
        int width = maxOutputWidth > 0 ? Math.min(maxOutputWidth, border.width()) : border.width();
        float s = width / (float) border.width();
        Bitmap out = Bitmap.createBitmap(width, Math.max(Math.round(border.height() * s), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.scale(s, s);
        canvas.translate(-border.left, -border.top);
        canvas.concat(matrix);
        d.draw(canvas);
        return out;
    }
}
