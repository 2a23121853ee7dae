// Stand-in for DragFlowLayout's IDraggable: isDraggable() tells whether the item may be dragged.
package com.heaven7.android.dragflowlayout;

public interface IDraggable {
    boolean isDraggable();
}
