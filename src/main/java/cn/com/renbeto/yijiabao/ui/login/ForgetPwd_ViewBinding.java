/*
 * Binds ForgetPwd's seven views when the activity is created, and unbind releases them. The
 * constructor fills each field from the root view, and clicks on the back, delete and next views
 * all go to one onViewClicked. Those three views are also kept here, so unbind can remove their
 * listeners after the activity's fields are nulled. Because ResetPwdLoginActivity extends
 * ForgetPwd, its fields are the ones filled when this binding is used for it.
 */
package cn.com.renbeto.yijiabao.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

/**
 * ButterKnife binding for ForgetPwd: looks up each bound view by id and casts it to the
 * field's type (a missing id throws IllegalStateException naming the field),
 * sends clicks to onViewClicked, and unbind undoes this once.
 */
public class ForgetPwd_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which marks the binding as cleared and makes a second unbind throw.
     */
    private ForgetPwd target;

    /**
     * These three views hold the only click listeners, kept here so unbind can remove them.
     */
    private View viewIvBack;
    private View viewIvDelete;
    private View viewTvNext;

    @UiThread
    public ForgetPwd_ViewBinding(ForgetPwd target) {
        // The decor view is the search root, so the layout must be set before binding, or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPwd_ViewBinding(final ForgetPwd target, View source) {
        this.target = target;

        View view;
        // The description text appears only in the exception raised when iv_back is missing or is
        // not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // Debouncing ignores a click that arrives before the previous click's reset has run on the
        // main thread, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views call this one method, which has to branch on the
                // view's id.
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The phone input is only looked up; it gets no listener from this binding.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        // The delete icon is bound the same way as the back view: looked up, cast, kept and given
        // the shared click handler.
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        viewIvDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        viewTvNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ivEdit and tvEdit are looked up without listeners, so a click on them does nothing
        // through this binding.
        target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPwd target = this.target;
        // A second call throws at this point, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a later call is refused even if a line below throws.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.etPhone = null;
        target.ivDelete = null;
        target.tvNext = null;
        target.ivEdit = null;
        target.tvEdit = null;

        // Removing the listeners breaks the views' hold on the activity, which the anonymous
        // listeners capture as target.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvDelete.setOnClickListener(null);
        viewIvDelete = null;
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
    }
}
