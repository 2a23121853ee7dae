/*
 * Wires InternetInsurPoliActivity's views. The constructor fills five of the activity's fields
 * from the layout and routes clicks on the back and edit icons to onViewClicked. It keeps those
 * two views so unbind can detach their listeners. unbind nulls every field it set and may run only
 * once; a second call throws.
 */
package cn.com.renbeto.yijiabao.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * ButterKnife binding for InternetInsurPoliActivity: looks up each bound view by id and casts it to the
 * field's type (a missing id throws IllegalStateException naming the field),
 * sends clicks to onViewClicked, and unbind undoes this once.
 */
public class InternetInsurPoliActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses the null to detect a repeated call.
     */
    private InternetInsurPoliActivity target;

    private View viewIvBack;
    private View viewIvEdit;

    @UiThread
    public InternetInsurPoliActivity_ViewBinding(InternetInsurPoliActivity target) {
        // Searches the activity's whole window, starting at its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InternetInsurPoliActivity_ViewBinding(final InternetInsurPoliActivity target, View source) {
        this.target = target;

        View view;
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator7, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        // Looked up and cast in two steps because the same view must also be kept and given a
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // The listener captures target, so the view holds a reference to the activity until unbind
        // clears the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on, so onViewClicked can tell back from edit by its id.
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
        target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        viewIvEdit = view;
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
        InternetInsurPoliActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call sees null and throws.
        this.target = null;

        target.magicIndicator = null;
        target.mViewPager = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.ivEdit = null;

        // Detaching the listeners drops the views' captured references to the activity; the kept
        // view references are then released too.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvEdit.setOnClickListener(null);
        viewIvEdit = null;
    }
}
