/*
 * Binds TBGZSFragment's recycler and swipe layout views by id, and throws if either is absent or
 * of the wrong type. unbind nulls both fields and drops the target, so calling it twice throws.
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

public class TBGZSFragment_ViewBinding implements Unbinder {
  private TBGZSFragment target;

  @UiThread
  public TBGZSFragment_ViewBinding(TBGZSFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TBGZSFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
