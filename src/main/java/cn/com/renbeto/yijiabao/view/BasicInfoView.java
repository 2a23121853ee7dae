/*
 * Receives either a BasicInfo result or an error message string; typed by TeamHomePresenter
 * through MvpView.
 */
package cn.com.renbeto.yijiabao.view;

import cn.com.renbeto.yijiabao.entity.BasicInfo;
import cn.com.renbeto.yijiabao.mvp.MvpView;
import cn.com.renbeto.yijiabao.presenter.TeamHomePresenter;

public interface BasicInfoView extends MvpView<TeamHomePresenter>{
    void showBasicInfo(BasicInfo basicInfo);

    void showError(String msg);
}
