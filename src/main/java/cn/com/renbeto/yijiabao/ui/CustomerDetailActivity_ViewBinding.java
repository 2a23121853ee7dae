/*
 * Binds the views of a customer detail screen to fields of a CustomerDetailActivity, wires six of
 * them to its onViewClicked handler, and undoes all of it in unbind. The constructor looks up each
 * view by resource id under a root view and casts it to the field's type. For each clickable view
 * it also keeps its own reference so the listener can be removed later. Every clickable view
 * routes to the same onViewClicked(View) and passes the clicked view, so that one handler receives
 * all six. unbind runs after construction, at most once; it clears the activity's fields first and
 * then detaches the listeners.
 */
package cn.com.renbeto.yijiabao.ui;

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

public class CustomerDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value means the bindings were already
     * cleared, and a second unbind then throws.
     */
    private CustomerDetailActivity target;

    /**
     * These references are kept apart from the activity's fields because unbind nulls those fields
     * before it removes the listeners from these same views.
     */
    private View tvAudioView;
    private View rlPersonView;
    private View tvFamilyView;
    private View ivLeftView;
    private View tvRightView;
    private View tvStateView;

    /**
     * The window's decor view is the search root, so the activity's content layout must already be
     * set; otherwise the required lookups below fail.
     */
    @UiThread
    public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerDetailActivity_ViewBinding(final CustomerDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the
        // id is missing from the layout or the view is not of the given class.
        target.ivHeadimage = Utils.findRequiredViewAsType(source, R.id.iv_headimage, "field 'ivHeadimage'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        View view;
        // Each clickable view is found once as a plain View, cast for the activity's field, and
        // stored here so that the same instance gets the listener and can later lose it.
        view = Utils.findRequiredView(source, R.id.tv_audio, "field 'tvAudio' and method 'onViewClicked'");
        target.tvAudio = Utils.castView(view, R.id.tv_audio, "field 'tvAudio'", TextView.class);
        tvAudioView = view;
        // DebouncingOnClickListener drops a click that arrives right after a previous one, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_person, "field 'rlPerson' and method 'onViewClicked'");
        target.rlPerson = Utils.castView(view, R.id.rl_person, "field 'rlPerson'", RelativeLayout.class);
        rlPersonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_family, "field 'tvFamily' and method 'onViewClicked'");
        target.tvFamily = Utils.castView(view, R.id.tv_family, "field 'tvFamily'", TextView.class);
        tvFamilyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.xtablayout, "field 'tabLayout'", XTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
        target.rlDefault = Utils.findRequiredViewAsType(source, R.id.rl_default, "field 'rlDefault'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_state, "field 'tv_state' and method 'onViewClicked'");
        target.tv_state = Utils.castView(view, R.id.tv_state, "field 'tv_state'", TextView.class);
        tvStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // vLine is bound without a type check, so it only needs to exist in the layout.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled before any cleanup, so a second
        // call sees null and throws instead of repeating the work.
        CustomerDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeadimage = null;
        target.tvName = null;
        target.tvAudio = null;
        target.rlPerson = null;
        target.tvFamily = null;
        target.tabLayout = null;
        target.viewpager = null;
        target.ivDefault = null;
        target.rlDefault = null;
        target.ivLeft = null;
        target.tvCenter = null;
        target.ivRight = null;
        target.tvRight = null;
        target.tv_state = null;
        target.vLine = null;
        target.mainContent = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold the activity through target.
        tvAudioView.setOnClickListener(null);
        tvAudioView = null;
        rlPersonView.setOnClickListener(null);
        rlPersonView = null;
        tvFamilyView.setOnClickListener(null);
        tvFamilyView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        tvStateView.setOnClickListener(null);
        tvStateView = null;
    }
}
