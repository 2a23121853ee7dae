/*
 * Connects InsurPoliFragment's list and refresh views to the views with ids recycler and
 * swipeLayout under the given root, and clears them again in unbind. The constructor throws if
 * either view is missing or of another class. unbind throws IllegalStateException on a second
 * call, since it clears target before nulling the fields.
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

public class InsurPoliFragment_ViewBinding implements Unbinder {
  private InsurPoliFragment target;

  @UiThread
  public InsurPoliFragment_ViewBinding(InsurPoliFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsurPoliFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
