// Stand-in for DragFlowLayout's click-to-delete item listener (shrunk name b_2): a click on the item's child view with
// the given id removes the item, then a(layout, itemView, data) is told.
package com.heaven7.android.dragflowlayout;

import android.view.View;

public abstract class b_2 {
    private final int viewId;

    public b_2(int viewId) { this.viewId = viewId; }

    protected abstract void a(DragFlowLayout layout, View itemView, Object data);

    void attach(final DragFlowLayout layout, final View itemView, final Object data) {
        View button = itemView.findViewById(viewId);
        if (button == null) return;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.removeView(itemView);
                a(layout, itemView, data);
            }
        });
    }
}
