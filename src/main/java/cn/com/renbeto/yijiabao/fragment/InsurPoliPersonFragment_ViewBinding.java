/*
 * Binds the fragment's recycler, swipe layout and no-data panel by id from the root view, and sets
 * them back to null in unbind.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class InsurPoliPersonFragment_ViewBinding implements Unbinder {
  private InsurPoliPersonFragment target;

  @UiThread
  public InsurPoliPersonFragment_ViewBinding(InsurPoliPersonFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, and the error message
    // names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsurPoliPersonFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.ll_no_data = null;
  }
}
