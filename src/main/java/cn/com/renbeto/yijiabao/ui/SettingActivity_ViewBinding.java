/*
 * Connects SettingActivity to its layout views and routes its clicks. Each required id is looked
 * up in the source view, cast to its widget type and assigned to the matching activity field. The
 * 14 clickable views get a debouncing listener that forwards to the activity's onViewClicked,
 * which switches on the view id. Each clickable view is also kept in a private field so unbind can
 * later remove its listener. unbind may run only once per binding; it clears the activity fields
 * and listeners, and a repeat call throws.
 */
package cn.com.renbeto.yijiabao.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null here to detect a repeat
   * call.
   */
  private SettingActivity target;

  /**
   * Each view field holds a clickable view only so that unbind can detach its listener.
   */
  private View viewIvBack;

  private View viewTvTitle;

  private View viewTvExit;

  private View viewRlResetPwd;

  private View viewRlResetPhone;

  private View viewRlFeedback;

  private View viewRlTell;

  private View viewRlUpdate;

  private View viewRlShare;

  private View viewRlAbout;

  private View viewRlContact;

  private View viewRlBind;

  private View viewTvXieyi;

  private View viewTvYinsi;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the source view, so every id bound here
    // must exist in the inflated layout. The description string names the field and method in that
    // failure.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // fast double tap on a row does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a listener; the activity only changes its visibility.
    target.iv_bind_arrow = Utils.findRequiredViewAsType(source, R.id.iv_bind_arrow, "field 'iv_bind_arrow'", ImageView.class);
    // tvTitle is both a bound field and clickable; the activity counts taps on it.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvVersion and tvBindStatus are display-only, so they are looked up and cast in one step with
    // no listener.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    viewTvExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBindStatus = Utils.findRequiredViewAsType(source, R.id.tv_bind_status, "field 'tvBindStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_reset_pwd, "field 'rlResetPwd' and method 'onViewClicked'");
    target.rlResetPwd = Utils.castView(view, R.id.rl_reset_pwd, "field 'rlResetPwd'", RelativeLayout.class);
    viewRlResetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reset_phone, "field 'rlResetPhone' and method 'onViewClicked'");
    target.rlResetPhone = Utils.castView(view, R.id.rl_reset_phone, "field 'rlResetPhone'", RelativeLayout.class);
    viewRlResetPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onViewClicked'");
    target.rlFeedback = Utils.castView(view, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
    viewRlFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tell, "field 'rlTell' and method 'onViewClicked'");
    target.rlTell = Utils.castView(view, R.id.rl_tell, "field 'rlTell'", RelativeLayout.class);
    viewRlTell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update, "field 'rlUpdate' and method 'onViewClicked'");
    target.rlUpdate = Utils.castView(view, R.id.rl_update, "field 'rlUpdate'", RelativeLayout.class);
    viewRlUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onViewClicked'");
    target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    viewRlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onViewClicked'");
    target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    viewRlAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contact, "field 'rlContact' and method 'onViewClicked'");
    target.rlContact = Utils.castView(view, R.id.rl_contact, "field 'rlContact'", RelativeLayout.class);
    viewRlContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A View holds one click listener, so if SettingActivity.initViews later sets its WeChat
    // binding listener on this row, that one replaces this forwarding listener.
    view = Utils.findRequiredView(source, R.id.rl_bind, "field 'rlBind' and method 'onViewClicked'");
    target.rlBind = Utils.castView(view, R.id.rl_bind, "field 'rlBind'", RelativeLayout.class);
    viewRlBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tv_xieyi' and method 'onViewClicked'");
    target.tv_xieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tv_xieyi'", TextView.class);
    viewTvXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "field 'tv_yinsi' and method 'onViewClicked'");
    target.tv_yinsi = Utils.castView(view, R.id.tv_yinsi, "field 'tv_yinsi'", TextView.class);
    viewTvYinsi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything is cleared, so any later call hits the check above.
    this.target = null;

    // Drops the activity's references to the layout views; only fields this binding assigned are
    // cleared.
    target.ivBack = null;
    target.iv_bind_arrow = null;
    target.tvTitle = null;
    target.tvVersion = null;
    target.tvExit = null;
    target.tvBindStatus = null;
    target.rlResetPwd = null;
    target.rlResetPhone = null;
    target.rlFeedback = null;
    target.rlTell = null;
    target.rlUpdate = null;
    target.rlShare = null;
    target.rlAbout = null;
    target.rlContact = null;
    target.rlBind = null;
    target.tv_xieyi = null;
    target.tv_yinsi = null;

    // Listeners are removed before the view references are dropped, because once nulled there is
    // nothing left to detach them from. This also stops a late click from calling onViewClicked on
    // an activity whose fields are now null.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewTvExit.setOnClickListener(null);
    viewTvExit = null;
    viewRlResetPwd.setOnClickListener(null);
    viewRlResetPwd = null;
    viewRlResetPhone.setOnClickListener(null);
    viewRlResetPhone = null;
    viewRlFeedback.setOnClickListener(null);
    viewRlFeedback = null;
    viewRlTell.setOnClickListener(null);
    viewRlTell = null;
    viewRlUpdate.setOnClickListener(null);
    viewRlUpdate = null;
    viewRlShare.setOnClickListener(null);
    viewRlShare = null;
    viewRlAbout.setOnClickListener(null);
    viewRlAbout = null;
    viewRlContact.setOnClickListener(null);
    viewRlContact = null;
    viewRlBind.setOnClickListener(null);
    viewRlBind = null;
    viewTvXieyi.setOnClickListener(null);
    viewTvXieyi = null;
    viewTvYinsi.setOnClickListener(null);
    viewTvYinsi = null;
  }
}
