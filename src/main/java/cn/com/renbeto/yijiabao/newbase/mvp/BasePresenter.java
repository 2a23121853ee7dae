/*
 * Base presenter that holds its view through a WeakReference along with a Context, and has empty
 * hooks for destroy and for saving and restoring state.
 */
package cn.com.renbeto.yijiabao.newbase.mvp;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class BasePresenter<V> {
    protected WeakReference<V> viewRef;
    protected Context context;

    protected void attachView(Context context, V view) {
        this.context = context;
        viewRef = new WeakReference<>(view);
    }

    /**
     * Returns null before attachView and after the view is released or garbage-collected, so
     * callers check isViewAttached first.
     */
    protected V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    protected boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    /**
     * detach also drops context, while releaseView keeps it.
     */
    public void detach() {
        context = null;
        releaseView();
    }

    protected void releaseView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    protected void onDestroy() {

    }

    public void restoreState(@Nullable Bundle state) {
    }

    public void saveState(Bundle outState) {
    }
}
