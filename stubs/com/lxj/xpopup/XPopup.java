// Stand-in for XPopup's entry point: XPopup.Builder collects the options and applies them to the
// popup it shows (asCustom, or asCenterList for a list of items).
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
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

        /** Dim the screen behind the popup. */
        public Builder hasShadowBg(boolean shadow) {
            hasShadowBg = shadow;
            return this;
        }

        /** Show the keyboard with the popup. */
        public Builder autoOpenSoftInput(boolean open) {
            autoOpenSoftInput = open;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        /** Popups here are not dragged, so nothing to set. */
        public Builder enableDrag(boolean enable) {
            return this;
        }

        /** Maximum width in pixels. */
        public Builder maxWidth(int width) {
            maxWidth = width;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.dismissOnBackPressed = dismissOnBackPressed;
            popup.dismissOnTouchOutside = dismissOnTouchOutside;
            popup.hasShadowBg = hasShadowBg;
            popup.autoOpenSoftInput = autoOpenSoftInput;
            if (maxWidth > 0) {
                popup.maxWidth = maxWidth;
            }
            return popup;
        }

        public CenterListPopupView asCenterList(String title, String[] data, OnSelectListener listener) {
            CenterListPopupView popup = new CenterListPopupView(context).setStringData(title, data, null).setOnSelectListener(listener);
            asCustom(popup);
            return popup;
        }
    }
}
