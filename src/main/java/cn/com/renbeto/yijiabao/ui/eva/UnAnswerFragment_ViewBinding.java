/*
 * Connects UnAnswerFragment's annotated fields to views in its layout. The constructor finds the
 * recycler and swipeLayout ids in the given root and assigns them, and a missing or mistyped view
 * throws. unbind clears those fields and drops the fragment reference, so a second call fails.
 */
package cn.com.renbeto.yijiabao.ui.eva;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class UnAnswerFragment_ViewBinding implements Unbinder {
  private UnAnswerFragment target;

  @UiThread
  public UnAnswerFragment_ViewBinding(UnAnswerFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnAnswerFragment target = this.target;
    // The target is cleared before the fields, so calling unbind again hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
