/*
 * Binds the views of PlannerEditActivity's layout to the activity's fields and routes clicks on
 * the back icon and ten editable rows to the activity's single onViewClicked(View) method. The
 * constructor runs once, on the UI thread, after the layout is inflated: it looks up each id under
 * the source view, checks its type and stores it into the matching activity field. It also keeps
 * each clickable view in a field of its own, so unbind can detach exactly those listeners. unbind
 * nulls every binding, making the pair usable once per construction.
 */
package cn.com.renbeto.yijiabao.ui.eva;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

import com.zhy.view.flowlayout.TagFlowLayout;

public class PlannerEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks the bindings as already
   * released.
   */
  private PlannerEditActivity target;

  /**
   * Held only so unbind can remove the click listener set in the constructor; the same pattern
   * holds for every *View field below.
   */
  private View ivBackView;

  private View rlTuiguangView;

  private View rlHeadimageView;

  private View rlSchoolView;

  private View rlSubjectView;

  private View rlAddressView;

  private View rlYearsView;

  private View rlDescView;

  private View rlAbilityView;

  private View rlHonorView;

  private View rlCertificateView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs, or the required lookups fail.
   */
  @UiThread
  public PlannerEditActivity_ViewBinding(PlannerEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlannerEditActivity_ViewBinding(final PlannerEditActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message when the view is absent, naming both
    // the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The listener debounces rapid repeat clicks, so a double tap on a row starts its action once,
    // then passes the real view on so the activity can tell rows apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three header views are bound as fields only and get no click handler.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_tuiguang, "field 'rlTuiguang' and method 'onViewClicked'");
    target.rlTuiguang = Utils.castView(view, R.id.rl_tuiguang, "field 'rlTuiguang'", RelativeLayout.class);
    rlTuiguangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display views such as this image are bound for the activity to fill, while the enclosing row
    // found next is what receives the click.
    target.ivHeadimage = Utils.findRequiredViewAsType(source, R.id.iv_headimage, "field 'ivHeadimage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_headimage, "field 'rlHeadimage' and method 'onViewClicked'");
    target.rlHeadimage = Utils.castView(view, R.id.rl_headimage, "field 'rlHeadimage'", RelativeLayout.class);
    rlHeadimageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_school, "field 'rlSchool' and method 'onViewClicked'");
    target.rlSchool = Utils.castView(view, R.id.rl_school, "field 'rlSchool'", RelativeLayout.class);
    rlSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field and id keep the spelling tvSubjext and tv_subjext, so the layout must use that
    // exact id for this lookup to succeed.
    target.tvSubjext = Utils.findRequiredViewAsType(source, R.id.tv_subjext, "field 'tvSubjext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_subject, "field 'rlSubject' and method 'onViewClicked'");
    target.rlSubject = Utils.castView(view, R.id.rl_subject, "field 'rlSubject'", RelativeLayout.class);
    rlSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvYears = Utils.findRequiredViewAsType(source, R.id.tv_years, "field 'tvYears'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_years, "field 'rlYears' and method 'onViewClicked'");
    target.rlYears = Utils.castView(view, R.id.rl_years, "field 'rlYears'", RelativeLayout.class);
    rlYearsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // Bound to the id iv_ as declared in the layout.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_desc, "field 'rlDesc' and method 'onViewClicked'");
    target.rlDesc = Utils.castView(view, R.id.rl_desc, "field 'rlDesc'", RelativeLayout.class);
    rlDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAbilityTitle = Utils.findRequiredViewAsType(source, R.id.tv_ability_title, "field 'tvAbilityTitle'", TextView.class);
    // TagFlowLayout views come from the zhy flowlayout library; the activity fills them with tags,
    // and this class only binds them.
    target.tagflAbility = Utils.findRequiredViewAsType(source, R.id.tagfl_ability, "field 'tagflAbility'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_ability, "field 'rlAbility' and method 'onViewClicked'");
    target.rlAbility = Utils.castView(view, R.id.rl_ability, "field 'rlAbility'", RelativeLayout.class);
    rlAbilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tagflHonor = Utils.findRequiredViewAsType(source, R.id.tagfl_honor, "field 'tagflHonor'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_honor, "field 'rlHonor' and method 'onViewClicked'");
    // Unlike the other rows, this one is cast to LinearLayout, so its layout element must be a
    // LinearLayout or the cast check throws.
    target.rlHonor = Utils.castView(view, R.id.rl_honor, "field 'rlHonor'", LinearLayout.class);
    rlHonorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tagflCertificate = Utils.findRequiredViewAsType(source, R.id.tagfl_certificate, "field 'tagflCertificate'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_certificate, "field 'rlCertificate' and method 'onViewClicked'");
    target.rlCertificate = Utils.castView(view, R.id.rl_certificate, "field 'rlCertificate'", RelativeLayout.class);
    rlCertificateView = view;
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
    PlannerEditActivity target = this.target;
    // A second call throws instead of silently passing, because the listener fields below are
    // already null by then and would fail anyway.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call hits the guard above.
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree, so the views are not
    // reachable through the activity after teardown.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvEdit = null;
    target.ivEdit = null;
    target.rlTuiguang = null;
    target.ivHeadimage = null;
    target.rlHeadimage = null;
    target.tvSchool = null;
    target.rlSchool = null;
    target.tvSubjext = null;
    target.rlSubject = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.tvYears = null;
    target.rlYears = null;
    target.tvDesc = null;
    target.iv = null;
    target.rlDesc = null;
    target.tvAbilityTitle = null;
    target.tagflAbility = null;
    target.rlAbility = null;
    target.tagflHonor = null;
    target.rlHonor = null;
    target.tagflCertificate = null;
    target.rlCertificate = null;

    // Removing each listener breaks the view-to-activity link that the anonymous listeners hold
    // through the captured target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlTuiguangView.setOnClickListener(null);
    rlTuiguangView = null;
    rlHeadimageView.setOnClickListener(null);
    rlHeadimageView = null;
    rlSchoolView.setOnClickListener(null);
    rlSchoolView = null;
    rlSubjectView.setOnClickListener(null);
    rlSubjectView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlYearsView.setOnClickListener(null);
    rlYearsView = null;
    rlDescView.setOnClickListener(null);
    rlDescView = null;
    rlAbilityView.setOnClickListener(null);
    rlAbilityView = null;
    rlHonorView.setOnClickListener(null);
    rlHonorView = null;
    rlCertificateView.setOnClickListener(null);
    rlCertificateView = null;
  }
}
