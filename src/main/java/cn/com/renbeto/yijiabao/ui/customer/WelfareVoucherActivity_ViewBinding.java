/*
 * Looks up the list, swipe layout, title, four status tabs and back button of a
 * WelfareVoucherActivity by id and assigns them to the activity's fields. Clicks on the tabs and
 * the back button are sent to its onViewClicked(View). These five clickable views are also kept
 * privately so unbind can detach their listeners after the activity's fields are nulled. Construct
 * it once the content view is set; unbind may run only once.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class WelfareVoucherActivity_ViewBinding implements Unbinder {
	/**
	 * Null after unbind; a second unbind detects this and throws.
	 */
	private WelfareVoucherActivity target;

	private View viewIvBack;
	private View viewTvWsy;
	private View viewTvYsy;
	private View viewTvYgq;
	private View viewTvAll;

	@UiThread
	public WelfareVoucherActivity_ViewBinding(WelfareVoucherActivity target) {
		// Uses the window's decor view as the search root, so the layout must already be inflated
		// into the activity.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public WelfareVoucherActivity_ViewBinding(final WelfareVoucherActivity target, View source) {
		this.target = target;

		View view;
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
		target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
		target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvCenter'", TextView.class);
		// Required lookup: a missing id fails here with a message naming the field and method, and
		// castView fails if the view is not a TextView.
		view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
		target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
		viewTvAll = view;
		// The listener captures target and forwards the clicked view, which onViewClicked tells
		// apart by id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_wsy, "field 'tvWSY' and method 'onViewClicked'");
		target.tvWSY = Utils.castView(view, R.id.tv_wsy, "field 'tvWSY'", TextView.class);
		viewTvWsy = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_ysy, "field 'tvYSY' and method 'onViewClicked'");
		target.tvYSY = Utils.castView(view, R.id.tv_ysy, "field 'tvYSY'", TextView.class);
		viewTvYsy = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_ygq, "field 'tvYGQ' and method 'onViewClicked'");
		target.tvYGQ = Utils.castView(view, R.id.tv_ygq, "field 'tvYGQ'", TextView.class);
		viewTvYgq = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The back button goes through the same click path; onViewClicked handles its id by
		// finishing the activity.
		view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
		target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
		viewIvBack = view;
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
		// Held in a local so the activity's fields can still be cleared after this.target is
		// nulled.
		WelfareVoucherActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecyclerView = null;
		target.mSwipeRefreshLayout = null;
		target.tvCenter = null;
		target.tvAll = null;
		target.tvWSY = null;
		target.tvYSY = null;
		target.tvYGQ = null;
		target.ivBack = null;

		// Detaching each listener releases the captured activity reference that the view would
		// otherwise keep.
		viewTvAll.setOnClickListener(null);
		viewTvAll = null;
		viewTvWsy.setOnClickListener(null);
		viewTvWsy = null;
		viewTvYsy.setOnClickListener(null);
		viewTvYsy = null;
		viewTvYgq.setOnClickListener(null);
		viewTvYgq = null;
		viewIvBack.setOnClickListener(null);
		viewIvBack = null;
	}
}
