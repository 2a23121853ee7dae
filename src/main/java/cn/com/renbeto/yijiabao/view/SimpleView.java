/*
 * Declares no methods and only ties the view to TeamListPresenter.
 */
package cn.com.renbeto.yijiabao.view;

import cn.com.renbeto.yijiabao.mvp.MvpView;
import cn.com.renbeto.yijiabao.presenter.TeamListPresenter;

public interface SimpleView extends MvpView<TeamListPresenter> {

}
