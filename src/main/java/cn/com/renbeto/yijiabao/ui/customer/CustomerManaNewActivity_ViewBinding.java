/*
 * Binds the activity's layout views into its fields and sends clicks on twenty-one of them to the
 * activity's single onViewClicked method. The two-argument constructor looks up each view by
 * resource id under a source view and casts it to the field's widget type before assigning it to
 * the target. For clickable views it also keeps its own reference and attaches a
 * DebouncingOnClickListener. unbind undoes this in order: it clears the target reference, nulls
 * every target field, then detaches the listeners from the kept views and drops them. Construct on
 * the UI thread after the layout is in place, and call unbind at most once.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

/**
 * Holds the target only between construction and unbind; a null target marks the binding as
 * already released.
 */
public class CustomerManaNewActivity_ViewBinding implements Unbinder {
  private CustomerManaNewActivity target;

  /**
   * Each view* field keeps a clickable view found during construction, so unbind can remove its
   * listener after the matching target field has already been nulled.
   */
  private View viewIvLeft;

  private View viewTvZjfk;

  private View viewTvLjfk;

  private View viewTvDxq;

  private View viewTvJqsr;

  private View viewTvYcj;

  private View viewTvTgkh;

  private View viewIvAddCus;

  private View viewIvAddVisit;

  private View viewIvAddTg;

  private View viewIvZyzb;

  private View viewIvGuanggao;

  private View viewTvMore;

  private View viewTvMyPlanNum;

  private View viewTvMyArtNum;

  private View viewTvMyPosterNum;

  private View viewTvMyRisk;

  private View viewRlMyPlanNum;

  private View viewRlMyArtNum;

  private View viewRlMyPosterNum;

  private View viewRlMyRisk;

