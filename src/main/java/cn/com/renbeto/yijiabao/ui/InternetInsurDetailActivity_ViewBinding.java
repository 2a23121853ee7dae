/*
 * Connects InternetInsurDetailActivity's view fields and click handler to its layout. The
 * constructor finds each view by id under the source root, fails if a view is absent or of the
 * wrong class, and stores it directly in the activity's package-visible field. The back, share and
 * call views also get a listener that forwards to onViewClicked. Those three views are kept in
 * fields so that unbind can detach their listeners after it clears every bound reference, and
 * unbind may run only once.
 */
package cn.com.renbeto.yijiabao.ui;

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

public class InternetInsurDetailActivity_ViewBinding implements Unbinder {
  private InternetInsurDetailActivity target;

  private View backView;

  private View shareView;

  private View callView;

  /**
   * Uses the activity window's decor view as the root, so ids are searched across the whole window
   * content. The content view must already be set, or the required lookups fail.
   */
  @UiThread
  public InternetInsurDetailActivity_ViewBinding(InternetInsurDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InternetInsurDetailActivity_ViewBinding(final InternetInsurDetailActivity target,
      View source) {
    this.target = target;

    // One local variable is reused for each view that also needs a click listener. The other
    // fields use findRequiredViewAsType, which does the lookup and the cast in one step.
    View view;
    // findRequiredView throws an exception carrying this description when the id is missing, and
    // castView throws when the view is not an ImageView. So a layout change that drops or retypes
    // iv_back fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener shares one enabled flag among all its instances and re-enables it
    // on the next main-thread post. A second tap on any of these three views in the same pass of
    // the main loop is therefore dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.titbar = Utils.findRequiredViewAsType(source, R.id.titbar, "field 'titbar'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInsurNumber = Utils.findRequiredViewAsType(source, R.id.tv_insur_number, "field 'tvInsurNumber'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rl_phone_bbr = Utils.findRequiredViewAsType(source, R.id.rl_phone_bbr, "field 'rl_phone_bbr'", RelativeLayout.class);
    target.tvTouBaoRen = Utils.findRequiredViewAsType(source, R.id.tv_touBaoRen, "field 'tvTouBaoRen'", TextView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvBeiBaoRen = Utils.findRequiredViewAsType(source, R.id.tv_beiBaoRen, "field 'tvBeiBaoRen'", TextView.class);
    target.tvIdcardBbr = Utils.findRequiredViewAsType(source, R.id.tv_idcard_bbr, "field 'tvIdcardBbr'", TextView.class);
    target.tvPhoneBbr = Utils.findRequiredViewAsType(source, R.id.tv_phone_bbr, "field 'tvPhoneBbr'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tvBuyTime'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvStopTime = Utils.findRequiredViewAsType(source, R.id.tv_stop_time, "field 'tvStopTime'", TextView.class);
    target.tvZjbz = Utils.findRequiredViewAsType(source, R.id.tv_zjbz, "field 'tvZjbz'", TextView.class);
    target.tvQzbz = Utils.findRequiredViewAsType(source, R.id.tv_qzbz, "field 'tvQzbz'", TextView.class);
    target.tvBe = Utils.findRequiredViewAsType(source, R.id.tv_be, "field 'tvBe'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    // Share and call follow the back-button pattern: each is bound to its field, kept for unbind,
    // and routed to the same onViewClicked, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onViewClicked'");
    target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_call, "field 'rlCall' and method 'onViewClicked'");
    target.rlCall = Utils.castView(view, R.id.rl_call, "field 'rlCall'", RelativeLayout.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlScreenShot = Utils.findRequiredViewAsType(source, R.id.rl_screenShot, "field 'rlScreenShot'", LinearLayout.class);
  }

  /**
   * Clears the stored target first, so a second call throws "Bindings already cleared.". It then
   * nulls every bound field and removes the three click listeners, which hold the activity as
   * their captured target.
   */
  @Override
  @CallSuper
  public void unbind() {
    InternetInsurDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitleBar = null;
    target.titbar = null;
    target.tvTitle = null;
    target.tvInsurNumber = null;
    target.ivState = null;
    target.rlTop = null;
    target.rl_phone_bbr = null;
    target.tvTouBaoRen = null;
    target.tvIdcard = null;
    target.tvPhone = null;
    target.tvBeiBaoRen = null;
    target.tvIdcardBbr = null;
    target.tvPhoneBbr = null;
    target.tvCompanyName = null;
    target.tvMoney = null;
    target.tvBuyTime = null;
    target.tvStartTime = null;
    target.tvStopTime = null;
    target.tvZjbz = null;
    target.tvQzbz = null;
    target.tvBe = null;
    target.tvNext = null;
    target.rlShare = null;
    target.tvCustomer = null;
    target.rlCall = null;
    target.rlScreenShot = null;

    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    callView.setOnClickListener(null);
    callView = null;
  }
}
