/*
 * Binds the recycler view of CustomerFollowFragment when the binder is constructed and sets the
 * field back to null in unbind. The stored target is cleared on the first unbind, so this binder
 * can be unbound only once.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class CustomerFollowFragment_ViewBinding implements Unbinder {
  private CustomerFollowFragment target;

  @UiThread
  public CustomerFollowFragment_ViewBinding(CustomerFollowFragment target, View source) {
    this.target = target;

    // Throws if source has no view with id recycler, or if that view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerFollowFragment target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
