/*
 * Builds a popup list from a string array: one row is inflated per entry and appended to the
 * linear container in the pop_filter layout. Tapping a row passes that row's text to the OnTxt
 * callback and closes the popup. Register the callback with onText before any row can be tapped,
 * because the row handler calls it without a null check.
 */
package cn.com.renbeto.yijiabao.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import cn.com.renbeto.yijiabao.R;

public class PopWindow extends PopupWindow {
    private OnTxt callback;
    private String[] data;
    private View view;
    /**
     * Read only when the root view is clicked, so changing it affects the next tap outside the
     * rows; it starts out true, which closes the popup.
     */
    private boolean clickOutSideClose = true;

    public void clickOutSideClose(boolean clickOutSideClose) {
        this.clickOutSideClose = clickOutSideClose;
    }



    public PopWindow(Context context, String[] data) {
        super(context);
        this.data = data;
        this.view = View.inflate(context, R.layout.pop_filter, null);
        ViewGroup linearLayout = (LinearLayoutCompat) view.findViewById(R.id.linearLayout);
        // With a null array no rows are added, but the background, focus and content view are
        // still set up.
        if (data != null)
            for (int i = 0; i < this.data.length; i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.pop_tiem, null);
                TextView textView = view.findViewById(R.id.list_content_tv);
                textView.setText(data[i]);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the label back from the TextView rather than from data[i], so the
                        // callback gets exactly what the row shows.
                        callback.onTxtOver(textView.getText().toString());
                        dismiss();
                    }
                });
                linearLayout.addView(view);
            }
        this.setBackgroundDrawable(new ColorDrawable(0x44000000));//设置背景颜色
        this.setFocusable(true);//可获取焦点
        this.setOutsideTouchable(true);//外部可触摸
        this.setContentView(view);
        this.update();
        // Rows have their own click listeners, so this root listener sees only taps on the area
        // around them.
        setClickDismiss();
    }

    public View getView() {
        return view;
    }

    public void onText(OnTxt callback) {
        this.callback = callback;
    }

    /**
     * 点击外部隐藏
     */
    public void setClickDismiss() {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickOutSideClose) dismiss();
            }
        });
    }


    public interface OnTxt {
        void onTxtOver(String txt);
    }
}
