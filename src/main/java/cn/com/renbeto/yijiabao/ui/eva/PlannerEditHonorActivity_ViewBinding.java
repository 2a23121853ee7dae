/*
 * Wires PlannerEditHonorActivity's annotated fields to views in its layout and routes taps on the
 * back image, the right text and the add row to onViewClicked. The constructor must finish before
 * the activity reads any bound field. unbind nulls all six fields and detaches the three
 * listeners; a second unbind throws.
 */
package cn.com.renbeto.yijiabao.ui.eva;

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

public class PlannerEditHonorActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a repeated unbind be detected.
   */
  private PlannerEditHonorActivity target;

  private View viewIvLeft;

  private View viewTvRight;

  /**
   * Kept, like the other two view fields, so unbind can remove the listener from the add row.
   */
  private View viewAddNew;

  @UiThread
  public PlannerEditHonorActivity_ViewBinding(PlannerEditHonorActivity target) {
    // Searches from the window's decor view, so every id must exist in the activity's inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlannerEditHonorActivity_ViewBinding(final PlannerEditHonorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and its error names the field and method
    // given here.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // Debouncing drops a tap that arrives while an earlier one is still pending, so a double tap
    // on save posts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // The add row is both a field and a click target, so it is found untyped first and then cast.
    view = Utils.findRequiredView(source, R.id.add_new, "field 'add_new' and method 'onViewClicked'");
    target.add_new = Utils.castView(view, R.id.add_new, "field 'add_new'", LinearLayout.class);
    viewAddNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list is bound without a listener; row taps go through the adapter's item click listener
    // set in initData2.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlannerEditHonorActivity target = this.target;
    // Guard against unbinding twice; target is cleared only after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvCenter = null;
    target.tvRight = null;
    target.ivRight = null;
    target.add_new = null;
    target.mRecyclerView = null;

    // Listeners are detached before dropping the references so these views stop holding the
    // activity.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewAddNew.setOnClickListener(null);
    viewAddNew = null;
  }
}
