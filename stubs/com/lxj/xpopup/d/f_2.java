// Stand-in for XPopup's OnSelectListener under its shrunk name (method a = onSelect).
package com.lxj.xpopup.d;

import com.lxj.xpopup.interfaces.OnSelectListener;

public interface f_2 extends OnSelectListener {
    void a(int position, String text);

    default void onSelect(int position, String text) {
        a(position, text);
    }
}
