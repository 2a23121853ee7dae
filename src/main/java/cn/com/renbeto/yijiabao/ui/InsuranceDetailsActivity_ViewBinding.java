/*
 * Binds InsuranceDetailsActivity's views and clicks. The constructor finds each required view in
 * source, which is the decor view when only the activity is given, assigns the activity's fields,
 * and gives iv_left, iv_right and tv_right debounced listeners that all call onViewClicked. unbind
 * undoes this by nulling those fields and removing the listeners; it works once, and a second call
 * throws IllegalStateException.
 */
package cn.com.renbeto.yijiabao.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class InsuranceDetailsActivity_ViewBinding implements Unbinder {
  private InsuranceDetailsActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View ivLeftView;

  private View ivRightView;

  private View tvRightView;

  @UiThread
  public InsuranceDetailsActivity_ViewBinding(InsuranceDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceDetailsActivity_ViewBinding(final InsuranceDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.pbWeb = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'pbWeb'", ProgressBar.class);
    // findRequiredView throws when the id is absent from source, with a message that names the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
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
    InsuranceDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released, so the check above makes a repeated
    // unbind fail.
    this.target = null;

    target.pbWeb = null;
    target.ivLeft = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.tvRight = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
