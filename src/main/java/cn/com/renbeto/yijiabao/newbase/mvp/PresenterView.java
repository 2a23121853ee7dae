/*
 * Loading-state callbacks, implemented by BaseActivity and BaseFragment, that presenters call.
 */
package cn.com.renbeto.yijiabao.newbase.mvp;

public interface PresenterView {
    void showLoading();

    void hideLoading();

    void showEmpty();

    void showNetworkError();
}
