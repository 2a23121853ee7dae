/*
 * Wires AuthFail's ButterKnife fields to views in its layout and routes taps on the back, confirm
 * and decline views to onViewClicked. The constructor looks up each id under the given root, and
 * unbind undoes that work. The three clickable views are held here so their listeners can be
 * removed later.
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

public class AuthFail_ViewBinding implements Unbinder {
    private AuthFail target;
    private View ivBackView;
    private View tvNextView;
    private View tvNextNoView;

    @UiThread
    public AuthFail_ViewBinding(AuthFail authFail) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(authFail, authFail.getWindow().getDecorView());
    }

    @UiThread
    public AuthFail_ViewBinding(final AuthFail authFail, View view) {
        this.target = authFail;
        // findRequiredView throws IllegalStateException naming this description if the id is
        // absent from the layout, so a renamed or removed view fails at bind time.
        View findRequiredView = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        authFail.ivBack = Utils.castView(findRequiredView, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.ivBackView = findRequiredView;
        // ButterKnife's debouncing listener filters rapid repeat taps before forwarding to
        // onViewClicked, which picks the action by view id.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                authFail.onViewClicked(view2);
            }
        });
        // The title has no click handler, so only the field is set and no reference is kept for
        // unbind.
        authFail.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        authFail.tvNext = Utils.castView(findRequiredView2, R.id.tv_next, "field 'tvNext'", TextView.class);
        this.tvNextView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                authFail.onViewClicked(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.tv_next_no, "field 'tvNextNo' and method 'onViewClicked'");
        authFail.tvNextNo = Utils.castView(findRequiredView3, R.id.tv_next_no, "field 'tvNextNo'", TextView.class);
        this.tvNextNoView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                authFail.onViewClicked(view2);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthFail authFail = this.target;
        // target is nulled on the first unbind, so a second call throws here instead of touching
        // cleared fields.
        if (authFail == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        authFail.ivBack = null;
        authFail.tvTitle = null;
        authFail.tvNext = null;
        authFail.tvNextNo = null;
        // Removing the listeners stops the kept views from calling into the finished activity.
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
        this.tvNextView.setOnClickListener(null);
        this.tvNextView = null;
        this.tvNextNoView.setOnClickListener(null);
        this.tvNextNoView = null;
    }
}
