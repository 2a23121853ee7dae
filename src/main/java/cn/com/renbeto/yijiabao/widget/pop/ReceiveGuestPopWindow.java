/*
 * A full-width dropdown with three FilterButtons for today, this month and all time, tagged "0",
 * "1" and "2". The chosen tag is kept in a static field shared by every instance, and
 * setContentView re-applies it by simulating a click, which also marks one button, dismisses the
 * window and notifies the listener if one is set.
 */
package cn.com.renbeto.yijiabao.widget.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.widget.FilterButton;

/**
 * 接客房间popwind页面
 */

public class ReceiveGuestPopWindow extends PopupWindow implements FilterButton.FilterOnClickListener {
    private FilterButton today, month, all;
    private OnTypeClickListener onTypeClickListener;

    /**
     * Being static, the choice outlives any one window and is restored the next time a content
     * view is set.
     */
    public static String tag="0";//点击tag

    public ReceiveGuestPopWindow(View contentView) {
        super(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    }


    @Override
    public void onFilterClick(TextView button) {
        all.setClick(button == all);
        month.setClick(button == month);
        today.setClick(button == today);

        tag=button.getTag().toString();
        // The window closes before the listener receives the label, so listeners act after
        // dismissal.
        dismiss();
        if (onTypeClickListener != null) {
            if (button == all) {
                onTypeClickListener.onType("累计");
            } else if (button == month) {
                onTypeClickListener.onType("本月");
            } else if (button == today) {
                onTypeClickListener.onType("今日");
            }
        }
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        today= (FilterButton) contentView.findViewById(R.id.today);
        today.setTag("0");
        month= (FilterButton) contentView.findViewById(R.id.mouth);
        month.setTag("1");
        all= (FilterButton) contentView.findViewById(R.id.all);
        all.setTag("2");
        month.addFilterOnClickListener(this);
        all.addFilterOnClickListener(this);
        today.addFilterOnClickListener(this);

        // Any other tag value leaves every button unmarked. If this runs before
        // setOnTypeClickListener, only the button states and tag change.
        if(tag.equals("0")){
            onFilterClick(today);
        }else if(tag.equals("1")){
            onFilterClick(month);
        }else if(tag.equals("2")){
            onFilterClick(all);
        }

        // Tapping waiView closes the window without changing the choice.
        contentView.findViewById(R.id.waiView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnTypeClickListener(OnTypeClickListener onTypeClickListener) {
        this.onTypeClickListener = onTypeClickListener;
    }

    public interface OnTypeClickListener {
        void onType(String type);
    }
}
