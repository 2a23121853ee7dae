package cn.com.renbeto.yijiabao.newbase;

/** The edit-result view of DataView, under the name ResultPresenter uses. */
public interface EditView extends DataView.EditView {
}
