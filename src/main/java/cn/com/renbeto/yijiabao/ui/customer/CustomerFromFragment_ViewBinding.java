/*
 * Binds CustomerFromFragment's RecyclerView and SwipeRefreshLayout fields to the views with ids
 * recycler and swipeLayout in the given source view. unbind clears those fields and the stored
 * target. unbind works once: a second call throws IllegalStateException.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class CustomerFromFragment_ViewBinding implements Unbinder {
  private CustomerFromFragment target;

  @UiThread
  public CustomerFromFragment_ViewBinding(CustomerFromFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted field name is used in that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerFromFragment target = this.target;
    // The target is set to null right after this check, so any later unbind call reaches the
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
