/*
 * Binds the views of CustomerInfoNewActivity's layout into that activity's fields, sends clicks on
 * four views to its onViewClicked, and undoes all of it in unbind. The constructor finds each view
 * by resource id under one root view and assigns it to the matching activity field. It also keeps
 * the four clickable views in private fields so unbind can later remove their listeners. unbind
 * works once after construction; a second call throws.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class CustomerInfoNewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, where it also serves as the marker that the bindings were already
   * cleared.
   */
  private CustomerInfoNewActivity activity;

  /**
   * Kept only so unbind can remove the click listener set on this view; cardView, addressView and
   * bankView below serve the same purpose for their rows.
   */
  private View editCompleteView;

  private View cardView;

  private View addressView;

  private View bankView;

  @UiThread
  public CustomerInfoNewActivity_ViewBinding(CustomerInfoNewActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CustomerInfoNewActivity_ViewBinding(final CustomerInfoNewActivity activity, View source) {
    this.activity = activity;

    // Each findRequiredViewAsType throws if the id is absent under source or the view is not of
    // the given class; the quoted string only names the field in that error message.
    activity.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    activity.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", Toolbar.class);
    View view;
    // For clickable views the lookup and the cast are split: the uncast View is needed for the
    // listener, and the description names both the field and the method for the error text.
    view = Utils.findRequiredView(source, R.id.tv_edit_compelte, "field 'tvEditCompelte' and method 'onViewClicked'");
    activity.tvEditCompelte = Utils.castView(view, R.id.tv_edit_compelte, "field 'tvEditCompelte'", TextView.class);
    editCompleteView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. The clicked
    // view is passed on, so onViewClicked can tell the four rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.ivHeadimage = Utils.findRequiredViewAsType(source, R.id.iv_headimage, "field 'ivHeadimage'", ImageView.class);
    activity.tvWxName = Utils.findRequiredViewAsType(source, R.id.tv_wx_name, "field 'tvWxName'", TextView.class);
    activity.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    activity.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    activity.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    activity.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    activity.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    activity.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    activity.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    activity.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    activity.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    activity.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    // Same pattern as the edit-complete view: bind the field, keep the view for unbind, and
    // forward clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_card, "field 'rlCard' and method 'onViewClicked'");
    activity.rlCard = Utils.castView(view, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    activity.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.rl_wx_head = Utils.findRequiredViewAsType(source, R.id.rl_wx_head, "field 'rl_wx_head'", RelativeLayout.class);
    activity.rl_nsr = Utils.findRequiredViewAsType(source, R.id.rl_nsr, "field 'rl_nsr'", RelativeLayout.class);
    activity.rl_height = Utils.findRequiredViewAsType(source, R.id.rl_height, "field 'rl_height'", RelativeLayout.class);
    activity.rl_weight = Utils.findRequiredViewAsType(source, R.id.rl_weight, "field 'rl_weight'", RelativeLayout.class);
    activity.rl_bz = Utils.findRequiredViewAsType(source, R.id.rl_bz, "field 'rl_bz'", RelativeLayout.class);
    activity.rl_wx_name = Utils.findRequiredViewAsType(source, R.id.rl_wx_name, "field 'rl_wx_name'", RelativeLayout.class);
    activity.rl_idcard = Utils.findRequiredViewAsType(source, R.id.rl_idcard, "field 'rl_idcard'", RelativeLayout.class);
    activity.tvBand = Utils.findRequiredViewAsType(source, R.id.tv_band, "field 'tvBand'", TextView.class);
    // The bank row is the last of the four clickable views; every other row in this binding gets a
    // field but no listener.
    view = Utils.findRequiredView(source, R.id.rl_bank, "field 'rlBank' and method 'onViewClicked'");
    activity.rlBank = Utils.castView(view, R.id.rl_bank, "field 'rlBank'", RelativeLayout.class);
    bankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.rl_email = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rl_email'", RelativeLayout.class);
    // etBz is looked up and cast as a TextView, so the activity field must be declared as TextView
    // or a supertype of it.
    activity.etBz = Utils.findRequiredViewAsType(source, R.id.et_bz, "field 'etBz'", TextView.class);
    activity.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    activity.tv_idcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tv_idcard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null check and the clearing of activity happen before any other field is touched, so a
    // second call fails with a clear message instead of a NullPointerException on the target.
    CustomerInfoNewActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // After these assignments, the activity's view fields all read null, so activity code that
    // touches them after unbind sees null.
    target.tvCenter = null;
    target.mToolBar = null;
    target.tvEditCompelte = null;
    target.ivHeadimage = null;
    target.tvWxName = null;
    target.tvName = null;
    target.rlName = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvPrice = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvCard = null;
    target.rlCard = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.rl_wx_head = null;
    target.rl_nsr = null;
    target.rl_height = null;
    target.rl_weight = null;
    target.rl_bz = null;
    target.rl_wx_name = null;
    target.rl_idcard = null;
    target.tvBand = null;
    target.rlBank = null;
    target.rl_email = null;
    target.etBz = null;
    target.tvCount = null;
    target.tv_idcard = null;

    // Each listener is detached before its holder field is cleared. Otherwise the view would keep
    // the anonymous listener, and with it a reference to the activity.
    editCompleteView.setOnClickListener(null);
    editCompleteView = null;
    cardView.setOnClickListener(null);
    cardView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    bankView.setOnClickListener(null);
    bankView = null;
  }
}
