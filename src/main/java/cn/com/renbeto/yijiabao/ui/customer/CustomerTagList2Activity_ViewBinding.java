/*
 * Binds the activity's single drag flow layout field by id under a source view, using the window's
 * decor view when only the activity is given, and clears it on unbind. A missing or wrongly typed
 * view throws during construction, and a second unbind throws IllegalStateException.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

import com.heaven7.android.dragflowlayout.DragFlowLayout;

public class CustomerTagList2Activity_ViewBinding implements Unbinder {
  private CustomerTagList2Activity target;

  @UiThread
  public CustomerTagList2Activity_ViewBinding(CustomerTagList2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerTagList2Activity_ViewBinding(CustomerTagList2Activity target, View source) {
    this.target = target;

    target.mDragflowLayout = Utils.findRequiredViewAsType(source, R.id.drag_flowLayout, "field 'mDragflowLayout'", DragFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerTagList2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDragflowLayout = null;
  }
}
