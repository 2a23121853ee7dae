/*
 * Connects FamMemEditActivity's fields and its single click handler to views in its layout, and
 * undoes that in unbind. The back, add and save views each get a listener that passes the clicked
 * view to onViewClicked, which chooses the action by view id. Each lookup fails if its id is
 * absent from the layout.
 */
package cn.com.renbeto.yijiabao.ui;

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

public class FamMemEditActivity_ViewBinding implements Unbinder {
  private FamMemEditActivity target;

  /**
   * The three clickable views are kept so that unbind can detach the listeners set on them.
   */
  private View viewIvBack;

  private View viewTvEdit;

  private View viewTvAdd;

  @UiThread
  public FamMemEditActivity_ViewBinding(FamMemEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamMemEditActivity_ViewBinding(final FamMemEditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    viewTvEdit = view;
    // Debouncing drops a click that follows too closely on an earlier one, so a quick double tap
    // on save does not send two save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    viewTvAdd = view;
    // A quick second tap on add is dropped the same way, so one tap adds one row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the same view that the activity looks up again by id and uses for reading rows.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamMemEditActivity target = this.target;
    // A second call throws, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvEdit = null;
    target.tvAdd = null;
    target.recycler = null;

    // Clearing each listener drops its reference to the activity held through the captured target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
  }
}
