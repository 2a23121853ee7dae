/*
 * Binds HomeFragment4's view fields and click handlers to views found by id under a given root
 * view, and undoes that in unbind. The constructor looks up twenty views with
 * findRequiredViewAsType, which checks that each view is present and of the right class, and
 * assigns them to the fragment's fields. It then wires three more views to the fragment's single
 * onViewClicked method through debouncing listeners. Those three views are kept here so unbind can
 * detach their listeners, and target is the only state that records whether the bindings are still
 * live.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.com.renbeto.yijiabao.R;

public class HomeFragment4_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind. A null value means the bindings were
   * already released, and unbind turns that into an exception.
   */
  private HomeFragment4 target;

  /**
   * These three clicked views have no field in the fragment, so this object keeps them in order to
   * remove their listeners in unbind.
   */
  private View viewBottomMessage;

  private View viewTvMoreCus;

  private View viewTvMoreProduct;

  /**
   * Must run on the UI thread. Any of the twenty-three ids missing from source makes the lookup
   * throw, and so does any of the twenty typed views being of another class, so the layout must
   * match all of them.
   */
  @UiThread
  public HomeFragment4_ViewBinding(final HomeFragment4 target, View source) {
    this.target = target;

    // Reused for each of the three clickable views before its reference is copied into the
    // matching field.
    View view;
    target.bottomTitle = Utils.findRequiredViewAsType(source, R.id.bottomTitle, "field 'bottomTitle'", AppCompatTextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.viewFlipperF = Utils.findRequiredViewAsType(source, R.id.viewFlipperF, "field 'viewFlipperF'", LinearLayout.class);
    target.tvBE = Utils.findRequiredViewAsType(source, R.id.tvBE, "field 'tvBE'", TextView.class);
    target.tvBD = Utils.findRequiredViewAsType(source, R.id.tvBD, "field 'tvBD'", TextView.class);
    target.llLxr = Utils.findRequiredViewAsType(source, R.id.ll_lxr, "field 'llLxr'", LinearLayout.class);
    target.rlDlr = Utils.findRequiredViewAsType(source, R.id.rl_dlr, "field 'rlDlr'", RelativeLayout.class);
    target.todayCount = Utils.findRequiredViewAsType(source, R.id.todayCount, "field 'todayCount'", TextView.class);
    target.todayTotal = Utils.findRequiredViewAsType(source, R.id.todayTotal, "field 'todayTotal'", TextView.class);
    target.tv_unreaded_count = Utils.findRequiredViewAsType(source, R.id.tv_unreaded_count, "field 'tv_unreaded_count'", TextView.class);
    target.ivKefu = Utils.findRequiredViewAsType(source, R.id.iv_kefu, "field 'ivKefu'", ImageView.class);
    target.llTuijian = Utils.findRequiredViewAsType(source, R.id.ll_tuijian, "field 'llTuijian'", LinearLayout.class);
    target.todayRecommend = Utils.findRequiredViewAsType(source, R.id.todayRecommend, "field 'todayRecommend'", ViewPager.class);
    target.dangqianchudan = Utils.findRequiredViewAsType(source, R.id.dangqianchudan, "field 'dangqianchudan'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    // The refresh layout is looked up under id shuaxin even though the fragment field is named
    // mSwipeRefreshLayout. The string argument only labels the error message when the lookup
    // fails.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.shuaxin, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_my_yeji = Utils.findRequiredViewAsType(source, R.id.tv_my_yeji, "field 'tv_my_yeji'", TextView.class);
    target.ll_yeji = Utils.findRequiredViewAsType(source, R.id.ll_yeji, "field 'll_yeji'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bottomMessage, "method 'onViewClicked'");
    viewBottomMessage = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap reaches onViewClicked once. All three views share that one handler, which receives the
    // clicked view as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_cus, "method 'onViewClicked'");
    viewTvMoreCus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_product, "method 'onViewClicked'");
    viewTvMoreProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulling the fields leaves the fragment holding no views once its view is gone, and removing
   * the listeners leaves the views holding no reference back to the fragment. A second call throws
   * IllegalStateException because target was cleared on the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomTitle = null;
    target.banner = null;
    target.viewFlipper = null;
    target.viewFlipperF = null;
    target.tvBE = null;
    target.tvBD = null;
    target.llLxr = null;
    target.rlDlr = null;
    target.todayCount = null;
    target.todayTotal = null;
    target.tv_unreaded_count = null;
    target.ivKefu = null;
    target.llTuijian = null;
    target.todayRecommend = null;
    target.dangqianchudan = null;
    target.scrollView = null;
    target.mSwipeRefreshLayout = null;
    target.tv_my_yeji = null;
    target.ll_yeji = null;
    target.mRecyclerView = null;

    // Listener removal needs the stored views, so it must run before those references are nulled.
    viewBottomMessage.setOnClickListener(null);
    viewBottomMessage = null;
    viewTvMoreCus.setOnClickListener(null);
    viewTvMoreCus = null;
    viewTvMoreProduct.setOnClickListener(null);
    viewTvMoreProduct = null;
  }
}
