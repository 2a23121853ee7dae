package cn.com.renbeto.yijiabao.view;

import cn.com.renbeto.yijiabao.mvp.MvpView;
import cn.com.renbeto.yijiabao.presenter.TeamHomePresenter;

public interface JsonListView extends MvpView<TeamHomePresenter> {
    /**
     * Receives an org.json.JSONArray value. onLoaded is a separate signal from this data call.
     */
    void showJsonArray(org.json.JSONArray jsonArray);

    void onLoaded();
}
