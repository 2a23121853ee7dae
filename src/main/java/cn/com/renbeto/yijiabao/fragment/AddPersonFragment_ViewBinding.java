/*
 * Connects AddPersonFragment's two view fields to the views with ids recycler and swipeLayout, and
 * clears them again on unbind.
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

public class AddPersonFragment_ViewBinding implements Unbinder {
  private AddPersonFragment target;

  @UiThread
  public AddPersonFragment_ViewBinding(AddPersonFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the lookup's error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPersonFragment target = this.target;
    // A second unbind throws because target is nulled on the first; after unbind, the fragment's
    // view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
