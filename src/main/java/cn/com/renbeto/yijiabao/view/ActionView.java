/*
 * Marks a view typed by LoginPresenter and nests ActionCallback, a single no-argument onAction
 * hook.
 */
package cn.com.renbeto.yijiabao.view;

import cn.com.renbeto.yijiabao.mvp.MvpView;
import cn.com.renbeto.yijiabao.presenter.LoginPresenter;

public interface ActionView extends MvpView<LoginPresenter> {
    interface ActionCallback {
        void onAction();
    }
}
