/*
 * Wires the views of a ContactSingleActivity into its fields with ButterKnife, and sends taps on
 * the left icon and on the add text to the activity's single onViewClicked handler, which must
 * tell the two apart by view id. The constructor has to run after the activity's layout exists,
 * because every lookup is required and throws if an id is missing. unbind undoes the work once: it
 * clears the fields and detaches both listeners.
 */
package cn.com.renbeto.yijiabao.ui.customer;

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

public class ContactSingleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks a binding that has already been cleared.
   */
  private ContactSingleActivity target;

  /**
   * Clickable views are held here apart from the target's fields, so unbind can still reach them
   * to remove their listeners after it has nulled those fields.
   */
  private View viewIvLeft;

  private View viewTvAdd;

  @UiThread
  public ContactSingleActivity_ViewBinding(ContactSingleActivity target) {
    // Using the window's decor view as the root lets the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactSingleActivity_ViewBinding(final ContactSingleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // ButterKnife's debouncing listener ignores further taps until the current one has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactSingleActivity target = this.target;
    // A second unbind fails loudly instead of silently clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvCenter = null;
    target.tvAdd = null;
    target.ivRight = null;
    target.et_search = null;

    // Removing the listeners drops the anonymous classes that still refer to the activity.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
  }
}
