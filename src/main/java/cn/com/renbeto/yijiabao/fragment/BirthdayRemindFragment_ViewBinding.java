/*
 * Holds the view binding of a BirthdayRemindFragment: the constructor finds the recycler by id and
 * stores it in mRecyclerView. unbind clears it after nulling target, so a second unbind throws
 * IllegalStateException.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class BirthdayRemindFragment_ViewBinding implements Unbinder {
  private BirthdayRemindFragment target;

  @UiThread
  public BirthdayRemindFragment_ViewBinding(BirthdayRemindFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BirthdayRemindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
