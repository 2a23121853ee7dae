/*
 * Looks up the views of a VisiterDetailActivity layout by id, stores each on the activity's
 * fields, and routes clicks on eight of them to the activity's single onViewClicked(View) handler.
 * The constructor does every lookup and all listener wiring in one pass. The clickable views are
 * also kept in private fields so that unbind can detach their listeners after the activity's
 * fields have been nulled. Construct it once the activity's content is in place, and call unbind
 * at most once, since a second call throws.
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

public class VisiterDetailActivity_ViewBinding implements Unbinder {
	/**
	 * The activity being bound; unbind sets it to null, and that null value is how a repeated
	 * unbind is detected.
	 */
	private VisiterDetailActivity target;

	/**
	 * Private references to the clickable views, kept separately because unbind nulls the
	 * activity's fields first and still needs these views to remove their click listeners.
	 */
	private View viewIvLeft;
	private View viewTvRight;
	private View viewIvGuanlian;
	private View viewRlPerson;
	private View viewIvAddCus;
	private View viewLlPlan;
	private View viewLlRisk;
	private View viewLlTaluo;

	@UiThread
	public VisiterDetailActivity_ViewBinding(VisiterDetailActivity target) {
		// Searches from the window's decor view, so the activity's content view must already be
		// set; otherwise the required lookups below fail.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public VisiterDetailActivity_ViewBinding(final VisiterDetailActivity target, View source) {
		this.target = target;

		View view;
		// Fails with an exception if source has no view with this id; the description text is used
		// in that error to name the field and method that needed it.
		view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
		// Also fails if the found view is not an ImageView, so a change of this view's type in the
		// layout surfaces here at bind time.
		target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
		viewIvLeft = view;
		// The anonymous listener captures target and passes the clicked view through, so
		// onViewClicked must tell the views apart by id; the debouncing base class drops rapid
		// repeat clicks.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
		target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
		target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
		viewTvRight = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
		target.ivHeadimage = Utils.findRequiredViewAsType(source, R.id.iv_headimage, "field 'ivHeadimage'", ImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.tvLaiyuan = Utils.findRequiredViewAsType(source, R.id.tv_laiyuan, "field 'tvLaiyuan'", TextView.class);
		target.tvHudong = Utils.findRequiredViewAsType(source, R.id.tv_hudong, "field 'tvHudong'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_guanlian, "field 'ivGuanlian' and method 'onViewClicked'");
		target.ivGuanlian = Utils.castView(view, R.id.iv_guanlian, "field 'ivGuanlian'", ImageView.class);
		viewIvGuanlian = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_person, "field 'rlPerson' and method 'onViewClicked'");
		target.rlPerson = Utils.castView(view, R.id.rl_person, "field 'rlPerson'", RelativeLayout.class);
		viewRlPerson = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvPlanSum = Utils.findRequiredViewAsType(source, R.id.tv_plan_sum, "field 'tvPlanSum'", TextView.class);
		target.tvFxSum = Utils.findRequiredViewAsType(source, R.id.tv_fx_sum, "field 'tvFxSum'", TextView.class);
		target.tvTaluoSum = Utils.findRequiredViewAsType(source, R.id.tv_taluo_sum, "field 'tvTaluoSum'", TextView.class);
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.xtablayout, "field 'tabLayout'", XTabLayout.class);
		// Bound as a plain View with no cast, so any view type with this id is accepted.
		target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
		target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
		target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
		target.rlDefault = Utils.findRequiredViewAsType(source, R.id.rl_default, "field 'rlDefault'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.iv_add_cus, "field 'ivAddCus' and method 'onViewClicked'");
		target.ivAddCus = Utils.castView(view, R.id.iv_add_cus, "field 'ivAddCus'", ImageView.class);
		viewIvAddCus = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", LinearLayout.class);
		// Same find, cast, store and listen sequence as above, applied to the three LinearLayout
		// rows whose field names are used as they stand.
		view = Utils.findRequiredView(source, R.id.ll_plan, "field 'll_plan' and method 'onViewClicked'");
		target.ll_plan = Utils.castView(view, R.id.ll_plan, "field 'll_plan'", LinearLayout.class);
		viewLlPlan = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_risk, "field 'll_risk' and method 'onViewClicked'");
		target.ll_risk = Utils.castView(view, R.id.ll_risk, "field 'll_risk'", LinearLayout.class);
		viewLlRisk = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_taluo, "field 'll_taluo' and method 'onViewClicked'");
		target.ll_taluo = Utils.castView(view, R.id.ll_taluo, "field 'll_taluo'", LinearLayout.class);
		viewLlTaluo = view;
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
		// Copied to a local before this.target is cleared so the remaining lines can still reach
		// the activity.
		VisiterDetailActivity target = this.target;
		// A second unbind finds target already null and throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling every bound field lets the views be released even if the activity object
		// outlives its layout.
		target.ivLeft = null;
		target.tvCenter = null;
		target.ivRight = null;
		target.tvRight = null;
		target.rlTitle = null;
		target.ivHeadimage = null;
		target.tvName = null;
		target.tvLaiyuan = null;
		target.tvHudong = null;
		target.ivGuanlian = null;
		target.rlPerson = null;
		target.tvPlanSum = null;
		target.tvFxSum = null;
		target.tvTaluoSum = null;
		target.tabLayout = null;
		target.vLine = null;
		target.viewpager = null;
		target.ivDefault = null;
		target.rlDefault = null;
		target.ivAddCus = null;
		target.mainContent = null;
		target.ll_plan = null;
		target.ll_risk = null;
		target.ll_taluo = null;

		// Removing each listener drops the anonymous listener, and with it the captured activity
		// reference held by the view; the private reference is then cleared too.
		viewIvLeft.setOnClickListener(null);
		viewIvLeft = null;
		viewTvRight.setOnClickListener(null);
		viewTvRight = null;
		viewIvGuanlian.setOnClickListener(null);
		viewIvGuanlian = null;
		viewRlPerson.setOnClickListener(null);
		viewRlPerson = null;
		viewIvAddCus.setOnClickListener(null);
		viewIvAddCus = null;
		viewLlPlan.setOnClickListener(null);
		viewLlPlan = null;
		viewLlRisk.setOnClickListener(null);
		viewLlRisk = null;
		viewLlTaluo.setOnClickListener(null);
		viewLlTaluo = null;
	}
}
