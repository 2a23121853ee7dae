/*
 * Holds only RefreshView, a HomePresenter-typed view with a no-argument onRefresh hook.
 */
package cn.com.renbeto.yijiabao.view;

import cn.com.renbeto.yijiabao.mvp.MvpView;
import cn.com.renbeto.yijiabao.presenter.HomePresenter;

public interface RefreshViews {

    interface RefreshView extends MvpView<HomePresenter> {
        void onRefresh();
    }
}
