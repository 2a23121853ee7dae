/*
 * Binds RegisterLoginActivity to its layout. The constructor finds each required view by id and
 * stores it in the activity's matching field. For the six clickable views it also attaches a
 * debouncing listener that forwards the view to onViewClicked. Those six views are kept here as
 * well, so unbind() can detach their listeners after clearing the activity's fields. unbind()
 * works only once.
 */
package cn.com.renbeto.yijiabao.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class RegisterLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private RegisterLoginActivity target;

  /**
   * These View fields exist only so unbind can remove the click listeners.
   */
  private View viewBack;

  private View viewYinsi;

  private View viewSwitch;

  private View viewSendVerifCode;

  private View viewXieYi;

  private View viewNext;

  @UiThread
  public RegisterLoginActivity_ViewBinding(RegisterLoginActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterLoginActivity_ViewBinding(final RegisterLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener filters rapid repeat clicks, then doClick hands the view to the
    // activity's shared switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_verifcode, "field 'tv_send_verifcode' and method 'onViewClicked'");
    target.tv_send_verifcode = Utils.castView(view, R.id.tv_send_verifcode, "field 'tv_send_verifcode'", TextView.class);
    viewSendVerifCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one call and need no reference here.
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etVerifCode = Utils.findRequiredViewAsType(source, R.id.et_verifcode, "field 'etVerifCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieYi' and method 'onViewClicked'");
    target.tvXieYi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieYi'", TextView.class);
    viewXieYi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onViewClicked'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    viewSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mobile = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mobile'", EditText.class);
    // tv_yinsi has no field in the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'onViewClicked'");
    viewYinsi = view;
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
    RegisterLoginActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.ivBack = null;
    target.tv_send_verifcode = null;
    target.etPwd = null;
    target.etVerifCode = null;
    target.tvNext = null;
    target.tvXieYi = null;
    target.ivSwitch = null;
    target.mobile = null;

    // Each listener is removed before its reference is dropped, cutting the link from the view
    // back to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSendVerifCode.setOnClickListener(null);
    viewSendVerifCode = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewXieYi.setOnClickListener(null);
    viewXieYi = null;
    viewSwitch.setOnClickListener(null);
    viewSwitch = null;
    viewYinsi.setOnClickListener(null);
    viewYinsi = null;
  }
}
