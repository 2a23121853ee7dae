// Stand-in for XPopup's BasePopupView: a FrameLayout shown full-window in an android Dialog. On first
// show() the subclass layout (getImplLayoutId) is inflated into it and onCreate() runs, so findViewById
// works there; dismiss() closes the dialog. Touching outside the content dismisses it when allowed.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public boolean autoOpenSoftInput;
    public int maxWidth;
    private Dialog dialog;
    private View content;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Gravity of the content inside the window. */
    protected int getContentGravity() {
        return Gravity.CENTER;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected int getMaxWidth() {
        return maxWidth;
    }

    /** Builds the content; the default inflates getImplLayoutId(). */
    protected View createContent() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    protected void onCreate() {
    }

    /** Called each time the popup has been shown. */
    protected void onShow() {
    }

    /** Called each time the popup has been dismissed. */
    protected void onDismiss() {
    }

    public View getPopupContentView() {
        return content;
    }

    public BasePopupView show() {
        if (content == null) {
            content = createContent();
            ViewGroup.LayoutParams p = content.getLayoutParams();
            LayoutParams lp = p == null ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) : new LayoutParams(p);
            lp.gravity = getContentGravity();
            addView(content, lp);
            onCreate();
        }
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (!hasShadowBg) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(android.content.DialogInterface d) {
                    BasePopupView.this.onDismiss();
                }
            });
            if (autoOpenSoftInput) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }
        dialog.setCancelable(dismissOnBackPressed);
        // The window appears at once in this stub; XPopup's own popups play a shadow fade and a
        // content animation when shown and when dismissed.
        dialog.show();
        onShow();
        return this;
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (content == null) {
            return;
        }
        int w = content.getMeasuredWidth(), h = content.getMeasuredHeight();
        int maxW = getMaxWidth(), maxH = getMaxHeight();
        if ((maxW > 0 && w > maxW) || (maxH > 0 && h > maxH)) {
            w = maxW > 0 ? Math.min(w, maxW) : w;
            h = maxH > 0 ? Math.min(h, maxH) : h;
            content.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && dismissOnTouchOutside && content != null) {
            Rect rect = new Rect();
            content.getGlobalVisibleRect(rect);
            if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                dismiss();
            }
        }
        return true;
    }
}
