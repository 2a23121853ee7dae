package cn.com.renbeto.yijiabao.presenter;

import cn.com.renbeto.yijiabao.mvp.BasePresenter;
import cn.com.renbeto.yijiabao.view.SimpleView;

/**
 * A presenter typed to SimpleView that declares no members and relies entirely on BasePresenter.
 */
public class TeamListPresenter extends BasePresenter<SimpleView> {

}
