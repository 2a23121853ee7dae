/*
 * Generic over the row type, it takes a whole list, an empty signal, one page with its count and
 * size, or plain text.
 */
package cn.com.renbeto.yijiabao.view;

import cn.com.renbeto.yijiabao.mvp.MvpView;
import cn.com.renbeto.yijiabao.presenter.ListPresenter;

import java.util.List;

public interface PagedListView<T> extends MvpView<ListPresenter> {
    void showList(List<T> list);

    void showEmptyList();

    void showPage(List<T> list, int pageCnt, int pageSize);

    void showText(String text);

}
