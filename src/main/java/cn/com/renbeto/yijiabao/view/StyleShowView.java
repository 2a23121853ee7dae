/*
 * Receives one StyleShowEntity through showStyles; typed by BrokerPresenter through MvpView.
 */
package cn.com.renbeto.yijiabao.view;

import cn.com.renbeto.yijiabao.entity.StyleShowEntity;
import cn.com.renbeto.yijiabao.mvp.MvpView;
import cn.com.renbeto.yijiabao.presenter.BrokerPresenter;

public interface StyleShowView extends MvpView<BrokerPresenter> {
    void showStyles(StyleShowEntity styleShowEntity);
}
