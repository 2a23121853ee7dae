/*
 * Connects AddPersonDetailActivity's annotated fields to views found by id, and routes clicks on
 * iv_left and tv_edit to onViewClicked. The constructor fills every field from a root view and
 * keeps the two clickable views so that unbind can detach their listeners. unbind then nulls the
 * fields, and a second unbind call throws.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class AddPersonDetailActivity_ViewBinding implements Unbinder {
  private AddPersonDetailActivity target;

  private View leftView;
  private View editView;

  @UiThread
  public AddPersonDetailActivity_ViewBinding(AddPersonDetailActivity target) {
    // With no explicit root, the window's decor view is searched, so every id must appear
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPersonDetailActivity_ViewBinding(final AddPersonDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, naming both the field
    // and the method, so the failing binding can be identified.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    // Kept so unbind can clear this view's click listener.
    leftView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivHeadimage = Utils.findRequiredViewAsType(source, R.id.iv_headimage, "field 'ivHeadimage'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPersonDetailActivity target = this.target;
    // A null target means unbind already ran, so clearing again is refused with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so the check above catches any repeat call.
    this.target = null;

    target.ivLeft = null;
    target.tvCenter = null;
    target.name = null;
    target.phone = null;
    target.tvDate = null;
    target.tvAddress = null;
    target.tvCompany = null;
    target.tvEdit = null;
    target.tvRemark = null;
    target.tvNickname = null;
    target.ivHeadimage = null;
    target.ivRight = null;

    // Detaching the click listeners drops the anonymous listeners that hold the activity.
    leftView.setOnClickListener(null);
    leftView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
