/*
 * Receives a list of InsuranceTypeEntity values in one call, with the same InsurancePresenter type
 * argument as InsuranceView.
 */
package cn.com.renbeto.yijiabao.view;

import cn.com.renbeto.yijiabao.entity.InsuranceTypeEntity;
import cn.com.renbeto.yijiabao.mvp.MvpView;
import cn.com.renbeto.yijiabao.presenter.InsurancePresenter;

import java.util.List;

public interface InsuranceTypeView extends MvpView<InsurancePresenter> {
    void showInsuranceTypes(List<InsuranceTypeEntity> types);
}
