/*
 * Binds the views of a MyFragment5 layout to the fragment's fields and sends taps on sixteen of
 * them to the fragment's single onViewClicked(View) method. The constructor looks up each id under
 * the given root view, casts it to the field's type and stores it in the target. Each clickable
 * view also gets a debouncing listener and is kept in a private field of this class. unbind()
 * reverses the work: it nulls every target field, removes each stored listener and drops the
 * fragment reference, so it can run only once for each binding.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

/**
 * Holds the only references this binding keeps: the fragment and the sixteen views that carry
 * click listeners.
 */
public class MyFragment5_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which reads it to tell a live binding from a
   * cleared one.
   */
  private MyFragment5 target;

  /**
   * The views below are the ones given a click listener; they are kept only so unbind() can detach
   * those listeners. Views that are just assigned to the target are not stored here.
   */
  private View ivHeadimageView;
  private View ivSettingView;
  private View ivAuthStatusView;
  private View tvJifenView;
  private View tvYongjinView;
  private View rlJfView;
  private View rlUnloginView;
  private View rlWatchedView;
  private View rlFlqView;
  private View llFlqView;
  private View llAuthNoView;
  private View llShopstoreView;
  private View llShopCarView;
  private View llOrderView;
  private View tvQiandaoView;
  private View tvMyInviteView;

  /**
   * Must run on the main thread with source as the root that holds every id below. Any missing id
   * or wrong view type throws during construction, leaving the target partly bound.
   */
  @UiThread
  public MyFragment5_ViewBinding(final MyFragment5 target, View source) {
    this.target = target;

    // Reused for each clickable view: first the lookup result, then the view handed to the
    // listener and the stored field.
    View view;
    // The description string goes into the exception message when the id is absent, naming both
    // the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_headimage, "field 'ivHeadimage' and method 'onViewClicked'");
    // Throws if the view at this id is not an ImageView. The same description style is used,
    // without the method part.
    target.ivHeadimage = Utils.castView(view, R.id.iv_headimage, "field 'ivHeadimage'", ImageView.class);
    ivHeadimageView = view;
    // Every listener forwards to the same onViewClicked, so the fragment must branch on v.getId().
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler use the combined find-and-cast call. No reference is kept here
    // because there is no listener to remove later.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_auth_status, "field 'ivAuthStatus' and method 'onViewClicked'");
    target.ivAuthStatus = Utils.castView(view, R.id.iv_auth_status, "field 'ivAuthStatus'", ImageView.class);
    ivAuthStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jifen, "field 'tvJifen' and method 'onViewClicked'");
    target.tvJifen = Utils.castView(view, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    tvJifenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yongjin, "field 'tvYongjin' and method 'onViewClicked'");
    target.tvYongjin = Utils.castView(view, R.id.tv_yongjin, "field 'tvYongjin'", TextView.class);
    tvYongjinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound through the same required lookup as the rest, so this id must exist in the layout even
    // when the view is never clicked.
    target.tv_flq = Utils.findRequiredViewAsType(source, R.id.tv_flq, "field 'tv_flq'", TextView.class);
    target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_jf, "field 'rl_jf' and method 'onViewClicked'");
    target.rl_jf = Utils.castView(view, R.id.rl_jf, "field 'rl_jf'", RelativeLayout.class);
    rlJfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_unlogin, "field 'rlUnlogin' and method 'onViewClicked'");
    // The layout must place a TextView, or a subclass of it, at rl_unlogin; any other view type
    // makes castView throw.
    target.rlUnlogin = Utils.castView(view, R.id.rl_unlogin, "field 'rlUnlogin'", TextView.class);
    rlUnloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two views read without clicks sit just before their clickable row, rlWatched; lookup
    // order only changes which missing id is reported first.
    target.tvWatched = Utils.findRequiredViewAsType(source, R.id.tv_watched, "field 'tvWatched'", TextView.class);
    target.ivRed = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'ivRed'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_watched, "field 'rlWatched' and method 'onViewClicked'");
    target.rlWatched = Utils.castView(view, R.id.rl_watched, "field 'rlWatched'", RelativeLayout.class);
    rlWatchedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_flq, "field 'rlFlq' and method 'onViewClicked'");
    target.rlFlq = Utils.castView(view, R.id.rl_flq, "field 'rlFlq'", RelativeLayout.class);
    rlFlqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_flq, "field 'll_flq' and method 'onViewClicked'");
    target.ll_flq = Utils.castView(view, R.id.ll_flq, "field 'll_flq'", LinearLayout.class);
    llFlqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    // Whatever sits at swipeLayout must be a RelativeLayout or a subclass, since that is the type
    // checked here.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_auth_no, "field 'llAuthNo' and method 'onViewClicked'");
    // Likewise the view at ll_auth_no is checked as a TextView.
    target.llAuthNo = Utils.castView(view, R.id.ll_auth_no, "field 'llAuthNo'", TextView.class);
    llAuthNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tvLevelName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shopstore, "field 'llShopstore' and method 'onViewClicked'");
    target.llShopstore = Utils.castView(view, R.id.ll_shopstore, "field 'llShopstore'", LinearLayout.class);
    llShopstoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_car, "field 'llShopCar' and method 'onViewClicked'");
    target.llShopCar = Utils.castView(view, R.id.ll_shop_car, "field 'llShopCar'", LinearLayout.class);
    llShopCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onViewClicked'");
    target.llOrder = Utils.castView(view, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    llOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qiandao, "field 'tvQiandao' and method 'onViewClicked'");
    // The view at tv_qiandao is checked as an ImageView.
    target.tvQiandao = Utils.castView(view, R.id.tv_qiandao, "field 'tvQiandao'", ImageView.class);
    tvQiandaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_invite, "field 'tv_my_invite' and method 'onViewClicked'");
    target.tv_my_invite = Utils.castView(view, R.id.tv_my_invite, "field 'tv_my_invite'", TextView.class);
    tvMyInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_gzt = Utils.findRequiredViewAsType(source, R.id.tv_gzt, "field 'tv_gzt'", TextView.class);
    // Stored as a plain View, so any view type at this id is accepted without a cast check.
    target.v_gzt_view = Utils.findRequiredView(source, R.id.v_gzt_view, "field 'v_gzt_view'");
    // Four RecyclerViews are bound here but get no adapter or layout manager from this class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerview_customer, "field 'mRecyclerView2'", RecyclerView.class);
    target.mRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerview_bdgl, "field 'mRecyclerView3'", RecyclerView.class);
    target.mRecyclerView4 = Utils.findRequiredViewAsType(source, R.id.recyclerview_evaJob, "field 'mRecyclerView4'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment5 target = this.target;
    // A second call, or a call after any earlier failure that cleared target, throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so the binding counts as released even though the
    // work below continues.
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be garbage collected while the
    // fragment instance lives on.
    target.ivHeadimage = null;
    target.ivSetting = null;
    target.tvName = null;
    target.ivAuthStatus = null;
    target.tvJifen = null;
    target.tvYongjin = null;
    target.tv_flq = null;
    target.rlLogin = null;
    target.rl_jf = null;
    target.rlUnlogin = null;
    target.tvWatched = null;
    target.ivRed = null;
    target.rlWatched = null;
    target.rlFlq = null;
    target.tvTitle = null;
    target.ll_flq = null;
    target.scrollView = null;
    target.mSwipeRefreshLayout = null;
    target.llAuthNo = null;
    target.ivLevel = null;
    target.tvLevelName = null;
    target.llShopstore = null;
    target.llShopCar = null;
    target.llOrder = null;
    target.tvQiandao = null;
    target.tv_my_invite = null;
    target.tv_gzt = null;
    target.v_gzt_view = null;
    target.mRecyclerView = null;
    target.mRecyclerView2 = null;
    target.mRecyclerView3 = null;
    target.mRecyclerView4 = null;

    // Each anonymous listener captured the fragment, so removing it breaks the view-to-fragment
    // link as well as stopping further clicks.
    ivHeadimageView.setOnClickListener(null);
    ivHeadimageView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ivAuthStatusView.setOnClickListener(null);
    ivAuthStatusView = null;
    tvJifenView.setOnClickListener(null);
    tvJifenView = null;
    tvYongjinView.setOnClickListener(null);
    tvYongjinView = null;
    rlJfView.setOnClickListener(null);
    rlJfView = null;
    rlUnloginView.setOnClickListener(null);
    rlUnloginView = null;
    rlWatchedView.setOnClickListener(null);
    rlWatchedView = null;
    rlFlqView.setOnClickListener(null);
    rlFlqView = null;
    llFlqView.setOnClickListener(null);
    llFlqView = null;
    llAuthNoView.setOnClickListener(null);
    llAuthNoView = null;
    llShopstoreView.setOnClickListener(null);
    llShopstoreView = null;
    llShopCarView.setOnClickListener(null);
    llShopCarView = null;
    llOrderView.setOnClickListener(null);
    llOrderView = null;
    tvQiandaoView.setOnClickListener(null);
    tvQiandaoView = null;
    tvMyInviteView.setOnClickListener(null);
    tvMyInviteView = null;
  }
}
