// Stand-in for DragFlowLayout's draggable-item interface (shrunk name f_2): i() tells whether the item may be dragged.
package com.heaven7.android.dragflowlayout;

public interface f_2 {
    boolean i();
}
