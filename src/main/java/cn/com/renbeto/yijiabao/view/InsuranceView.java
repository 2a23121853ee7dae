/*
 * Receives one InsuranceEntity together with a type string and a layout id; typed by
 * InsurancePresenter.
 */
package cn.com.renbeto.yijiabao.view;

import cn.com.renbeto.yijiabao.entity.InsuranceEntity;
import cn.com.renbeto.yijiabao.mvp.MvpView;
import cn.com.renbeto.yijiabao.presenter.InsurancePresenter;

public interface InsuranceView extends MvpView<InsurancePresenter> {
    void showInsurance(InsuranceEntity insurance, String type, int layoutId);
}
