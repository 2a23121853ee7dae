/*
 * Binds the views of InsurDetailActivity's layout to its fields and wires its click handling. The
 * constructor looks up each required view by resource id under a source view and stores it, cast,
 * in the matching field on the target. For four views (the back icon, share, call and right-hand
 * text) it also installs a debouncing listener that forwards the click to the target's
 * onViewClicked. Those four views are kept in this object's own fields so that unbind can later
 * detach their listeners. unbind also nulls every bound field on the target and may run only once.
 */
package cn.com.renbeto.yijiabao.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class InsurDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private InsurDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the three view fields below serve
   * the same role for share, call and the right-hand text.
   */
  private View ivBackView;

  private View rlShareView;

  private View rlCallView;

  private View tvRightView;

  /**
   * Uses the window's decor view as the search root, so the whole window hierarchy is searched.
   * The activity's layout must already be in the window, or the required lookups below throw.
   */
  @UiThread
  public InsurDetailActivity_ViewBinding(InsurDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing under source, and the cast variants also
   * throw if the view is not of the stated class; the quoted string only feeds that error message.
   * A failure partway leaves the fields assigned before it already set on the target.
   */
  @UiThread
  public InsurDetailActivity_ViewBinding(final InsurDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // untyped view is also needed, to hold it and later clear its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores repeat clicks that come before it re-enables itself on a
    // later main-thread turn, so a rapid double tap reaches onViewClicked once. All four clickable
    // views share that one handler, which receives the tapped view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitle_bar'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.rlScreenShot = Utils.findRequiredViewAsType(source, R.id.rl_screenShot, "field 'rlScreenShot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onViewClicked'");
    target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_call, "field 'rlCall' and method 'onViewClicked'");
    target.rlCall = Utils.castView(view, R.id.rl_call, "field 'rlCall'", RelativeLayout.class);
    rlCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titbar = Utils.findRequiredViewAsType(source, R.id.titbar, "field 'titbar'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInsurNumber = Utils.findRequiredViewAsType(source, R.id.tv_insur_number, "field 'tvInsurNumber'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvTouBaoRen = Utils.findRequiredViewAsType(source, R.id.tv_touBaoRen, "field 'tvTouBaoRen'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvBeiBaoRen = Utils.findRequiredViewAsType(source, R.id.tv_beiBaoRen, "field 'tvBeiBaoRen'", TextView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    target.tvShouYiRen = Utils.findRequiredViewAsType(source, R.id.tv_shouYiRen, "field 'tvShouYiRen'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvTell = Utils.findRequiredViewAsType(source, R.id.tv_tell, "field 'tvTell'", TextView.class);
    target.tv_tbrIDcard = Utils.findRequiredViewAsType(source, R.id.tv_tbrIDcard, "field 'tv_tbrIDcard'", TextView.class);
    target.tv_jfdate = Utils.findRequiredViewAsType(source, R.id.tv_jfdate, "field 'tv_jfdate'", TextView.class);
    target.tv_baofei = Utils.findRequiredViewAsType(source, R.id.tv_baofei, "field 'tv_baofei'", TextView.class);
    target.tv_baoe = Utils.findRequiredViewAsType(source, R.id.tv_baoe, "field 'tv_baoe'", TextView.class);
    target.tv_tbdate = Utils.findRequiredViewAsType(source, R.id.tv_tbdate, "field 'tv_tbdate'", TextView.class);
    target.tv_cbdate = Utils.findRequiredViewAsType(source, R.id.tv_cbdate, "field 'tv_cbdate'", TextView.class);
    target.tv_sxdate = Utils.findRequiredViewAsType(source, R.id.tv_sxdate, "field 'tv_sxdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsurDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle_bar = null;
    target.tvNext = null;
    target.tvCustomer = null;
    target.rlScreenShot = null;
    target.rlShare = null;
    target.rlCall = null;
    target.titbar = null;
    target.tvTitle = null;
    target.tvInsurNumber = null;
    target.ivState = null;
    target.rlTop = null;
    target.tvTouBaoRen = null;
    target.tvPhone = null;
    target.tvBeiBaoRen = null;
    target.tvIdcard = null;
    target.tvShouYiRen = null;
    target.tvStartTime = null;
    target.tvTell = null;
    target.tv_tbrIDcard = null;
    target.tv_jfdate = null;
    target.tv_baofei = null;
    target.tv_baoe = null;
    target.tv_tbdate = null;
    target.tv_cbdate = null;
    target.tv_sxdate = null;
    target.tv_right = null;

    // Each anonymous listener captures the target activity, so detaching the listeners before
    // dropping the view references stops the views from keeping the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    rlCallView.setOnClickListener(null);
    rlCallView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
