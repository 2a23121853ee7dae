/*
 * Base activity that builds its presenters, attaches itself as their view, and implements the
 * loading-state callbacks with a Gloading holder created on first use. onCreate fixes the order:
 * first the window and layout, then view binding, then presenter attach and state restore, and
 * only then the subclass hooks initData2 and initView2. Because of this order, subclasses find
 * bound views and attached presenters. Presenter state follows the activity through
 * onSaveInstanceState and onDestroy.
 */
package cn.com.renbeto.yijiabao.newbase.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.billy.android.loading.Gloading;

import cn.com.renbeto.yijiabao.newbase.mvp.BasePresenter;
import cn.com.renbeto.yijiabao.newbase.mvp.PresenterBinder;
import cn.com.renbeto.yijiabao.newbase.mvp.PresenterManager;
import cn.com.renbeto.yijiabao.newbase.mvp.PresenterView;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements PresenterView {
    protected Activity activity;
    protected Unbinder unbinder;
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

    /**
     * Returns the presenter at index 0 of the PresenterManager, cast to P; this only works after
     * onCreate has created the manager.
     */
    protected P getPresenter() {
        return presenters.getPresenter(0);
    }

    public PresenterManager getPresenters() {
        return presenters;
    }

    /**
     * The holder is built on first use, so any show call may create it. Its retry action calls
     * onRetry, which does nothing unless a subclass overrides it.
     */
    protected void ensureLoader() {
        if (loader == null) {
            loader = Gloading.getDefault().wrap(this).withRetry(new Runnable() {
                @Override
                public void run() {
                    onRetry();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutId());
        activity = this;
        // Must follow setContentView, because ButterKnife binds views found in the layout that was
        // just set.
        unbinder = ButterKnife.bind(this);
        presenters = PresenterManager.create(this);
        binder = new PresenterBinder(presenters);
        binder.attachView(this, this);
        binder.restoreState(savedInstanceState);
        initData2(savedInstanceState);
        initView2();
    }

    protected void onRetry() {
    }

    @LayoutRes
    protected abstract int getLayoutId();

    public abstract void initData2(Bundle savedInstanceState);

    protected abstract void initView2();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Releases every presenter's view reference, so callbacks that finish later find no view.
        binder.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // All presenters write into the same Bundle, so their keys must not clash.
        binder.saveState(outState);
    }
}
