/*
 * Provides the base for this app's fragments. It inflates the layout once, keeps it in contentView
 * and reuses it when the view is recreated, binding it with ButterKnife and calling the subclass's
 * initView. The presenter and UI helper are created lazily on first use and torn down in
 * onDestroy. The host activity must implement FragmentConsumer, which is handed this fragment on
 * every onStart. Page start and end events go to the analytics agent on resume and pause.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.renbeto.yijiabao.mvp.MvpView;
import cn.com.renbeto.yijiabao.mvp.Presenter;
import cn.com.renbeto.yijiabao.mvp.UiHelper;
import cn.com.renbeto.yijiabao.mvp.UiHelperImpl;
import cn.com.renbeto.yijiabao.ui.login.LoginActivity;
import cn.com.renbeto.yijiabao.widget.LoadingProgressDialog;

import com.umeng.analytics.MobclickAgent;

/**
 * Fragment抽象基类
 */

public abstract class XFragment<P extends Presenter> extends Fragment implements MvpView<P> {
    /**
     * Set in onCreate. onStart relies on it being non-null.
     */
    protected FragmentConsumer fragmentConsumer;

    /**
     * 上下文
     */
    protected Context mContext;
    /**
     * Inflated only on the first onCreateView and kept for the fragment's life. findViewById
     * searches this view, so it cannot be used before the first onCreateView.
     */
    protected View contentView;
    /**
     * Stays null until getP runs. It can stay null for good when newP returns null.
     */
    private P presenter;
    private UiHelper uiHelper;
    private LoadingProgressDialog loadingProgressDialog;
    private Unbinder unbinder;

    public abstract boolean onBackPressed();

    public void refreshDate() {

    }

    protected abstract void initView();

    @Override
    public void dismissLoadingDialog() {
        if (loadingProgressDialog != null && loadingProgressDialog.isShowing()) {
            loadingProgressDialog.dismiss();
        }
    }

    /**
     * Searches only this fragment's contentView, not the activity, and casts to whatever type the
     * caller expects. A wrong type fails at the caller's assignment with a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(@IdRes int id) {
        if (id == id) {
            return (T) contentView.findViewById(id);
        }
        return null;
    }

    /**
     * 获取Presenter
     *
     * @return Presenter
     */
    protected P getP() {
        // newP is called again each time presenter is still null. A subclass whose newP returns
        // null therefore gets a null presenter on every call.
        if (presenter == null) {
            presenter = newP();
        }
        // Attaching here means any caller of getP gets a presenter already bound to this view.
        if (presenter != null && !presenter.isViewAttached()) {
            presenter.attachView(this);
        }
        return presenter;
    }

    /**
     * 获取UiHelper
     *
     * @return UiHelper
     */
    protected UiHelper getvDelegate() {
        // Created on first use against the current activity, so it should be called while the
        // fragment is attached.
        if (uiHelper == null) {
            uiHelper = UiHelperImpl.create(getActivity());
        }
        return uiHelper;
    }

    @Override
    public void loginAgain() {
        // Finishing the host activity leaves only the login screen in this task's flow.
        startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finish();
    }

    @Override
    public void authAgain() {

    }

    @Override
    public void showErrorDialog(String msg) {

    }

    @Override
    public void onAttach(Activity context) {
        // Stored before the superclass call, so mContext is set as early as attach.
        this.mContext = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // check if this fragment's hosting activity (which must implement our callback interface)
        // implements the (*callback*) interface; if it does, set the fragmentConsumer
        // variable to the hosting activity. Otherwise, if the hosting activity does NOT
        // implement the callback interface and throw an exception if it happens not to

        if (getActivity() instanceof FragmentConsumer) {
            fragmentConsumer = (FragmentConsumer) getActivity();
        } else {
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout (possibly creating a new view) for this fragment (or reuse an existing one if it's not null)
        if (contentView != null) {
            // Clear the parent of the reused contentView (if any)
            ViewGroup viewgroup = (ViewGroup) contentView.getParent();
            initView();

            // removeAllViews clears every child of the old parent, not just contentView. This
            // frees contentView to be attached to the new container.
            if (viewgroup != null) {
                viewgroup.removeAllViews();
            }
        } else {
            // A layout id of 0 fails at once, before anything is inflated.
            if (getLayoutId() == 0) {
                throw new RuntimeException("getViewById() can't return 0,please set id in getViewById();");
            }
            // attachToRoot is false because the fragment system adds the returned view to the
            // container itself.
            contentView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, contentView);
            initView();
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getP creates and attaches a presenter when none exists yet, so one may be built here
        // only to be detached. getvDelegate likewise creates a helper just to destroy it.
        if (getP() != null) {
            getP().detachView();
        }
        getvDelegate().destroy();
        presenter = null;
        uiHelper = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        getvDelegate().pause();
        // The page is named by the runtime class's simple name, so each subclass is reported
        // separately. The start in onResume pairs with this end.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());

    }

    @Override
    public void onResume() {
        super.onResume();
        getvDelegate().resume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the host is told again each time this fragment becomes visible.
        fragmentConsumer.accept(this);
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    public <T> void startActivity(Class<T> activityClass) {
        startActivity(new Intent(getActivity(), activityClass));
    }

    /**
     * Any dialog already showing is dismissed first, so at most one loading dialog is tracked. A
     * null or empty hint keeps the dialog's default text.
     */
    public void showLoadingDialog(String hintMessage) {
        // 加载中

        dismissLoadingDialog();
        loadingProgressDialog = LoadingProgressDialog.createDialog(getActivity());
        if (hintMessage != null && !hintMessage.equals("")) {
            loadingProgressDialog.setMessage(hintMessage);
        }
        loadingProgressDialog.show();
    }

}
