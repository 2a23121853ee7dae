/*
 * Binds MapMainActivity's four title-bar views, and unbind releases them. Only tv_center gets a
 * click listener, which calls onViewClicked with no arguments, and it is the only view kept here
 * so unbind can remove that listener. The back icon, right text and right icon are only looked up.
 */
package cn.com.renbeto.yijiabao.ui.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

/**
 * ButterKnife binding for MapMainActivity: looks up each bound view by id and casts it to the
 * field's type (a missing id throws IllegalStateException naming the field),
 * sends clicks to onViewClicked, and unbind undoes this once.
 */
public class MapMainActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which makes a second unbind throw.
     */
    private MapMainActivity target;

    /**
     * The only view kept, because tvCenter is the only view here with a listener.
     */
    private View viewTvCenter;

    @UiThread
    public MapMainActivity_ViewBinding(MapMainActivity target) {
        // Searches the window's decor view, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MapMainActivity_ViewBinding(final MapMainActivity target, View source) {
        this.target = target;

        View view;
        // ivLeft is only looked up; any click handling for it has to be set up by the activity
        // itself.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_center, "field 'tvCenter' and method 'onViewClicked'");
        target.tvCenter = Utils.castView(view, R.id.tv_center, "field 'tvCenter'", TextView.class);
        viewTvCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // With a single click view, the handler takes no view argument and needs no id
                // check.
                target.onViewClicked();
            }
        });
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MapMainActivity target = this.target;
        // Refuses a repeated unbind before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvCenter = null;
        target.tvRight = null;
        target.ivRight = null;

        // Removing the listener stops it, through its captured target, from keeping the activity
        // reachable from the view.
        viewTvCenter.setOnClickListener(null);
        viewTvCenter = null;
    }
}
