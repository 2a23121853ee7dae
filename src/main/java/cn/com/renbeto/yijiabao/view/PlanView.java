/*
 * Four display calls for PlanPresenter: a plan id with the next id, a plan id with a share title,
 * description and image, and lists of PlanEditEntity or PlanPKEntity.
 */
package cn.com.renbeto.yijiabao.view;

import cn.com.renbeto.yijiabao.entity.PlanEditEntity;
import cn.com.renbeto.yijiabao.entity.PlanPKEntity;
import cn.com.renbeto.yijiabao.mvp.MvpView;
import cn.com.renbeto.yijiabao.presenter.PlanPresenter;

import java.util.List;

public interface PlanView extends MvpView<PlanPresenter> {
    void showPlanFields(String planId, String nextId);

    void showPlanDetail(String planId, String shareTitle, String shareDesc, String shareImg);

    void showEditPlans(List<PlanEditEntity> plans);

    void showPkPlans(List<PlanPKEntity> plans);
}
