// Stand-in for XPopup's entry point: XPopup.Builder collects the options (short names) and applies
// them to the popup it shows: a(popup) = asCustom, b(...)/a(...) with items = asCenterList.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.d.f_2;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {
    public static class Builder {
        private final Context context;
        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;
        private boolean hasShadowBg = true;
        private boolean autoOpenSoftInput;
        private int maxWidth;

        public Builder(Context context) {
            this.context = context;
        }

        /** hasShadowBg: dim the screen behind the popup. */
        public Builder a(boolean shadow) {
            hasShadowBg = shadow;
            return this;
        }

        /** autoOpenSoftInput: show the keyboard with the popup. */
        public Builder b(boolean open) {
            autoOpenSoftInput = open;
            return this;
        }

        /** dismissOnBackPressed. */
        public Builder c(boolean dismiss) {
            dismissOnBackPressed = dismiss;
            return this;
        }

        /** dismissOnTouchOutside. */
        public Builder d(boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        /** enableDrag: popups here are not dragged, so nothing to set. */
        public Builder f(boolean enable) {
            return this;
        }

        /** maxWidth in pixels. */
        public Builder b(int width) {
            maxWidth = width;
            return this;
        }

        /** asCustom. */
        public BasePopupView a(BasePopupView popup) {
            popup.dismissOnBackPressed = dismissOnBackPressed;
            popup.dismissOnTouchOutside = dismissOnTouchOutside;
            popup.hasShadowBg = hasShadowBg;
            popup.autoOpenSoftInput = autoOpenSoftInput;
            if (maxWidth > 0) {
                popup.maxWidth = maxWidth;
            }
            return popup;
        }

        /** asCenterList. */
        public CenterListPopupView b(String title, String[] data, OnSelectListener listener) {
            CenterListPopupView popup = new CenterListPopupView(context).setStringData(title, data, null).setOnSelectListener(listener);
            a(popup);
            return popup;
        }

        /** asCenterList with the shrunk listener. */
        public CenterListPopupView a(String title, String[] data, f_2 listener) {
            return b(title, data, listener);
        }
    }
}
