/*
 * Declares no methods and passes itself as MvpView's type argument.
 */
package cn.com.renbeto.yijiabao.view;

import cn.com.renbeto.yijiabao.mvp.MvpView;

public interface CoreView extends MvpView<CoreView> {
}
