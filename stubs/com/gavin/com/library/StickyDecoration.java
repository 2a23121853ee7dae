// Stand-in for StickyDecoration: a RecyclerView.ItemDecoration that draws a titled header above the
// first row of each group (groups named by a GroupListener) and keeps the current group's
// header pinned at the top. Built with StickyDecoration.Builder.init(listener)...build().
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gavin.com.library.listener.GroupListener;

public class StickyDecoration extends RecyclerView.ItemDecoration {
    private final GroupListener groupListener;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int groupHeight = 120;
    private int divideHeight;

    private StickyDecoration(GroupListener groupListener) {
        this.groupListener = groupListener;
        text.setTextSize(groupHeight / 2f);
    }

    private String name(int position) {
        return position < 0 ? null : groupListener.getGroupName(position);
    }

    private boolean firstInGroup(int position) {
        String name = name(position);
        return name != null && (position == 0 || !name.equals(name(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (name(position) != null) {
            outRect.top = firstInGroup(position) ? groupHeight : divideHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            String name = name(position);
            if (name == null || (i != 0 && !firstInGroup(position))) {
                continue;
            }
            int bottom = Math.max(groupHeight, child.getTop());
            if (i == 0) {
                String next = name(position + 1);
                if (next != null && !next.equals(name) && child.getBottom() < bottom) {
                    bottom = child.getBottom();
                }
            }
            c.drawRect(left, bottom - groupHeight, right, bottom, background);
            Paint.FontMetrics fm = text.getFontMetrics();
            float baseline = bottom - groupHeight / 2f - (fm.ascent + fm.descent) / 2f;
            c.drawText(name, left + groupHeight / 3f, baseline, text);
        }
    }

    /** The builder. */
    public static class Builder {
        private final StickyDecoration decoration;

        private Builder(GroupListener listener) {
            decoration = new StickyDecoration(listener);
        }

        public static Builder init(GroupListener listener) {
            return new Builder(listener);
        }

        /** Group background colour. */
        public Builder setGroupBackground(int color) {
            decoration.background.setColor(color);
            return this;
        }

        /** Group title colour. */
        public Builder setGroupTextColor(int color) {
            decoration.text.setColor(color);
            return this;
        }

        /** Group header height in pixels. */
        public Builder setGroupHeight(int height) {
            decoration.groupHeight = height;
            // Title size is tied to half the header height in this stub; the library sets it on
            // its own through setGroupTextSize.
            decoration.text.setTextSize(height / 2f);
            return this;
        }

        /** Height of the gap between rows of one group. */
        public Builder setDivideHeight(int height) {
            // The gap is left unpainted in this stub, while the library fills it with the colour
            // given to setDivideColor.
            decoration.divideHeight = height;
            return this;
        }

        public StickyDecoration build() {
            return decoration;
        }
    }
}
