/*
 * Binds five views of an AssociationCustomerNewActivity to its fields and sends clicks on three of
 * them (iv_left, tv_right, tv_next) to its onViewClicked, then undoes both in unbind. Construction
 * looks each id up under a root view, which defaults to the activity window's decor view, and
 * throws if an id is missing or its view has the wrong type. The three clickable views are kept in
 * private fields so that unbind can detach their listeners. unbind works once; a second call
 * throws because target is already null.
 */
package cn.com.renbeto.yijiabao.ui.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class AssociationCustomerNewActivity_ViewBinding implements Unbinder {
  private AssociationCustomerNewActivity target;

  private View ivLeftView;

  private View tvRightView;

  private View tvNextView;

  @UiThread
  public AssociationCustomerNewActivity_ViewBinding(AssociationCustomerNewActivity target) {
    // Searching the whole decor view only finds the views once the activity's content view has
    // been set, so this form has to run after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssociationCustomerNewActivity_ViewBinding(final AssociationCustomerNewActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is only used to build the exception message when R.id.iv_left is not
    // found.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread message, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same method, which has to tell the views apart by v's id.
        target.onViewClicked(v);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssociationCustomerNewActivity target = this.target;
    // target is cleared before anything else, which turns a repeated unbind into an
    // IllegalStateException rather than a second pass over null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tv_next = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // target.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
