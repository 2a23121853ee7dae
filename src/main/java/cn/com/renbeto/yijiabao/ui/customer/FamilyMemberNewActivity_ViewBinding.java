/*
 * Connects FamilyMemberNewActivity to its layout by looking up each annotated field by id under a
 * root view. A missing id, or a view of the wrong type, throws an exception naming the field. The
 * sex, birthday, save and add views also get click listeners that forward to onViewClicked. unbind
 * later clears the same fields and listeners, and may run only once.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class FamilyMemberNewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already gone.
   */
  private FamilyMemberNewActivity target;

  /**
   * The clicked views are kept here so unbind can still remove their listeners after the
   * activity's fields are set to null.
   */
  private View viewTvBirthday;

  private View viewTvSex;

  private View viewTvSave;

  private View viewIvAddFm;

  @UiThread
  public FamilyMemberNewActivity_ViewBinding(FamilyMemberNewActivity target) {
    // An activity binds against its window's decor view, so every id is searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyMemberNewActivity_ViewBinding(final FamilyMemberNewActivity target, View source) {
    this.target = target;

    View view;
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", Toolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    // findRequiredView and castView are called separately so the same view can be kept for its
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    viewTvSex = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMinzu = Utils.findRequiredViewAsType(source, R.id.iv_minzu, "field 'ivMinzu'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    viewTvBirthday = view;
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
    target.tvGuanxi = Utils.findRequiredViewAsType(source, R.id.tv_guanxi, "field 'tvGuanxi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_fm, "field 'iv_add_fm' and method 'onViewClicked'");
    target.iv_add_fm = Utils.castView(view, R.id.iv_add_fm, "field 'iv_add_fm'", ImageView.class);
    viewIvAddFm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyMemberNewActivity target = this.target;
    // A second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCenter = null;
    target.mToolBar = null;
    target.etName = null;
    target.etIdcard = null;
    target.rlName = null;
    target.tvSex = null;
    target.ivMinzu = null;
    target.etPhone = null;
    target.tvBirthday = null;
    target.tvSave = null;
    target.tvGuanxi = null;
    target.iv_add_fm = null;
    target.mRecyclerView = null;

    // Removing the listeners drops their captured references to the activity.
    viewTvSex.setOnClickListener(null);
    viewTvSex = null;
    viewTvBirthday.setOnClickListener(null);
    viewTvBirthday = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewIvAddFm.setOnClickListener(null);
    viewIvAddFm = null;
  }
}
