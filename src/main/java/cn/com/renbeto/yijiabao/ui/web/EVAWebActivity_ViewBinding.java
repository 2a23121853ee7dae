/*
 * Wires EVAWebActivity's title-bar and reload views to its fields. The constructor looks up nine
 * views in the source view: five plain ones with a single typed lookup, and four clickable ones
 * with a lookup and then a cast. Each of the four clickable views forwards its click to the one
 * onViewClicked(View), which must tell them apart by id. Those four views are also kept here, so
 * unbind can detach their listeners after nulling the activity's fields.
 */
package cn.com.renbeto.yijiabao.ui.web;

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

/**
 * ButterKnife binding for EVAWebActivity: looks up each bound view by id and casts it to the
 * field's type (a missing id throws IllegalStateException naming the field),
 * sends clicks to onViewClicked, and unbind undoes this once.
 */
public class EVAWebActivity_ViewBinding implements Unbinder {
    private EVAWebActivity target;

    private View viewIvLeft;
    private View viewIvRight;
    private View viewTvClose;
    private View viewTvRight;

    @UiThread
    public EVAWebActivity_ViewBinding(EVAWebActivity target) {
        // Uses the window's decor view as the search root, so the activity must have set its
        // content view before this runs, or every lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EVAWebActivity_ViewBinding(final EVAWebActivity target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the exception message thrown when iv_left is absent
        // from the layout.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        // Held so unbind can clear this view's listener; without it the view would keep the
        // anonymous listener and, through it, the activity.
        viewIvLeft = view;
        // ButterKnife's debouncing listener ignores clicks on any debounced view that arrive
        // before the main thread has re-enabled clicks after the previous one, so a fast double
        // tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        viewIvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler need no stored reference: one typed lookup assigns them, and
        // unbind only nulls the field.
        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", RelativeLayout.class);
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        target.reloadView = Utils.findRequiredViewAsType(source, R.id.reloadView, "field 'reloadView'", LinearLayout.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", TextView.class);
        target.fatherView = Utils.findRequiredViewAsType(source, R.id.fatherView, "field 'fatherView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'onViewClicked'");
        target.tv_close = Utils.castView(view, R.id.tv_close, "field 'tv_close'", TextView.class);
        viewTvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EVAWebActivity target = this.target;
        // A second unbind call fails fast instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.ivRight = null;
        target.title_bar = null;
        target.tvCenter = null;
        target.reloadView = null;
        target.reload = null;
        target.fatherView = null;
        target.tv_close = null;
        target.tvRight = null;

        // Listeners are detached only after the fields are cleared; the constructor set each
        // stored view, so none is null here on a first unbind.
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewIvRight.setOnClickListener(null);
        viewIvRight = null;
        viewTvClose.setOnClickListener(null);
        viewTvClose = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
    }
}
