/*
 * Connects PaySlipActivity's view fields to the layout by id and forwards clicks on iv_back and
 * ll_top to onViewClicked through debounced listeners. The constructor must run before the fields
 * are used, and unbind may run once, clearing every field and listener it set.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class PaySlipActivity_ViewBinding implements Unbinder {
  private PaySlipActivity target;

  /**
   * backView and topView keep the clickable views so unbind can remove their listeners.
   */
  private View backView;

  private View topView;

  @UiThread
  public PaySlipActivity_ViewBinding(PaySlipActivity target) {
    // The one-argument form searches the activity's whole window by starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySlipActivity_ViewBinding(final PaySlipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description string only names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so one fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvYjyj = Utils.findRequiredViewAsType(source, R.id.tv_yjyj, "field 'tvYjyj'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_top, "field 'llTop' and method 'onViewClicked'");
    target.llTop = Utils.castView(view, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBzbf = Utils.findRequiredViewAsType(source, R.id.tv_bzbf, "field 'tvBzbf'", TextView.class);
    target.tvGmbf = Utils.findRequiredViewAsType(source, R.id.tv_gmbf, "field 'tvGmbf'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySlipActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvYjyj = null;
    target.recycler = null;
    target.llTop = null;
    target.tvBzbf = null;
    target.tvGmbf = null;
    target.tvSubtitle = null;

    backView.setOnClickListener(null);
    backView = null;
    topView.setOnClickListener(null);
    topView = null;
  }
}
