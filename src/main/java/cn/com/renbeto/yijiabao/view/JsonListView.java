package cn.com.renbeto.yijiabao.view;

import cn.com.renbeto.yijiabao.mvp.MvpView;
import cn.com.renbeto.yijiabao.presenter.TeamHomePresenter;

public interface JsonListView extends MvpView<TeamHomePresenter> {
    /**
     * Receives an org.json.f_2 value. onLoaded is a separate signal from this data call.
     */
    void showJsonArray(org.json.f_2 jsonArray);

    void onLoaded();
}
