/*
 * Looks up the activity's views by id, assigns them to its fields and routes clicks on the save
 * and back views to onViewClicked. The one-argument constructor uses the window's decor view as
 * the root. unbind reverses this: it nulls the fields, detaches both click listeners and throws if
 * called again.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class CustomerTagListActivity_ViewBinding implements Unbinder {
  private CustomerTagListActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity field is cleared.
   */
  private View tvSaveView;

  private View ivBackView;

  @UiThread
  public CustomerTagListActivity_ViewBinding(CustomerTagListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerTagListActivity_ViewBinding(final CustomerTagListActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field, and the method where one is bound, in the error
    // raised when the id is missing from the layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // Both views share one handler, so onViewClicked tells save and back apart by view id; the
    // debouncing listener filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerTagListActivity target = this.target;
    // Makes unbind single-use: target is nulled next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvSave = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvEdit = null;
    target.ivEdit = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
