/*
 * Wraps a platform Dialog around a layout chosen by a subclass. The constructor inflates the
 * layout from getLayoutId and calls bindView so the subclass can look up views through
 * findViewById. It then builds a non-cancelable Dialog with that layout, and show, dismiss and the
 * window settings all act on that one Dialog.
 */
package cn.com.renbeto.yijiabao.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.IdRes;

import cn.com.renbeto.yijiabao.R;

/**
 * A dialog base
 */
public abstract class BaseDialog {
    protected Context mContext;

    protected View layout;

    protected Dialog dialog = null;


    /**
     * getLayoutId and bindView run inside this constructor, before any subclass constructor body,
     * so they cannot rely on fields the subclass assigns there.
     */
    public BaseDialog(Context context) {
        this.mContext = context;
        init();
    }

    public abstract int getLayoutId();

    public void bindView(){

    }

    protected <T extends View> T findViewById(@IdRes int id) {
        return layout.findViewById(id);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void init() {
        layout = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        // bindView runs before the Dialog exists, so dialog is still null inside it.
        bindView();

        dialog = new Dialog(mContext, R.style.dialog);
        dialog.setCancelable(false);
        dialog.setContentView(layout);
    }

    public void setOutSideClose() {
        dialog.setCanceledOnTouchOutside(true);
    }

    public void setWindowType() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
    }

    public void show() {
        dialog.show();
    }

}
