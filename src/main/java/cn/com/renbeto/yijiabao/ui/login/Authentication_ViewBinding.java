/*
 * Binds Authentication's eight ButterKnife fields to views under a root and forwards taps on the
 * submit, back and second-button views to onViewClicked. Each clickable view is looked up once,
 * cast to its field type and kept here so unbind can clear its listener. The two edit fields, the
 * title, the right icon and the right text are only assigned. unbind nulls every field on the
 * activity and can run only once.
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

public class Authentication_ViewBinding implements Unbinder {
    private Authentication target;
    private View tvNextView;
    private View ivLeftView;
    private View tvNext2View;

    @UiThread
    public Authentication_ViewBinding(Authentication authentication) {
        // Searches the window's decor view, so the content view has to be set before this runs.
        this(authentication, authentication.getWindow().getDecorView());
    }

    @UiThread
    public Authentication_ViewBinding(final Authentication authentication, View view) {
        this.target = authentication;
        // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is
        // not an EditText, so the layout must keep these ids and types.
        authentication.etName = Utils.findRequiredViewAsType(view, R.id.et_name, "field 'etName'", EditText.class);
        authentication.etIdcard = Utils.findRequiredViewAsType(view, R.id.et_idcard, "field 'etIdcard'", EditText.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        authentication.tvNext = Utils.castView(findRequiredView, R.id.tv_next, "field 'tvNext'", TextView.class);
        this.tvNextView = findRequiredView;
        // All three listeners call the same onViewClicked, which chooses the action by view id.
        // The debouncing base class filters rapid repeat taps.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                authentication.onViewClicked(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        authentication.ivLeft = Utils.castView(findRequiredView2, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        this.ivLeftView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                authentication.onViewClicked(view2);
            }
        });
        authentication.tvCenter = Utils.findRequiredViewAsType(view, R.id.tv_center, "field 'tvCenter'", TextView.class);
        authentication.ivRight = Utils.findRequiredViewAsType(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        // tvRight is bound without a listener, so taps on it are not handled by this binding.
        authentication.tvRight = Utils.findRequiredViewAsType(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        View findRequiredView3 = Utils.findRequiredView(view, R.id.tv_next2, "field 'tvNext2' and method 'onViewClicked'");
        authentication.tvNext2 = Utils.castView(findRequiredView3, R.id.tv_next2, "field 'tvNext2'", TextView.class);
        this.tvNext2View = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                authentication.onViewClicked(view2);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Authentication authentication = this.target;
        // target serves as the bound flag: null means unbind already ran, and a second call
        // throws.
        if (authentication == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        authentication.etName = null;
        authentication.etIdcard = null;
        authentication.tvNext = null;
        authentication.ivLeft = null;
        authentication.tvCenter = null;
        authentication.ivRight = null;
        authentication.tvRight = null;
        authentication.tvNext2 = null;
        // Listeners are removed from the kept views so they stop calling into the finished
        // activity.
        this.tvNextView.setOnClickListener(null);
        this.tvNextView = null;
        this.ivLeftView.setOnClickListener(null);
        this.ivLeftView = null;
        this.tvNext2View.setOnClickListener(null);
        this.tvNext2View = null;
    }
}
