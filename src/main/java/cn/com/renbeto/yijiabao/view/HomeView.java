/*
 * Receives a HomeInfoEntity through its one method; typed by HomePresenter through MvpView.
 */
package cn.com.renbeto.yijiabao.view;

import cn.com.renbeto.yijiabao.entity.home.HomeInfoEntity;
import cn.com.renbeto.yijiabao.mvp.MvpView;
import cn.com.renbeto.yijiabao.presenter.HomePresenter;

public interface HomeView extends MvpView<HomePresenter> {
    void showHomeInfo(HomeInfoEntity homeInfo);
}
