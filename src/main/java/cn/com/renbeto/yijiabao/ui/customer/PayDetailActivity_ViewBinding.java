/*
 * Binds twelve PayDetailActivity views into its fields and wires the back arrow to
 * onViewClicked(), which takes no argument. The one-argument constructor searches the window's
 * decor view, so the layout must already be set. unbind clears all twelve fields, removes the
 * click listener and throws if it is called a second time.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.widget.PieChartView;

public class PayDetailActivity_ViewBinding implements Unbinder {
  private PayDetailActivity target;

  /**
   * Held so that unbind can detach the listener after target.ivBack has been set to null.
   */
  private View ivBackView;

  @UiThread
  public PayDetailActivity_ViewBinding(PayDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayDetailActivity_ViewBinding(final PayDetailActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first so the same instance gets both the cast field and the
    // listener. The message names both bindings for the error thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.ivDesc = Utils.findRequiredViewAsType(source, R.id.iv_desc, "field 'ivDesc'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitbar = Utils.findRequiredViewAsType(source, R.id.rl_titbar, "field 'rlTitbar'", RelativeLayout.class);
    target.tvYjyj = Utils.findRequiredViewAsType(source, R.id.tv_yjyj, "field 'tvYjyj'", TextView.class);
    target.tvGmbf = Utils.findRequiredViewAsType(source, R.id.tv_gmbf, "field 'tvGmbf'", TextView.class);
    target.tvBzbf = Utils.findRequiredViewAsType(source, R.id.tv_bzbf, "field 'tvBzbf'", TextView.class);
    target.llBf = Utils.findRequiredViewAsType(source, R.id.ll_bf, "field 'llBf'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    // The activity also finds this view itself by id and stores it in pieChartView.
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChart'", PieChartView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llFater = Utils.findRequiredViewAsType(source, R.id.ll_fater, "field 'llFater'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDetailActivity target = this.target;
    // Setting target to null just below is what makes this check reject a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivDesc = null;
    target.tvTitle = null;
    target.rlTitbar = null;
    target.tvYjyj = null;
    target.tvGmbf = null;
    target.tvBzbf = null;
    target.llBf = null;
    target.llTop = null;
    target.pieChart = null;
    target.llContent = null;
    target.llFater = null;

    // The listener is removed through the saved view, since the activity's ivBack is already null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
