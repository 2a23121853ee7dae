/*
 * Connects ContactActivity's annotated fields to views in its layout and sends clicks on five of
 * those views to onViewClicked. The constructor looks up each required view and casts it to the
 * field's type. For clickable views it also keeps the view and attaches a
 * DebouncingOnClickListener. unbind later clears the fields and the listeners. A view that is
 * missing or of the wrong type makes the constructor fail with a message naming the field.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class ContactActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds it null and throws.
   */
  private ContactActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners after the target's fields have
   * been cleared.
   */
  private View ivLeftView;

  private View tvAllView;

  private View tvAddView;

  private View rbtnNoView;

  private View selectAllView;

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactActivity_ViewBinding(final ContactActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Debouncing ignores a repeat click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'tvAllCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rbtn_no, "field 'rbtnNo' and method 'onViewClicked'");
    // The CheckBox toggles its own state before onViewClicked runs, and onViewClicked relies on
    // that order.
    target.rbtnNo = Utils.castView(view, R.id.rbtn_no, "field 'rbtnNo'", CheckBox.class);
    rbtnNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_select, "field 'll_all_select' and method 'onViewClicked'");
    target.ll_all_select = Utils.castView(view, R.id.ll_all_select, "field 'll_all_select'", LinearLayout.class);
    selectAllView = view;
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
    ContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails at the check above.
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

    // Removing the listeners stops these views from holding the anonymous listeners, which keep a
    // reference to the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    rbtnNoView.setOnClickListener(null);
    rbtnNoView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
  }
}
