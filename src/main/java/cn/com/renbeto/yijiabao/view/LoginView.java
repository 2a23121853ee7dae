/*
 * Receives a LoginResultEntity on success or a message string on failure. The nested
 * LoginStateView, separately typed by AccountPresenter, only toggles loading.
 */
package cn.com.renbeto.yijiabao.view;

import cn.com.renbeto.yijiabao.entity.LoginResultEntity;
import cn.com.renbeto.yijiabao.mvp.MvpView;
import cn.com.renbeto.yijiabao.presenter.AccountPresenter;

public interface LoginView extends MvpView<AccountPresenter> {
    void showLoginResult(LoginResultEntity loginResult);


    void showLoginError(String msg);

    interface LoginStateView extends MvpView<AccountPresenter> {
        void setLoading(boolean loading);
    }
}
