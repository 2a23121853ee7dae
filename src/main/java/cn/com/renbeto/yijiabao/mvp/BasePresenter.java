/*
 * Holds the attached view only through a WeakReference, so the presenter does not keep the view
 * alive; subclasses reach it through getView.
 */
package cn.com.renbeto.yijiabao.mvp;

import java.lang.ref.WeakReference;

public class BasePresenter <V extends MvpView> implements Presenter<V> {

    /**
     * View对象
     */
    private WeakReference<V> view;

    @Override
    public void attachView(V view) {
        this.view = new WeakReference<>(view);
    }

    @Override
    public boolean isViewAttached() {
        return view != null && view.get() != null;
    }

    @Override
    public void detachView() {

    }

    /**
     * Throws IllegalStateException when no view was attached or it has been collected, so
     * redirectToLogin fails in that state.
     */
    protected V getView() {
        if (view == null || view.get() == null) {
            throw new IllegalStateException("v can not be null");
        }
        return view != null ? view.get() : null;
    }

    public void redirectToLogin() {
        getView().loginAgain();
    }
}
