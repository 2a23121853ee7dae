package cn.com.renbeto.yijiabao.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line row with a name at the left (its text) and a value drawn at the right edge, as in
 * the calculator's result rows.
 */
public class RightAndLeftTextView extends TextView {
    private String rightText = "";

    public RightAndLeftTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public void setLeftText(CharSequence text) {
        setText(text);
    }

    public void setRightText(CharSequence text) {
        rightText = text == null ? "" : text.toString();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rightText.isEmpty()) return;
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        canvas.drawText(rightText, getWidth() - getPaddingRight() - paint.measureText(rightText) + getScrollX(), getBaseline(), paint);
    }
}
