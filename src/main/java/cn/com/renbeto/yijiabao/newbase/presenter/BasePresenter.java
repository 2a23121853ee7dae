package cn.com.renbeto.yijiabao.newbase.presenter;

/**
 * The base of the presenters that ResultPresenter and InfoThreePresenter extend: newbase.mvp's.
 */
public class BasePresenter<V> extends cn.com.renbeto.yijiabao.newbase.mvp.BasePresenter<V> {
}
