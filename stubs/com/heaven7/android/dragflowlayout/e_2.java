// Stand-in for DragFlowLayout's drag adapter (shrunk name e_2): a() = item layout id, a(view, index, data) binds an
// item view, a(view) gives back the data bound to a view.
package com.heaven7.android.dragflowlayout;

import android.view.View;

public abstract class e_2<T> {
    public abstract int a();

    public abstract void a(View itemView, int index, T data);

    public abstract T a(View itemView);
}
