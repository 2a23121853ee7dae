/*
 * Adds only a no-argument reload to an AccountPresenter-typed MvpView.
 */
package cn.com.renbeto.yijiabao.view;

import cn.com.renbeto.yijiabao.mvp.MvpView;
import cn.com.renbeto.yijiabao.presenter.AccountPresenter;

public interface DetailView extends MvpView<AccountPresenter> {
    void reload();
}
