/*
 * Connects a Register screen to its layout. The constructor looks up ten views by id and assigns
 * them to the screen's fields, and it routes clicks on four of them to the screen's onViewClicked.
 * unbind later clears every one of those fields and listeners. Each lookup throws when its view is
 * missing or has the wrong type, so the layout must already be in place, and unbind may run only
 * once.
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

public class Register_ViewBinding implements Unbinder {
    private Register target;

    /**
     * These clickable views are kept only so unbind can detach their listeners after the screen's
     * own fields have been nulled.
     */
    private View viewIvBack;
    private View viewTvNext;
    private View viewTvSendVerifCode;
    private View viewIvSwitch;

    @UiThread
    public Register_ViewBinding(Register target) {
        // Uses the window's decor view as the search root, so the activity must already have set
        // its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Register_ViewBinding(final Register target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message, when the id is absent or
        // the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // Each click listener captures target, so the view holds a reference back to the screen
        // until unbind removes the listener. The debouncing base drops taps that arrive in quick
        // succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        target.tvVerifDesc = Utils.findRequiredViewAsType(source, R.id.tv_verif_desc, "field 'tvVerifDesc'", TextView.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.etVerifCode = Utils.findRequiredViewAsType(source, R.id.et_verifcode, "field 'etVerifCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        viewTvNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvXieYi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvXieYi'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_send_verifcode, "field 'tvSendVeriCode' and method 'onViewClicked'");
        target.tvSendVeriCode = Utils.castView(view, R.id.tv_send_verifcode, "field 'tvSendVeriCode'", TextView.class);
        viewTvSendVerifCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onViewClicked'");
        target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
        viewIvSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        Register target = this.target;
        // A second unbind call fails here rather than dereferencing the view fields below, which
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvEdit = null;
        target.tvVerifDesc = null;
        target.etPwd = null;
        target.etVerifCode = null;
        target.tvNext = null;
        target.tvXieYi = null;
        target.tvSendVeriCode = null;
        target.ivSwitch = null;

        // Removing the listeners breaks the views' link back to the screen through the captured
        // target.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
        viewTvSendVerifCode.setOnClickListener(null);
        viewTvSendVerifCode = null;
        viewIvSwitch.setOnClickListener(null);
        viewIvSwitch = null;
    }
}
