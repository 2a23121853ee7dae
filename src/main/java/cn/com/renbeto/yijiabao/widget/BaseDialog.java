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

    protected Dialog builder = null;


    /**
     * init() runs inside this constructor, so subclass overrides of getLayoutId and bindView run
     * before the subclass's own fields are initialised.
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
        builder.dismiss();
    }

    public void init() {
        layout = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        // bindView runs before the Dialog exists, so builder is still null inside it.
        bindView();

        builder = new Dialog(mContext, R.style.dialog);
        // The back button does not close the dialog. Outside touches close it only after
        // setOutSideClose.
        builder.setCancelable(false);
        builder.setContentView(layout);
    }

    public void setOutSideClose() {
        builder.setCanceledOnTouchOutside(true);
    }

    public void setWindowType() {
        // This window type needs the system alert window permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            builder.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
    }

    public void show() {
        builder.show();
    }

}
