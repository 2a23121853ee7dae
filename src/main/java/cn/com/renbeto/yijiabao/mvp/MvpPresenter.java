package cn.com.renbeto.yijiabao.mvp;

/** The presenter base, under the name BrokerPresenter and InsurancePresenter extend. */
public class MvpPresenter<V extends MvpView> extends BasePresenter<V> {
}
