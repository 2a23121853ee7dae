/*
 * Shows a message string and hides progress; typed by AccountPresenter.
 */
package cn.com.renbeto.yijiabao.view;

import cn.com.renbeto.yijiabao.mvp.MvpView;
import cn.com.renbeto.yijiabao.presenter.AccountPresenter;

public interface ProgressView extends MvpView<AccountPresenter> {
    void showMessage(String msg);

    void hideProgress();
}
