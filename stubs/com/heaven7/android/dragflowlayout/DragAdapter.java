// Stand-in for DragFlowLayout's DragAdapter: getItemLayoutId() = item layout id, onBindData(view, index, data) binds
// an item view (this stand-in passes the item's index as the int, where the library passes its drag state),
// getData(view) gives back the data bound to a view.
package com.heaven7.android.dragflowlayout;

import android.view.View;

public abstract class DragAdapter<T> {
    public abstract int getItemLayoutId();

    public abstract void onBindData(View itemView, int index, T data);

    public abstract T getData(View itemView);
}
