/*
 * Connects CommissionRecordActivity's annotated fields to views found under a root view. It also
 * sends clicks on the back icon, the year label and the top bar to the activity's onViewClicked.
 * The constructor looks up each required id, casts it to the field's type, and keeps the three
 * clickable views so unbind can detach their listeners. unbind may run once: it clears the
 * activity's fields and listeners, and a second call throws.
 */
package cn.com.renbeto.yijiabao.ui;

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

public class CommissionRecordActivity_ViewBinding implements Unbinder {
  private CommissionRecordActivity target;

  private View ivBackView;

  private View tvEditView;

  private View llTopView;

  @UiThread
  public CommissionRecordActivity_ViewBinding(CommissionRecordActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommissionRecordActivity_ViewBinding(final CommissionRecordActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description, naming the field and method, if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a tap that arrives right after another handled tap, so a
    // double tap does not trigger two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvYjyj = Utils.findRequiredViewAsType(source, R.id.tv_yjyj, "field 'tvYjyj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_top, "field 'llTop' and method 'onViewClicked'");
    target.llTop = Utils.castView(view, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    llTopView = view;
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
    CommissionRecordActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvYjyj = null;
    target.tvEdit = null;
    target.recycler = null;
    target.llTop = null;

    // Removing the listeners stops these views from holding a reference to the activity after
    // unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    llTopView.setOnClickListener(null);
    llTopView = null;
  }
}
