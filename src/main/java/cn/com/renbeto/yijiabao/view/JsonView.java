package cn.com.renbeto.yijiabao.view;

import cn.com.renbeto.yijiabao.mvp.MvpView;
import cn.com.renbeto.yijiabao.presenter.HomePresenter;

/**
 * Receives an org.json.JSONObject value from HomePresenter rather than an entity.
 */
public interface JsonView extends MvpView<HomePresenter> {
    void showJson(org.json.JSONObject json);
}
