// Stand-in for DragFlowLayout's ClickToDeleteItemListenerImpl: a click on the item's child view with the given id
// removes the item, then onDeleteSuccess(layout, itemView, data) is told.
package com.heaven7.android.dragflowlayout;

import android.view.View;

public abstract class ClickToDeleteItemListenerImpl {
    private final int viewId;

    public ClickToDeleteItemListenerImpl(int viewId) { this.viewId = viewId; }

    protected abstract void onDeleteSuccess(DragFlowLayout layout, View itemView, Object data);

    void attach(final DragFlowLayout layout, final View itemView, final Object data) {
        View button = itemView.findViewById(viewId);
        if (button == null) return;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.removeView(itemView);
                onDeleteSuccess(layout, itemView, data);
            }
        });
    }
}
