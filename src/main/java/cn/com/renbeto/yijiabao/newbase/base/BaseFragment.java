/*
 * Base fragment that keeps its inflated view, binds presenters when the view is created, and runs
 * a lazy load once the view exists and the fragment is visible to the user. Visibility comes from
 * setUserVisibleHint, which may arrive before or after onViewCreated. The pendingLoad and visible
 * flags let lazyLoad fire in whichever of the two calls completes the pair. The loading-state
 * callbacks use a Gloading holder that is built on first use.
 */
package cn.com.renbeto.yijiabao.newbase.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.billy.android.loading.Gloading;

import cn.com.renbeto.yijiabao.newbase.mvp.BasePresenter;
import cn.com.renbeto.yijiabao.newbase.mvp.PresenterBinder;
import cn.com.renbeto.yijiabao.newbase.mvp.PresenterManager;
import cn.com.renbeto.yijiabao.newbase.mvp.PresenterView;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements PresenterView {
    protected Context context;
    protected View rootView;
    public Unbinder unbinder;
    protected Activity activity;
    /**
     * Set in onViewCreated and cleared once onLazyLoad has run, so each created view loads at most
     * once.
     */
    protected boolean pendingLoad;
    protected boolean visible = true;
    protected Gloading.Holder loader;
    private PresenterManager presenters;
    private PresenterBinder binder;

    @Override
    public void showLoading() {
        ensureLoader();
        loader.showLoading();
    }

    @Override
    public void hideLoading() {
        ensureLoader();
        loader.showLoadSuccess();
    }

    @Override
    public void showEmpty() {
        ensureLoader();
        loader.showEmpty();
    }

    @Override
    public void showNetworkError() {
        ensureLoader();
        loader.showLoadFailed();
    }

    protected P getPresenter() {
        return presenters.getPresenter(0);
    }

    public PresenterManager getPresenters() {
        return presenters;
    }

    protected void ensureLoader() {
        if (loader == null) {
            // Wraps the host activity's content rather than rootView. Retry calls onRetry, which
            // is empty by default.
            loader = Gloading.getDefault().wrap(getActivity()).withRetry(new Runnable() {
                @Override
                public void run() {
                    onRetry();
                }
            });
        }
    }

    protected void onRetry() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and bound only once and is reused when the fragment's view is
        // created again, so the fields ButterKnife bound stay valid.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            activity = getActivity();
            context = activity;
        } else {
            // A reused view may still sit in its old container, and a View that has a parent
            // cannot be added to another one, so it is removed first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding waits for onDestroy rather than onDestroyView, because the kept rootView and
        // its bindings outlive a view teardown.
        unbinder.unbind();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each view teardown releases the presenters' view references; onViewCreated calls
        // PresenterManager.create and attaches again when the view returns.
        binder.destroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only page start and end are reported here; the activity-level analytics calls are made
        // in BaseActivity.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        binder.saveState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenters = PresenterManager.create(this);
        binder = new PresenterBinder(presenters);
        binder.attachView(getActivity(), this);
        binder.restoreState(savedInstanceState);
        // Arms the lazy load for this view. initData3 and initArguments run before lazyLoad, so
        // onLazyLoad sees their setup.
        pendingLoad = true;
        initData3(savedInstanceState);
        initArguments(getArguments());
        lazyLoad();
    }

    protected abstract void initData3(@Nullable Bundle savedInstanceState);

    protected void initArguments(Bundle bundle) {
    }

    protected void onUserVisible() {
        lazyLoad();
    }

    protected void onLazyLoad() {
    }

    protected void onUserHidden() {
    }

    // Runs onLazyLoad once, after the view is created and the fragment is visible
    private void lazyLoad() {
        // visible starts true and changes only in setUserVisibleHint. If the hint never arrives,
        // onLazyLoad runs when the view is created.
        if (pendingLoad && visible) {
            onLazyLoad();
            pendingLoad = false;
        }
    }

    /**
     * Example: if false arrives before the view exists, onViewCreated arms pendingLoad but
     * lazyLoad skips. When the hint turns true, onUserVisible calls lazyLoad, onLazyLoad runs and
     * pendingLoad becomes false, so later true hints do nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            visible = true;
            onUserVisible();
        } else {
            visible = false;
            onUserHidden();
        }
    }

    @LayoutRes
    public abstract int getLayoutId();
}
