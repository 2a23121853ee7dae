/*
 * Binds AddVisitSuccActivity's views from the inflated layout and sends clicks on three of them to
 * its onViewClicked. Unbind reverses this. The constructor looks up each required view once and
 * throws if the layout lacks its id. The three clickable views are also kept here so that unbind
 * can detach their listeners.
 */
package cn.com.renbeto.yijiabao.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class AddVisitSuccActivity_ViewBinding implements Unbinder {
  private AddVisitSuccActivity target;

  /**
   * Kept only so unbind can remove the click listener; the target's own field is nulled
   * separately.
   */
  private View tvFindView;

  private View tvAddView;

  private View ivLeftView;

  @UiThread
  public AddVisitSuccActivity_ViewBinding(AddVisitSuccActivity target) {
    // Uses the window's decor view as the root, so this constructor works only after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddVisitSuccActivity_ViewBinding(final AddVisitSuccActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_find, "field 'tvFind' and method 'onViewClicked'");
    target.tvFind = Utils.castView(view, R.id.tv_find, "field 'tvFind'", TextView.class);
    tvFindView = view;
    // The debouncing listener filters repeated clicks that arrive in quick succession; all three
    // clickable views forward to the same onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These three views get no listener, so unbind only nulls their fields.
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddVisitSuccActivity target = this.target;
    // Target doubles as the bound flag: it is cleared on the first call, so a second unbind throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFind = null;
    target.tvAdd = null;
    target.ivLeft = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.tvRight = null;

    tvFindView.setOnClickListener(null);
    tvFindView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
