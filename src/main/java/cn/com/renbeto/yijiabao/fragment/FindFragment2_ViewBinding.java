/*
 * Binds six view fields of FindFragment2 when the binder is constructed, looking each one up by id
 * in the source view. unbind sets all six fields back to null and drops the target reference, so
 * the binder can be unbound only once. Every lookup is required: a missing id, or a view of the
 * wrong type, throws while binding.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class FindFragment2_ViewBinding implements Unbinder {
  private FindFragment2 target;

  @UiThread
  public FindFragment2_ViewBinding(FindFragment2 target, View source) {
    this.target = target;

    target.bottomTitle = Utils.findRequiredViewAsType(source, R.id.bottomTitle, "field 'bottomTitle'", TextView.class);
    // bottomLine is looked up without a type cast, so any kind of View with id bottomLine is
    // accepted.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
    target.bottomActionBar = Utils.findRequiredViewAsType(source, R.id.bottom_action_bar, "field 'bottomActionBar'", RelativeLayout.class);
    // The id here is recyclerview, not recycler as in the other fragments, so the layout must use
    // this id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment2 target = this.target;
    // A second call throws, because the first unbind already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomTitle = null;
    target.bottomLine = null;
    target.bottomActionBar = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mainContent = null;
  }
}