  @UiThread
  public CustomerManaNewActivity_ViewBinding(CustomerManaNewActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerManaNewActivity_ViewBinding(final CustomerManaNewActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception the library throws when the id is not found
    // under source, so a missing view fails the whole constructor here rather than on first use.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with a message naming the field
    // if the layout declares a different type.
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // Every listener captures the final target and passes the clicked view through, so
    // onViewClicked must tell the twenty-one sources apart by the view's id.
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one call and get no view* field, because
    // unbind has no listener to remove from them.
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_zjfk, "field 'tvZjfk' and method 'onViewClicked'");
    target.tvZjfk = Utils.castView(view, R.id.tv_zjfk, "field 'tvZjfk'", TextView.class);
    viewTvZjfk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ljfk, "field 'tvLjfk' and method 'onViewClicked'");
    target.tvLjfk = Utils.castView(view, R.id.tv_ljfk, "field 'tvLjfk'", TextView.class);
    viewTvLjfk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_dxq, "field 'tvDxq' and method 'onViewClicked'");
    target.tvDxq = Utils.castView(view, R.id.tv_dxq, "field 'tvDxq'", TextView.class);
    viewTvDxq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jqsr, "field 'tvJqsr' and method 'onViewClicked'");
    target.tvJqsr = Utils.castView(view, R.id.tv_jqsr, "field 'tvJqsr'", TextView.class);
    viewTvJqsr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTwo = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'rlTwo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ycj, "field 'tvYcj' and method 'onViewClicked'");
    target.tvYcj = Utils.castView(view, R.id.tv_ycj, "field 'tvYcj'", TextView.class);
    viewTvYcj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tgkh, "field 'tvTgkh' and method 'onViewClicked'");
    target.tvTgkh = Utils.castView(view, R.id.tv_tgkh, "field 'tvTgkh'", TextView.class);
    viewTvTgkh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlThree = Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'rlThree'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_cus, "field 'ivAddCus' and method 'onViewClicked'");
    target.ivAddCus = Utils.castView(view, R.id.iv_add_cus, "field 'ivAddCus'", ImageView.class);
    viewIvAddCus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_visit, "field 'ivAddVisit' and method 'onViewClicked'");
    target.ivAddVisit = Utils.castView(view, R.id.iv_add_visit, "field 'ivAddVisit'", ImageView.class);
    viewIvAddVisit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The target field is named iv_zyzb and the message string quotes that name. Renaming the
    // activity's field means changing this assignment, the string and the line in unbind together.
    view = Utils.findRequiredView(source, R.id.iv_zyzb, "field 'iv_zyzb' and method 'onViewClicked'");
    target.iv_zyzb = Utils.castView(view, R.id.iv_zyzb, "field 'iv_zyzb'", ImageView.class);
    viewIvZyzb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Lookups are independent of each other, so binding ivAddTg after iv_zyzb, unlike the field
    // order, changes nothing.
    view = Utils.findRequiredView(source, R.id.iv_add_tg, "field 'ivAddTg' and method 'onViewClicked'");
    target.ivAddTg = Utils.castView(view, R.id.iv_add_tg, "field 'ivAddTg'", ImageView.class);
    viewIvAddTg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guanggao, "field 'ivGuanggao' and method 'onViewClicked'");
    target.ivGuanggao = Utils.castView(view, R.id.iv_guanggao, "field 'ivGuanggao'", ImageView.class);
    viewIvGuanggao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llVisiter = Utils.findRequiredViewAsType(source, R.id.ll_visiter, "field 'llVisiter'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_plan_num, "field 'tvMyPlanNum' and method 'onViewClicked'");
    target.tvMyPlanNum = Utils.castView(view, R.id.tv_my_plan_num, "field 'tvMyPlanNum'", TextView.class);
    viewTvMyPlanNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_art_num, "field 'tvMyArtNum' and method 'onViewClicked'");
    target.tvMyArtNum = Utils.castView(view, R.id.tv_my_art_num, "field 'tvMyArtNum'", TextView.class);
    viewTvMyArtNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_poster_num, "field 'tvMyPosterNum' and method 'onViewClicked'");
    target.tvMyPosterNum = Utils.castView(view, R.id.tv_my_poster_num, "field 'tvMyPosterNum'", TextView.class);
    viewTvMyPosterNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_risk, "field 'tvMyRisk' and method 'onViewClicked'");
    target.tvMyRisk = Utils.castView(view, R.id.tv_my_risk, "field 'tvMyRisk'", TextView.class);
    viewTvMyRisk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The rows and the text views with matching names are separate click sources, and
    // onViewClicked receives whichever of the two was clicked.
    view = Utils.findRequiredView(source, R.id.rl_my_plan_num, "field 'rlMyPlanNum' and method 'onViewClicked'");
    target.rlMyPlanNum = Utils.castView(view, R.id.rl_my_plan_num, "field 'rlMyPlanNum'", RelativeLayout.class);
    viewRlMyPlanNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_art_num, "field 'rlMyArtNum' and method 'onViewClicked'");
    target.rlMyArtNum = Utils.castView(view, R.id.rl_my_art_num, "field 'rlMyArtNum'", RelativeLayout.class);
    viewRlMyArtNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_poster_num, "field 'rlMyPosterNum' and method 'onViewClicked'");
    target.rlMyPosterNum = Utils.castView(view, R.id.rl_my_poster_num, "field 'rlMyPosterNum'", RelativeLayout.class);
    viewRlMyPosterNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_risk, "field 'rlMyRisk' and method 'onViewClicked'");
    target.rlMyRisk = Utils.castView(view, R.id.rl_my_risk, "field 'rlMyRisk'", RelativeLayout.class);
    viewRlMyRisk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The lookup goes by the id swipeLayout, so the field name need not match the id.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerManaNewActivity target = this.target;
    // A second call finds target null and throws, so listeners are never detached twice from views
    // that have already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so the check above trips on any repeat call, even one that
    // arrives after a failure further down.
    this.target = null;

    // Nulling every field the constructor set lets the activity drop its view references; after
    // this, any of these fields reads as null.
    target.ivLeft = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlTitle = null;
    target.tvZjfk = null;
    target.tvLjfk = null;
    target.rlOne = null;
    target.tvDxq = null;
    target.tvJqsr = null;
    target.rlTwo = null;
    target.tvYcj = null;
    target.tvTgkh = null;
    target.rlThree = null;
    target.ivAddCus = null;
    target.ivAddVisit = null;
    target.iv_zyzb = null;
    target.ivAddTg = null;
    target.ivGuanggao = null;
    target.tvMore = null;
    target.llVisiter = null;
    target.tvTitle = null;
    target.tvMyPlanNum = null;
    target.tvMyArtNum = null;
    target.tvMyPosterNum = null;
    target.tvMyRisk = null;
    target.rlMyPlanNum = null;
    target.rlMyArtNum = null;
    target.rlMyPosterNum = null;
    target.rlMyRisk = null;
    target.mSwipeRefreshLayout = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity. The view* field is then dropped, so this binding keeps no views.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvZjfk.setOnClickListener(null);
    viewTvZjfk = null;
    viewTvLjfk.setOnClickListener(null);
    viewTvLjfk = null;
    viewTvDxq.setOnClickListener(null);
    viewTvDxq = null;
    viewTvJqsr.setOnClickListener(null);
    viewTvJqsr = null;
    viewTvYcj.setOnClickListener(null);
    viewTvYcj = null;
    viewTvTgkh.setOnClickListener(null);
    viewTvTgkh = null;
    viewIvAddCus.setOnClickListener(null);
    viewIvAddCus = null;
    viewIvAddVisit.setOnClickListener(null);
    viewIvAddVisit = null;
    viewIvZyzb.setOnClickListener(null);
    viewIvZyzb = null;
    viewIvAddTg.setOnClickListener(null);
    viewIvAddTg = null;
    viewIvGuanggao.setOnClickListener(null);
    viewIvGuanggao = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewTvMyPlanNum.setOnClickListener(null);
    viewTvMyPlanNum = null;
    viewTvMyArtNum.setOnClickListener(null);
    viewTvMyArtNum = null;
    viewTvMyPosterNum.setOnClickListener(null);
    viewTvMyPosterNum = null;
    viewTvMyRisk.setOnClickListener(null);
    viewTvMyRisk = null;
    viewRlMyPlanNum.setOnClickListener(null);
    viewRlMyPlanNum = null;
    viewRlMyArtNum.setOnClickListener(null);
    viewRlMyArtNum = null;
    viewRlMyPosterNum.setOnClickListener(null);
    viewRlMyPosterNum = null;
    viewRlMyRisk.setOnClickListener(null);
    viewRlMyRisk = null;
  }
}
