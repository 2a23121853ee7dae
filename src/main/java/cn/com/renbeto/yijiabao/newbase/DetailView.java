package cn.com.renbeto.yijiabao.newbase;

/** The detail view of DataView, under the name InfoThreePresenter uses. */
public interface DetailView extends DataView.DetailView {
}
