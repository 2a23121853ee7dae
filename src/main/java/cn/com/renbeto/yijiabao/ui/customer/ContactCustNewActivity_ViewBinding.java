/*
 * Wires ContactCustNewActivity's annotated view fields and its click handler to a root view. The
 * constructor finds each view, checks its type, assigns it to the activity, and routes clicks on
 * five of them to onViewClicked. unbind reverses this by nulling the fields and detaching the
 * listeners, and it may run only once. indexableLayout and defaultLayout are not set here;
 * initData2 looks them up.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class ContactCustNewActivity_ViewBinding implements Unbinder {
  private ContactCustNewActivity target;

  private View ivLeftView;

  private View tvAllView;

  private View tvAddView;

  private View rbtnNoView;

  private View llAllSelectView;

  @UiThread
  public ContactCustNewActivity_ViewBinding(ContactCustNewActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactCustNewActivity_ViewBinding(final ContactCustNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception that quotes this description when the id is absent,
    // so a renamed layout id shows up when binding runs rather than on a later tap.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    // Each clickable view is kept in a field so unbind can remove its listener.
    ivLeftView = view;
    // DebouncingOnClickListener ignores clicks that arrive in rapid succession and forwards the
    // rest to onViewClicked, whose switch picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and type-checked in one call.
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'tvAllCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rbtn_no, "field 'rbtnNo' and method 'onViewClicked'");
    target.rbtnNo = Utils.castView(view, R.id.rbtn_no, "field 'rbtnNo'", RadioButton.class);
    rbtnNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_select, "field 'll_all_select' and method 'onViewClicked'");
    target.ll_all_select = Utils.castView(view, R.id.ll_all_select, "field 'll_all_select'", LinearLayout.class);
    llAllSelectView = view;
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
    ContactCustNewActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvCenter = null;
    target.tvAll = null;
    target.tvAllCount = null;
    target.tvAdd = null;
    target.ivRight = null;
    target.et_search = null;
    target.rbtnNo = null;
    target.ll_all_select = null;

    // Detaching listeners from the kept views stops them from referring to the activity after
    // unbind.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    rbtnNoView.setOnClickListener(null);
    rbtnNoView = null;
    llAllSelectView.setOnClickListener(null);
    llAllSelectView = null;
  }
}
