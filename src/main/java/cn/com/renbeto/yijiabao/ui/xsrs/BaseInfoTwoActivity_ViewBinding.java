/*
 * Binds the views of a BaseInfoTwoActivity layout to the activity's fields and wires click
 * handling, then undoes both on request. The constructor looks up each view by id in a source
 * view, casts it to the field's type, and stores it on the target. Thirteen clickable views get
 * debounced listeners that all forward to the target's single onViewClicked method, which must
 * tell them apart by the clicked view. The binding keeps those clickable views in its own fields
 * so that unbind can detach their listeners after clearing the target's fields.
 */
package cn.com.renbeto.yijiabao.ui.xsrs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class BaseInfoTwoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and set back to null by unbind, which
   * is how a second unbind is detected.
   */
  private BaseInfoTwoActivity target;

  /**
   * Each of these View fields holds a view that got a click listener, so unbind can remove the
   * listener later. There is one field per clickable view, whether or not the activity has its own
   * field for it.
   */
  private View ivLeftView;

  private View ivMmView;

  private View ivXueliView;

  private View tvNextView;

  private View tvMmView;

  private View tvXueliView;

  private View tvReturnView;

  private View tvJigouView;

  private View tvCompanyView;

  private View tvRankView;

  /**
   * The three views below are clickable but have no matching field on the activity. These fields
   * are the only references the binding holds to them.
   */
  private View ivJigouView;

  private View ivCompanyView;

  private View ivRankView;

  /**
   * Uses the window's decor view as the search root, so every id must be found somewhere in the
   * activity's current content. Call it only after the layout is set, or the required lookups
   * fail.
   */
  @UiThread
  public BaseInfoTwoActivity_ViewBinding(BaseInfoTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the main thread. If any required view is missing or has the wrong type, this
   * constructor throws partway through, and the views bound before that point keep their fields
   * and listeners.
   */
  @UiThread
  public BaseInfoTwoActivity_ViewBinding(final BaseInfoTwoActivity target, View source) {
    this.target = target;

    // This one local is reused for every view that needs both a field and a listener; after each
    // lookup it is copied into that view's own field.
    View view;
    // findRequiredView throws an IllegalStateException whose message includes the quoted
    // description when the id is absent. Nothing here returns null.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws instead of storing a view of the
    // wrong type.
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener ignores a click that arrives before its re-enable has been posted
    // to the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views only need a field and no listener, so the find-and-cast is done in one call.
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_mm, "field 'ivMm' and method 'onViewClicked'");
    target.ivMm = Utils.castView(view, R.id.iv_mm, "field 'ivMm'", ImageView.class);
    ivMmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xueli, "field 'ivXueli' and method 'onViewClicked'");
    target.ivXueli = Utils.castView(view, R.id.iv_xueli, "field 'ivXueli'", ImageView.class);
    ivXueliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Both radio button pairs are bound only as fields. Their checked state has to be read by the
    // activity, because no listener is attached to them here.
    target.rbYes = Utils.findRequiredViewAsType(source, R.id.rbtn_yes, "field 'rbYes'", RadioButton.class);
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rbtn_no, "field 'rbNo'", RadioButton.class);
    target.mdrtYes = Utils.findRequiredViewAsType(source, R.id.mdrt_yes, "field 'mdrtYes'", RadioButton.class);
    target.mdrtNo = Utils.findRequiredViewAsType(source, R.id.mdrt_no, "field 'mdrtNo'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mm, "field 'tvMm' and method 'onViewClicked'");
    target.tvMm = Utils.castView(view, R.id.tv_mm, "field 'tvMm'", TextView.class);
    tvMmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xueli, "field 'tvXueli' and method 'onViewClicked'");
    target.tvXueli = Utils.castView(view, R.id.tv_xueli, "field 'tvXueli'", TextView.class);
    tvXueliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return, "field 'tvReturn' and method 'onViewClicked'");
    target.tvReturn = Utils.castView(view, R.id.tv_return, "field 'tvReturn'", TextView.class);
    tvReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The edit texts are bound without listeners, so the activity must read their text itself, for
    // example when it handles the tv_next click.
    target.etHk = Utils.findRequiredViewAsType(source, R.id.et_hk, "field 'etHk'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etSchool = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'etSchool'", EditText.class);
    target.etNameJj = Utils.findRequiredViewAsType(source, R.id.et_name_jj, "field 'etNameJj'", EditText.class);
    target.etPhoneJj = Utils.findRequiredViewAsType(source, R.id.et_phone_jj, "field 'etPhoneJj'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_jigou, "field 'tvJigou' and method 'onViewClicked'");
    target.tvJigou = Utils.castView(view, R.id.tv_jigou, "field 'tvJigou'", TextView.class);
    tvJigouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onViewClicked'");
    target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
    tvCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rank, "field 'tvRank' and method 'onViewClicked'");
    target.tvRank = Utils.castView(view, R.id.tv_rank, "field 'tvRank'", TextView.class);
    tvRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only a listener is attached here, since the activity has no field for iv_jigou. The
    // description names just the method for that reason.
    view = Utils.findRequiredView(source, R.id.iv_jigou, "method 'onViewClicked'");
    ivJigouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_company, "method 'onViewClicked'");
    ivCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rank, "method 'onViewClicked'");
    ivRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseInfoTwoActivity target = this.target;
    // A second call finds target already null and throws. This makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the remaining work, so the view references below are dropped
    // through the local copy.
    this.target = null;

    // All 24 activity fields are cleared so the activity no longer points at views from this
    // layout.
    target.ivLeft = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.rlTitle = null;
    target.rlName = null;
    target.ivMm = null;
    target.ivXueli = null;
    target.rbYes = null;
    target.rbNo = null;
    target.mdrtYes = null;
    target.mdrtNo = null;
    target.tvNext = null;
    target.tvMm = null;
    target.tvXueli = null;
    target.tvReturn = null;
    target.tvRight = null;
    target.etHk = null;
    target.etAddress = null;
    target.etSchool = null;
    target.etNameJj = null;
    target.etPhoneJj = null;
    target.tvJigou = null;
    target.tvCompany = null;
    target.tvRank = null;

    // Clearing each listener matters because every anonymous listener captures the activity.
    // Without this, a view could keep the activity reachable after unbind.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivMmView.setOnClickListener(null);
    ivMmView = null;
    ivXueliView.setOnClickListener(null);
    ivXueliView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvMmView.setOnClickListener(null);
    tvMmView = null;
    tvXueliView.setOnClickListener(null);
    tvXueliView = null;
    tvReturnView.setOnClickListener(null);
    tvReturnView = null;
    tvJigouView.setOnClickListener(null);
    tvJigouView = null;
    tvCompanyView.setOnClickListener(null);
    tvCompanyView = null;
    tvRankView.setOnClickListener(null);
    tvRankView = null;
    ivJigouView.setOnClickListener(null);
    ivJigouView = null;
    ivCompanyView.setOnClickListener(null);
    ivCompanyView = null;
    // This is the last of the 13 listeners. Any clickable view added to the constructor needs a
    // matching pair of lines here.
    ivRankView.setOnClickListener(null);
    ivRankView = null;
  }
}
