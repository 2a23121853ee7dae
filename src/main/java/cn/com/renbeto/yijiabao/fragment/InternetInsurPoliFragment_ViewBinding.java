/*
 * Binds an InternetInsurPoliFragment's recycler and swipe-refresh views from its inflated layout,
 * then clears them on unbind. The constructor must run before unbind, and unbind can succeed only
 * once.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class InternetInsurPoliFragment_ViewBinding implements Unbinder {
  private InternetInsurPoliFragment target;

  @UiThread
  public InternetInsurPoliFragment_ViewBinding(InternetInsurPoliFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so a layout without recycler or swipeLayout fails right here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InternetInsurPoliFragment target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
