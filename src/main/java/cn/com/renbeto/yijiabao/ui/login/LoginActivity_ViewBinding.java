/*
 * Connects LoginActivity's annotated fields and its click handler to the views of the laid-out
 * screen. The constructor looks each id up under a source view, by default the window's decor
 * view, and casts it to the field's type. For the eight clickable ids it installs a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind reverses this by clearing the
 * activity's fields and detaching the listeners, and it may run only once.
 */
package cn.com.renbeto.yijiabao.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.widget.EditTextWithDelete;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to reject a second call.
   */
  private LoginActivity target;

  /**
   * The clickable views are kept apart from the activity's fields so unbind can still reach them
   * to detach listeners after those fields are nulled.
   */
  private View viewSendVerifcode;

  private View viewBack;

  private View viewPassLogin;

  private View viewRegister;

  private View viewSubmit;

  private View viewLoginWx;

  private View viewXieyi;

  private View viewYinsi;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searching from the decor view lets any view in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_send_verifcode, "field 'tvSendVerifcode' and method 'onViewClicked'");
    target.tvSendVerifcode = Utils.castView(view, R.id.tv_send_verifcode, "field 'tvSendVerifcode'", TextView.class);
    viewSendVerifcode = view;
    // The debouncing listener ignores further clicks on any bound view until the main thread has
    // posted back, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // phone and pass are fetched by type only. They have no click binding, so no separate view
    // reference is kept.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditTextWithDelete.class);
    target.pass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'pass'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.passLogin, "field 'passLogin' and method 'onViewClicked'");
    target.passLogin = Utils.castView(view, R.id.passLogin, "field 'passLogin'", TextView.class);
    viewPassLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The submit id is bound to the field named tvNext.
    view = Utils.findRequiredView(source, R.id.submit, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.submit, "field 'tvNext'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_wx, "field 'tvLoginWx' and method 'onViewClicked'");
    target.tvLoginWx = Utils.castView(view, R.id.tv_login_wx, "field 'tvLoginWx'", TextView.class);
    viewLoginWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tv_xieyi' and method 'onViewClicked'");
    target.tv_xieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tv_xieyi'", TextView.class);
    viewXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "field 'tv_yinsi' and method 'onViewClicked'");
    target.tv_yinsi = Utils.castView(view, R.id.tv_yinsi, "field 'tv_yinsi'", TextView.class);
    viewYinsi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // scrollView is bound as a field only and gets no listener.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails fast here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSendVerifcode = null;
    target.back = null;
    target.phone = null;
    target.pass = null;
    target.passLogin = null;
    target.register = null;
    target.tvNext = null;
    target.tvLoginWx = null;
    target.tv_xieyi = null;
    target.tv_yinsi = null;
    target.scrollView = null;

    // Each listener is detached before its view reference is dropped, so the views no longer keep
    // the anonymous listeners, which hold the activity.
    viewSendVerifcode.setOnClickListener(null);
    viewSendVerifcode = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPassLogin.setOnClickListener(null);
    viewPassLogin = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewLoginWx.setOnClickListener(null);
    viewLoginWx = null;
    viewXieyi.setOnClickListener(null);
    viewXieyi = null;
    viewYinsi.setOnClickListener(null);
    viewYinsi = null;
  }
}
