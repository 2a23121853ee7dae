/*
 * View contracts for presenter results: showResult takes raw result text and showList a parsed
 * list, while the nested EditView and DetailView declare their own callbacks.
 */
package cn.com.renbeto.yijiabao.newbase;

import java.util.List;

import cn.com.renbeto.yijiabao.newbase.mvp.PresenterView;

public interface DataView extends PresenterView {
    void showResult(String result);

    void showList(List<?> items);

    interface EditView extends PresenterView {
        void showSuccess(String result);

        void showWarning(String result);

        void showStatus(String result);
    }

    interface DetailView extends PresenterView {
        void showTitle(String title);

        void showSubtitle(String result);

        void showContent(String content);
    }
}
