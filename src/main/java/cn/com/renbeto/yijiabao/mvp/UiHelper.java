package cn.com.renbeto.yijiabao.mvp;

import android.view.View;

/**
 * View and toast helper. XActivity calls destroy, pause and resume from its matching lifecycle
 * methods.
 */
public interface UiHelper {
    /**
     * 设置显示隐藏
     *
     * @param visible
     * @param view
     *
     */
    void setVisibleIf(boolean visible, View view);

    /**
     * 设置显示隐藏
     *
     * @param gone
     * @param view
     */
    void setGoneIf(boolean gone, View view);

    /**
     * 显示短Toast
     *
     * @param toast
     */
    void showShortToast(String toast);
    /**
     * 显示长Toast
     *
     * @param toast
     */
    void showLongToast(String toast);


    /**
     * 设置不可见
     *
     * @param view
     */
    void makeInvisible(View view);

    /**
     * onDestroy生命周期回调
     */
    void destroy();
    /**
     * onPause生命周期回调
     */
    void pause();
    /**
     * onResume生命周期回调
     */
    void resume();
}
