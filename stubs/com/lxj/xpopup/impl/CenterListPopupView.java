// Stand-in for XPopup's CenterListPopupView: a centred list of rows (optional title, optional icons);
// choosing a row tells the OnSelectListener its position and text and closes the popup. Rows use the
// item layout given to bindItemLayout (its first TextView / ImageView), or a plain TextView.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CenterListPopupView extends CenterPopupView {
    private int itemLayoutId;
    private String title;
    private String[] data = new String[0];
    private int[] iconIds;
    private OnSelectListener selectListener;

    public CenterListPopupView(Context context) {
        super(context);
    }

    public CenterListPopupView bindItemLayout(int layoutId) {
        itemLayoutId = layoutId;
        return this;
    }

    public CenterListPopupView setStringData(String title, String[] data, int[] iconIds) {
        this.title = title;
        this.data = data == null ? new String[0] : data;
        this.iconIds = iconIds;
        return this;
    }

    public CenterListPopupView setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
        return this;
    }

    @Override
    protected View createContent() {
        Context context = getContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setPadding(pad, pad, pad, pad);
            list.addView(titleView);
        }
        for (int i = 0; i < data.length; i++) {
            View row;
            TextView text;
            if (itemLayoutId != 0) {
                // Row views are found by type here, as the first TextView and ImageView in the
                // inflated layout; XPopup looks them up by the ids tv_text and iv_image, so a
                // custom layout for the library needs those ids.
                row = LayoutInflater.from(context).inflate(itemLayoutId, list, false);
                text = find(row, TextView.class);
                ImageView icon = find(row, ImageView.class);
                if (icon != null) {
                    if (iconIds != null && i < iconIds.length) {
                        icon.setImageResource(iconIds[i]);
                    } else {
                        icon.setVisibility(View.GONE);
                    }
                }
            } else {
                row = text = new TextView(context);
                text.setPadding(pad, pad, pad, pad);
            }
            if (text != null) {
                text.setText(data[i]);
            }
            final int position = i;
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectListener != null) {
                        selectListener.onSelect(position, data[position]);
                    }
                    dismiss();
                }
            });
            list.addView(row);
        }
        // The rows sit in a plain ScrollView of a LinearLayout here, whereas XPopup lists them in
        // a RecyclerView.
        ScrollView scroll = new ScrollView(context);
        scroll.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scroll.addView(list);
        return scroll;
    }

    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
