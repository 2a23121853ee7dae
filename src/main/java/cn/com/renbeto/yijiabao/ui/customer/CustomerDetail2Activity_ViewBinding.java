/*
 * Connects CustomerDetail2Activity to its layout for ButterKnife. The constructor looks up each
 * bound id under a root view and stores it in the activity's matching field. For the ten clickable
 * ids it also keeps the view and attaches a debouncing listener that forwards to onViewClicked.
 * unbind reverses this: it drops the activity reference, nulls every field and detaches those
 * listeners, and it may run only once per instance. The layout must already be set when the
 * constructor runs, because any required id that is absent makes the constructor throw.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.widget.tablayout.XTabLayout;

import com.zhy.view.flowlayout.TagFlowLayout;

public class CustomerDetail2Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
   * is detected.
   */
  private CustomerDetail2Activity target;

  /**
   * Each clickable view is also held here, so unbind can still remove its listener after the
   * activity's fields have been cleared.
   */
  private View rlPersonView;

  private View rlFxcpView;

  private View rlJhsView;

  private View rlBdView;

  private View ivLeftView;

  private View tvRightView;

  private View tvTitleView;

  private View ivStarView;

  private View tvEditTagView;

  private View rlJtcyView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window.
   */
  @UiThread
  public CustomerDetail2Activity_ViewBinding(CustomerDetail2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the view, casts it to the field type and, for clickable views, keeps it and
   * sets a listener. The string argument names the field and method and appears in the exception
   * if the id is missing or has another type.
   */
  @UiThread
  public CustomerDetail2Activity_ViewBinding(final CustomerDetail2Activity target, View source) {
    this.target = target;

    View view;
    target.ivHeadimage = Utils.findRequiredViewAsType(source, R.id.iv_headimage, "field 'ivHeadimage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // rl_person is bound both as a field and to onViewClicked, so its view goes through
    // findRequiredView and castView rather than findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.rl_person, "field 'rlPerson' and method 'onViewClicked'");
    target.rlPerson = Utils.castView(view, R.id.rl_person, "field 'rlPerson'", RelativeLayout.class);
    rlPersonView = view;
    // DebouncingOnClickListener drops further taps until its reset, posted to the main thread, has
    // run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFamily = Utils.findRequiredViewAsType(source, R.id.tv_family, "field 'tvFamily'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.xtablayout, "field 'tabLayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.rlDefault = Utils.findRequiredViewAsType(source, R.id.rl_default, "field 'rlDefault'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_fxcp, "field 'rl_fxcp' and method 'onViewClicked'");
    target.rl_fxcp = Utils.castView(view, R.id.rl_fxcp, "field 'rl_fxcp'", RelativeLayout.class);
    rlFxcpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jhs, "field 'rl_jhs' and method 'onViewClicked'");
    target.rl_jhs = Utils.castView(view, R.id.rl_jhs, "field 'rl_jhs'", RelativeLayout.class);
    rlJhsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bd, "field 'rl_bd' and method 'onViewClicked'");
    target.rl_bd = Utils.castView(view, R.id.rl_bd, "field 'rl_bd'", RelativeLayout.class);
    rlBdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.llLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'llLine'", LinearLayout.class);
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
    // vLine is declared as a plain View, so no cast is needed.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvLaiyuan = Utils.findRequiredViewAsType(source, R.id.tv_laiyuan, "field 'tvLaiyuan'", TextView.class);
    target.tvHudong = Utils.findRequiredViewAsType(source, R.id.tv_hudong, "field 'tvHudong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Star taps reach onViewClicked, which sends the star request; the debounce limits how many
    // requests a quick double tap can start.
    view = Utils.findRequiredView(source, R.id.iv_star, "field 'ivStar' and method 'onViewClicked'");
    target.ivStar = Utils.castView(view, R.id.iv_star, "field 'ivStar'", ImageView.class);
    ivStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_tag, "field 'tvEditTag' and method 'onViewClicked'");
    target.tvEditTag = Utils.castView(view, R.id.tv_edit_tag, "field 'tvEditTag'", TextView.class);
    tvEditTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvJtcyName = Utils.findRequiredViewAsType(source, R.id.tv_jtcy_name, "field 'tvJtcyName'", TextView.class);
    target.tvJtcyNumer = Utils.findRequiredViewAsType(source, R.id.tv_jtcy_numer, "field 'tvJtcyNumer'", TextView.class);
    target.tvBdName = Utils.findRequiredViewAsType(source, R.id.tv_bd_name, "field 'tvBdName'", TextView.class);
    target.tvBdNumer = Utils.findRequiredViewAsType(source, R.id.tv_bd_numer, "field 'tvBdNumer'", TextView.class);
    target.tvJhsName = Utils.findRequiredViewAsType(source, R.id.tv_jhs_name, "field 'tvJhsName'", TextView.class);
    target.tvJhsNumer = Utils.findRequiredViewAsType(source, R.id.tv_jhs_numer, "field 'tvJhsNumer'", TextView.class);
    target.tvFxcpName = Utils.findRequiredViewAsType(source, R.id.tv_fxcp_name, "field 'tvFxcpName'", TextView.class);
    target.tvFxcpNumer = Utils.findRequiredViewAsType(source, R.id.tv_fxcp_numer, "field 'tvFxcpNumer'", TextView.class);
    target.ivAddCus = Utils.findRequiredViewAsType(source, R.id.iv_add_cus, "field 'ivAddCus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_jtcy, "field 'rlJtcy' and method 'onViewClicked'");
    target.rlJtcy = Utils.castView(view, R.id.rl_jtcy, "field 'rlJtcy'", RelativeLayout.class);
    rlJtcyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mFlowLayout is only located here; it gets its tag adapter after each successful detail load
    // in the activity.
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
  }

  /**
   * The activity's fields are nulled first, then the listeners are removed through the views held
   * in this object, which is why those views are kept separately.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomerDetail2Activity target = this.target;
    // A second call throws IllegalStateException, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so activity code must not use them
    // once unbound.
    target.ivHeadimage = null;
    target.tvName = null;
    target.rlPerson = null;
    target.tvFamily = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.ivDefault = null;
    target.rlDefault = null;
    target.rl_fxcp = null;
    target.rl_jhs = null;
    target.rl_bd = null;
    target.ivLeft = null;
    target.tvCenter = null;
    target.llLine = null;
    target.ivRight = null;
    target.tvRight = null;
    target.vLine = null;
    target.tvLaiyuan = null;
    target.tvHudong = null;
    target.tvTitle = null;
    target.ivStar = null;
    target.tvEditTag = null;
    target.tvJtcyName = null;
    target.tvJtcyNumer = null;
    target.tvBdName = null;
    target.tvBdNumer = null;
    target.tvJhsName = null;
    target.tvJhsNumer = null;
    target.tvFxcpName = null;
    target.tvFxcpNumer = null;
    target.ivAddCus = null;
    target.rlJtcy = null;
    target.mFlowLayout = null;

    // Removing each listener releases the anonymous listener that refers to the activity, and the
    // saved view is then dropped.
    rlPersonView.setOnClickListener(null);
    rlPersonView = null;
    rlFxcpView.setOnClickListener(null);
    rlFxcpView = null;
    rlJhsView.setOnClickListener(null);
    rlJhsView = null;
    rlBdView.setOnClickListener(null);
    rlBdView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    ivStarView.setOnClickListener(null);
    ivStarView = null;
    tvEditTagView.setOnClickListener(null);
    tvEditTagView = null;
    rlJtcyView.setOnClickListener(null);
    rlJtcyView = null;
  }
}
