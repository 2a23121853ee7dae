/*
 * Binds the views of CreateCustomer2Activity with ButterKnife: it fills 25 fields by id and hooks
 * eight of them (sex, birthday, email, save, phone, card, address and bank) to the activity's
 * single onViewClicked, which switches on the tapped view's id. Every lookup is required, so a
 * layout missing any id fails during construction rather than later. unbind can run once; it
 * clears every field and then removes the eight listeners through the views kept here.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class CreateCustomer2Activity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which makes a null value the "already unbound" marker.
   */
  private CreateCustomer2Activity target;

  /**
   * These eight fields mirror the clickable views so their listeners can be removed even after the
   * target's fields are cleared.
   */
  private View viewTvBirthday;

  private View viewTvEmail;

  private View viewTvSex;

  private View viewTvSave;

  private View viewTvPhone;

  private View viewRlBank;

  private View viewRlCard;

  private View viewRlAddress;

  @UiThread
  public CreateCustomer2Activity_ViewBinding(CreateCustomer2Activity target) {
    // The decor view is used as the root, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs once at bind time, before any email or phone rows are inflated, so the R.id.tv_email
   * lookup finds the screen's own button and not a row's delete text that reuses the same id.
   */
  @UiThread
  public CreateCustomer2Activity_ViewBinding(final CreateCustomer2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks its class; a wrong widget type in the
    // layout throws with the quoted field name in the message.
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", Toolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    // Views that are also click targets are found once, cast for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    viewTvSex = view;
    // ButterKnife's debouncing listener ignores a repeat tap until the current one is handled,
    // which keeps a double tap on save from posting the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMinzu = Utils.findRequiredViewAsType(source, R.id.iv_minzu, "field 'ivMinzu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    viewTvBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_email, "field 'tvEmail' and method 'onViewClicked'");
    target.tvEmail = Utils.castView(view, R.id.tv_email, "field 'tvEmail'", TextView.class);
    viewTvEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    viewTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fields without click handling are just looked up, cast and assigned.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.etPhoneSelect = Utils.findRequiredViewAsType(source, R.id.et_phone_select, "field 'etPhoneSelect'", EditText.class);
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_card, "field 'rlCard' and method 'onViewClicked'");
    target.rlCard = Utils.castView(view, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    viewRlCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    viewRlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBand = Utils.findRequiredViewAsType(source, R.id.tv_band, "field 'tvBand'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bank, "field 'rlBank' and method 'onViewClicked'");
    target.rlBank = Utils.castView(view, R.id.rl_bank, "field 'rlBank'", RelativeLayout.class);
    viewRlBank = view;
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
    CreateCustomer2Activity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here; a new field added there needs a matching
    // line.
    target.tvCenter = null;
    target.mToolBar = null;
    target.etName = null;
    target.rlName = null;
    target.tvSex = null;
    target.ivMinzu = null;
    target.tvBirthday = null;
    target.tvEmail = null;
    target.tvSave = null;
    target.tvPhone = null;
    target.tvCount = null;
    target.etIdcard = null;
    target.etMoney = null;
    target.etHeight = null;
    target.etWeight = null;
    target.etDesc = null;
    target.etPhoneSelect = null;
    target.llEmail = null;
    target.llPhone = null;
    target.rlCard = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.tvBand = null;
    target.tvCard = null;
    target.rlBank = null;

    // Detaching the listeners releases the anonymous classes that still reference the activity.
    viewTvSex.setOnClickListener(null);
    viewTvSex = null;
    viewTvBirthday.setOnClickListener(null);
    viewTvBirthday = null;
    viewTvEmail.setOnClickListener(null);
    viewTvEmail = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewRlCard.setOnClickListener(null);
    viewRlCard = null;
    viewRlAddress.setOnClickListener(null);
    viewRlAddress = null;
    viewRlBank.setOnClickListener(null);
    viewRlBank = null;
  }
}
