// Stand-in for DragFlowLayout: a flow layout of item views made by an e_2 adapter; items whose data is f_2 with i()
// true can be long-pressed and dragged to another place; a b_2 listener deletes items from their close button.
package com.heaven7.android.dragflowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

public class DragFlowLayout extends FlowLayout {
    private final ItemManager itemManager = new ItemManager();
    private e_2 adapter;
    private b_2 itemClickListener;
    private View dragged;

    public DragFlowLayout(Context context) { this(context, null); }

    public DragFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnDragListener(new OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                if (event.getAction() == DragEvent.ACTION_DRAG_LOCATION && dragged != null) {
                    int to = indexAt(event.getX(), event.getY());
                    if (to >= 0 && getChildAt(to) != dragged && isDraggable(getChildAt(to))) {
                        removeView(dragged);
                        addView(dragged, to);
                    }
                } else if (event.getAction() == DragEvent.ACTION_DRAG_ENDED) {
                    dragged = null;
                }
                return true;
            }
        });
    }

    public void setDragAdapter(e_2 adapter) { this.adapter = adapter; }

    public void setOnItemClickListener(b_2 listener) { itemClickListener = listener; }

    public ItemManager getDragItemManager() { return itemManager; }

    @SuppressWarnings("unchecked")
    boolean isDraggable(View itemView) {
        Object data = adapter.a(itemView);
        return data instanceof f_2 && ((f_2) data).i();
    }

    private int indexAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (x >= c.getLeft() && x < c.getRight() && y >= c.getTop() && y < c.getBottom()) return i;
        }
        return -1;
    }

    /** Adds items: a(index, data) makes the item view from the adapter's layout, binds it and inserts it at index. */
    public class ItemManager {
        @SuppressWarnings("unchecked")
        public void a(int index, final Object data) {
            final View itemView = LayoutInflater.from(getContext()).inflate(adapter.a(), DragFlowLayout.this, false);
            adapter.a(itemView, index, data);
            itemView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!isDraggable(v)) return false;
                    dragged = v;
                    v.startDrag(null, new DragShadowBuilder(v), null, 0);
                    return true;
                }
            });
            if (itemClickListener != null) itemClickListener.attach(DragFlowLayout.this, itemView, data);
            addView(itemView, Math.min(index, getChildCount()));
        }
    }
}
