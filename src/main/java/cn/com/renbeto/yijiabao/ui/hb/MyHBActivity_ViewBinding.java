/*
 * Binds MyHBActivity's views once, when the activity is created, and unbind releases them when it
 * is destroyed. The constructor looks up five views under the root, stores them in the activity's
 * fields, and sends clicks on the back and edit views to the same onViewClicked. The two click
 * views are also kept here, so unbind can detach their listeners after it has nulled the
 * activity's fields.
 */
package cn.com.renbeto.yijiabao.ui.hb;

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

/**
 * ButterKnife binding for MyHBActivity: looks up each bound view by id and casts it to the
 * field's type (a missing id throws IllegalStateException naming the field),
 * sends clicks to onViewClicked, and unbind undoes this once.
 */
public class MyHBActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private MyHBActivity target;

    /**
     * Kept only so unbind can remove the click listeners, because the activity's fields are nulled
     * first.
     */
    private View viewIvBack;
    private View viewTvEdit;

    @UiThread
    public MyHBActivity_ViewBinding(MyHBActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set, or
        // each required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyHBActivity_ViewBinding(final MyHBActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message when the id is missing or
        // has the wrong type.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener drops a second click that arrives before the first click's reset
        // is posted back to the main thread, so a double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The back and edit views share this handler, so onViewClicked must tell them
                // apart by the view it is given.
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        viewTvEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyHBActivity target = this.target;
        // A second unbind fails at this point, not with a NullPointerException further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvEdit = null;
        target.recycler = null;
        target.swipeLayout = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // classes, which capture target.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvEdit.setOnClickListener(null);
        viewTvEdit = null;
    }
}
