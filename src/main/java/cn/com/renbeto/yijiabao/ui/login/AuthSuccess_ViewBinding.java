/*
 * Connects AuthSuccess's seven ButterKnife fields to views under a root and sends taps on back and
 * confirm to onViewClicked. Only those two views get listeners and are kept here. The title, name,
 * ID and both edit views are only assigned. unbind nulls every field and removes the two
 * listeners, after which the binding cannot be used again.
 */
package cn.com.renbeto.yijiabao.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class AuthSuccess_ViewBinding implements Unbinder {
    private AuthSuccess target;
    private View ivBackView;
    private View tvNextView;

    @UiThread
    public AuthSuccess_ViewBinding(AuthSuccess authSuccess) {
        // Uses the decor view as the search root, so setContentView must have run first.
        this(authSuccess, authSuccess.getWindow().getDecorView());
    }

    @UiThread
    public AuthSuccess_ViewBinding(final AuthSuccess authSuccess, View view) {
        this.target = authSuccess;
        // A missing id throws IllegalStateException with this description, so layout ids and field
        // names must stay in step.
        View findRequiredView = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        authSuccess.ivBack = Utils.castView(findRequiredView, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.ivBackView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                authSuccess.onViewClicked(view2);
            }
        });
        authSuccess.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        authSuccess.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        authSuccess.tvNext = Utils.castView(findRequiredView2, R.id.tv_next, "field 'tvNext'", TextView.class);
        this.tvNextView = findRequiredView2;
        // Both listeners forward to the same onViewClicked, which tells them apart by view id.
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                authSuccess.onViewClicked(view2);
            }
        });
        authSuccess.tvIdcard = Utils.findRequiredViewAsType(view, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
        // tvEdit and ivEdit are bound with no click handler, so tapping them does nothing through
        // this binding.
        authSuccess.tvEdit = Utils.findRequiredViewAsType(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        authSuccess.ivEdit = Utils.findRequiredViewAsType(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthSuccess authSuccess = this.target;
        // Guards against a second unbind: target is nulled below, so a repeat call throws instead
        // of touching cleared fields.
        if (authSuccess == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        authSuccess.ivBack = null;
        authSuccess.tvTitle = null;
        authSuccess.tvName = null;
        authSuccess.tvNext = null;
        authSuccess.tvIdcard = null;
        authSuccess.tvEdit = null;
        authSuccess.ivEdit = null;
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
        this.tvNextView.setOnClickListener(null);
        this.tvNextView = null;
    }
}
