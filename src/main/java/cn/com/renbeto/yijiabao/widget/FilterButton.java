/*
 * A text view that works as a two-state toggle. Each click flips a selected flag, restyles the
 * view as filled with white text or bordered with dark gray text, and then notifies the single
 * registered listener. The starting state comes from the view's clickable attribute at
 * construction, and setClick sets the state and style without firing the listener.
 */
package cn.com.renbeto.yijiabao.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import cn.com.renbeto.yijiabao.R;

public class FilterButton extends AppCompatTextView {

    /**
     * Selected state: true shows the filled background with white text, false shows the bordered
     * background with dark gray text.
     */
    private boolean isClick = false;

    private FilterOnClickListener filterOnClickListener;

    public FilterButton(Context context) {
        super(context);
        initView();
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    public void addFilterOnClickListener(FilterOnClickListener listener) {
        this.filterOnClickListener = listener;
    }

    public void initView() {
        // This must be read before setClickable(true), so that a clickable attribute set in XML
        // becomes the initial selected state; read afterwards it would always be true.
        isClick = isClickable();
        setClickable(true);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips before the listener runs, so onFilterClick sees the new state
                // through isClick().
                isClick = !isClick;
                if (isClick) {
                    setBackgroundResource(R.drawable.button_next_step);
                    setTextColor(Color.WHITE);
                } else {
                    setBackgroundResource(R.drawable.border_spinner);
                    setTextColor(Color.parseColor("#4A4A4A"));
                }
                if (filterOnClickListener != null) {
                    filterOnClickListener.onFilterClick(FilterButton.this);
                }
            }
        });
        if (isClick) {
            setBackgroundResource(R.drawable.button_next_step);
            setTextColor(Color.WHITE);
        } else {
            setBackgroundResource(R.drawable.border_spinner);
            setTextColor(Color.parseColor("#4A4A4A"));
        }
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
        if (isClick) {
            setBackgroundResource(R.drawable.button_next_step);
            setTextColor(Color.WHITE);
        } else {
            setBackgroundResource(R.drawable.border_spinner);
            setTextColor(Color.parseColor("#4A4A4A"));
        }
    }

    public FilterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FilterButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public interface FilterOnClickListener {
        void onFilterClick(TextView textView);
    }
}
