/*
 * Forwards lifecycle calls from an activity or fragment to every presenter in a PresenterManager's
 * store. Each method takes the store's live map and calls one method on each non-null presenter.
 * The calls follow HashMap order, which is not fixed.
 */
package cn.com.renbeto.yijiabao.newbase.mvp;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.Map;

public class PresenterBinder {
    private PresenterManager presenters;

    public PresenterBinder(PresenterManager presenters) {
        this.presenters = presenters;
    }

    /**
     * Attaches the same context and view to each presenter, replacing any earlier view reference.
     */
    public <P extends BasePresenter> void attachView(Context context, Object view) {
        PresenterStore<P> store = presenters.getStore();
        Map<String, P> ps = store.getAll();
        for (Map.Entry<String, P> entry : ps.entrySet()) {
            BasePresenter presenter = entry.getValue();
            if (presenter != null) {
                presenter.attachView(context, view);
            }
        }
    }

    /**
     * detach clears both the context and the view reference, whereas destroy below clears only the
     * view.
     */
    public <P extends BasePresenter> void detachView() {
        PresenterStore<P> store = presenters.getStore();
        Map<String, P> ps = store.getAll();
        for (Map.Entry<String, P> entry : ps.entrySet()) {
            BasePresenter presenter = entry.getValue();
            if (presenter != null) {
                presenter.detach();
            }
        }
    }

    /**
     * Releases view references only; it does not call onDestroy, which PresenterStore runs when a
     * presenter is replaced or cleared.
     */
    public <P extends BasePresenter> void destroy() {
        PresenterStore<P> store = presenters.getStore();
        Map<String, P> ps = store.getAll();
        for (Map.Entry<String, P> entry : ps.entrySet()) {
            BasePresenter presenter = entry.getValue();
            if (presenter != null) {
                presenter.releaseView();
            }
        }
    }

    public <P extends BasePresenter> void saveState(Bundle outState) {
        PresenterStore<P> store = presenters.getStore();
        Map<String, P> ps = store.getAll();
        for (Map.Entry<String, P> entry : ps.entrySet()) {
            BasePresenter presenter = entry.getValue();
            if (presenter != null) {
                presenter.saveState(outState);
            }
        }
    }

    /**
     * Every presenter gets the same Bundle that saveState filled, or null when the host is created
     * for the first time.
     */
    public <P extends BasePresenter> void restoreState(@Nullable Bundle state) {
        PresenterStore<P> store = presenters.getStore();
        Map<String, P> ps = store.getAll();
        for (Map.Entry<String, P> entry : ps.entrySet()) {
            BasePresenter presenter = entry.getValue();
            if (presenter != null) {
                presenter.restoreState(state);
            }
        }
    }
}
