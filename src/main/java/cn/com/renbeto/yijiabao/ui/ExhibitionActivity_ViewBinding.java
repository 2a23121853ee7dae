/*
 * Connects ExhibitionActivity's annotated fields and its back-button handler to views in its
 * layout, and undoes that in unbind. The one-argument constructor binds against the window's decor
 * view. Both constructors look up each view by id and fail if that id is absent.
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

public class ExhibitionActivity_ViewBinding implements Unbinder {
  private ExhibitionActivity target;

  /**
   * Kept so that unbind can detach the click listener set on it.
   */
  private View viewIvBack;

  @UiThread
  public ExhibitionActivity_ViewBinding(ExhibitionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExhibitionActivity_ViewBinding(final ExhibitionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores a click that follows too closely on an earlier one, so a
    // quick double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerviewExhibition = Utils.findRequiredViewAsType(source, R.id.recyclerview_exhibition, "field 'recyclerviewExhibition'", RecyclerView.class);
    target.recyclerviewProduct = Utils.findRequiredViewAsType(source, R.id.recyclerview_product, "field 'recyclerviewProduct'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExhibitionActivity target = this.target;
    // A second call to unbind throws, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerviewExhibition = null;
    target.recyclerviewProduct = null;

    // Removing the listener drops its reference to the activity through the captured target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
