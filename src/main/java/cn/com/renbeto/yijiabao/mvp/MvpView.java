/*
 * Contract a screen offers its presenter: loading and error feedback, login-expiry handling, its
 * layout id, and a factory for the presenter P it uses.
 */
package cn.com.renbeto.yijiabao.mvp;

public interface MvpView<P> {
    /**
     * 显示加载动画.
     */
    void showLoadingDialog();

    /**
     * 显示toast.
     */
    void showToast();

    /**
     * 显示错误弹框信息.
     */
    void showErrorDialog(String error);

    /**
     *登录过期
     */
    void loginAgain();

    /**
     * 重新验证登录状态
     */
    void authAgain();

    /**
     * 隐藏加载动画.
     */
    void dismissLoadingDialog();

    /**
     * 获取View的布局Id.
     */
    int getLayoutId();

    /**
     * 实例化一个Presenter.
     */
    P newP();
}
