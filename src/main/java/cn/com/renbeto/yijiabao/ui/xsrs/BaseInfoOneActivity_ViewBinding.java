/*
 * Connects BaseInfoOneActivity's layout views to its fields and routes clicks on five of them to
 * onViewClicked, which tells them apart by view id. The five are the back icon, both nation views,
 * the next button and the sex text. Each clickable view is kept in its own field so unbind can
 * remove its listener again. The other views are only looked up and stored in the activity. unbind
 * must follow the constructor exactly once: it nulls every field it set and throws if the bindings
 * are already cleared.
 */
package cn.com.renbeto.yijiabao.ui.xsrs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class BaseInfoOneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, which makes a second call throw.
   */
  private BaseInfoOneActivity target;

  /**
   * This and the next four fields exist only so unbind can reach the views that got listeners.
   */
  private View viewIvLeft;

  private View viewIvMinzu;

  private View viewTvNext;

  private View viewEtMinzu;

  private View viewTvSex;

  @UiThread
  public BaseInfoOneActivity_ViewBinding(BaseInfoOneActivity target) {
    // Uses the decor view so the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseInfoOneActivity_ViewBinding(final BaseInfoOneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // Every listener calls the same onViewClicked, where the activity's switch on getId decides
    // what happens. The debouncing base class drops extra clicks until the main thread runs its
    // next queued task.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    // Bound without a listener; initData2 hides this icon.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_minzu, "field 'ivMinzu' and method 'onViewClicked'");
    target.ivMinzu = Utils.castView(view, R.id.iv_minzu, "field 'ivMinzu'", ImageView.class);
    viewIvMinzu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_minzu, "field 'etMinzu' and method 'onViewClicked'");
    // Cast to TextView to match the field, whatever TextView subclass the layout declares.
    target.etMinzu = Utils.castView(view, R.id.et_minzu, "field 'etMinzu'", TextView.class);
    viewEtMinzu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    viewTvSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No listeners from here on; tvNumber through tvFwq receive the inviter details in
    // showSuccess.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvTjr = Utils.findRequiredViewAsType(source, R.id.tv_tjr, "field 'tvTjr'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    target.tv_zj = Utils.findRequiredViewAsType(source, R.id.tv_zj, "field 'tv_zj'", TextView.class);
    target.tvNameTj = Utils.findRequiredViewAsType(source, R.id.tv_name_tj, "field 'tvNameTj'", TextView.class);
    target.tvGh = Utils.findRequiredViewAsType(source, R.id.tv_gh, "field 'tvGh'", TextView.class);
    target.tvFwq = Utils.findRequiredViewAsType(source, R.id.tv_fwq, "field 'tvFwq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseInfoOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references even if this binding object lives
    // on.
    target.ivLeft = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.rlTitle = null;
    target.etName = null;
    target.rlName = null;
    target.ivMinzu = null;
    target.etIdcard = null;
    target.etPhone = null;
    target.etEmail = null;
    target.etMinzu = null;
    target.tvNext = null;
    target.tvSex = null;
    target.tvRight = null;
    target.tvTjr = null;
    target.tvNumber = null;
    target.tvIdcard = null;
    target.tv_zj = null;
    target.tvNameTj = null;
    target.tvGh = null;
    target.tvFwq = null;

    // The anonymous listeners capture target, so removing them stops each view from keeping the
    // activity reachable.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvMinzu.setOnClickListener(null);
    viewIvMinzu = null;
    viewEtMinzu.setOnClickListener(null);
    viewEtMinzu = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTvSex.setOnClickListener(null);
    viewTvSex = null;
  }
}
