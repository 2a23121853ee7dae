/*
 * Base class for full-screen PopupWindows shown over an Activity. Subclasses supply a layout
 * through getContentId and attach listeners in bindView. createPopupWindow inflates that layout,
 * shows it over the activity's content view, dims the activity window to 0.7 alpha, then calls
 * bindView and returns the window. Any dismissal restores alpha to 1 through the dismiss listener.
 * dismiss and findViewById use the fields that createPopupWindow sets, so they must be called
 * after it.
 */
package cn.com.renbeto.yijiabao.widget.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import cn.com.renbeto.yijiabao.R;

/**
 * PopupWindow基类
 */
public abstract class BasePopupWindow {
    protected Activity mContext;
    /**
     * Both this and layout are set by createPopupWindow; until then isShowing reports false.
     */
    private PopupWindow menuWindow;
    private View layout;
    private int id;
    public BasePopupWindow(Activity mContext, int id) {
        this.mContext = mContext;
        this.id = id;
    }
    /**
     * Each call inflates a fresh layout and shows a new window, replacing the references held in
     * menuWindow and layout.
     */
    public PopupWindow createPopupWindow() {
        LayoutInflater inflater = mContext.getLayoutInflater();
        layout = inflater.inflate(this.getContentId(), null);
        // MATCH_PARENT in both directions makes the layout cover the whole screen, so outside taps
        // land on views inside the layout.
        menuWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        //设置布局、格式
        menuWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        menuWindow.setOutsideTouchable(true);
        // Restores full opacity however the window closes, undoing the 0.7 dimming applied after
        // showing.
        menuWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1f);
            }
        });
        menuWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));			//设置PopupWindow背景色
        menuWindow.setAnimationStyle(R.style.popupWindow_anim_style);
        menuWindow.update();
        menuWindow.setFocusable(false);
        menuWindow.setTouchable(true);
        // NO_GRAVITY with offset 0,0 anchors the window at the top-left of the window that holds
        // the activity's content view.
        menuWindow.showAtLocation((View) mContext.findViewById(android.R.id.content), Gravity.NO_GRAVITY, 0, 0);
        //背景颜色透明度
        setAlpha(0.7f);
        //控件监听处理
        bindView();
        // bindView has already run on the inflated layout, so the lookups made inside it resolve
        // against this popup.
        return menuWindow;
    }

    abstract int getContentId();

    abstract void bindView();

    public void dismiss() {
        menuWindow.dismiss();
    }

    /**
     * Searches the popup's inflated layout, not the activity; the result type T is inferred at the
     * call site.
     */
    public <T extends View> T findViewById(int viewId) {
        return layout.findViewById(viewId);
    }

    public boolean isShowing() {
        if(menuWindow == null) {
            return false;
        }
        return menuWindow.isShowing();
    }

    @SuppressWarnings("deprecation")
    public void setAlpha(Float alpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = alpha;
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * Applies the Float carried in msg.obj as window alpha; any other object type fails the cast.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Float alpha = (Float) msg.obj;
            setAlpha(alpha);
        }
    };
}
