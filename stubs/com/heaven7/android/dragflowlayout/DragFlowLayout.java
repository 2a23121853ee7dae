// Stand-in for DragFlowLayout: a flow layout of item views made by a DragAdapter; items whose data is IDraggable with
// isDraggable() true can be long-pressed and dragged to another place; a ClickToDeleteItemListenerImpl deletes items
// from their close button.
package com.heaven7.android.dragflowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

public class DragFlowLayout extends FlowLayout {
    private final DragItemManager itemManager = new DragItemManager();
    private DragAdapter adapter;
    private ClickToDeleteItemListenerImpl itemClickListener;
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

    public void setDragAdapter(DragAdapter adapter) { this.adapter = adapter; }

    public void setOnItemClickListener(ClickToDeleteItemListenerImpl listener) { itemClickListener = listener; }

    public DragItemManager getDragItemManager() { return itemManager; }

    @SuppressWarnings("unchecked")
    boolean isDraggable(View itemView) {
        Object data = adapter.getData(itemView);
        return data instanceof IDraggable && ((IDraggable) data).isDraggable();
    }

    private int indexAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (x >= c.getLeft() && x < c.getRight() && y >= c.getTop() && y < c.getBottom()) return i;
        }
        return -1;
    }

    /** Adds items: addItem(index, data) makes the item view from the adapter's layout, binds it and inserts it at index. */
    public class DragItemManager {
        @SuppressWarnings("unchecked")
        public void addItem(int index, final Object data) {
            final View itemView = LayoutInflater.from(getContext()).inflate(adapter.getItemLayoutId(), DragFlowLayout.this, false);
            adapter.onBindData(itemView, index, data);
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
