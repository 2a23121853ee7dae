/*
 * Binds ResetPwd's nine views, the phone, code and password inputs among them, and unbind releases
 * them. The constructor fills each field from the root view and sends clicks on back, next, send
 * code and switch to one onViewClicked. These four views are kept here because unbind nulls the
 * activity's fields first and then needs them to remove the listeners. A missing id or a wrong
 * view type fails at binding time with the field named in the message.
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
 * ButterKnife binding for ResetPwd: looks up each bound view by id and casts it to the
 * field's type (a missing id throws IllegalStateException naming the field),
 * sends clicks to onViewClicked, and unbind undoes this once.
 */
public class ResetPwd_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which is how a repeated unbind is detected.
     */
    private ResetPwd target;

    /**
     * These four views are the only ones with click listeners, and are kept here for unbind.
     */
    private View viewIvBack;
    private View viewTvNext;
    private View viewTvSendVerifcode;
    private View viewIvSwitch;

    @UiThread
    public ResetPwd_ViewBinding(ResetPwd target) {
        // Searches the window's decor view, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetPwd_ViewBinding(final ResetPwd target, View source) {
        this.target = target;

        View view;
        // The description string is only used in the exception thrown when iv_back is missing or
        // is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener drops a click that comes before the previous click's reset is
        // posted back, so a double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title, edit, phone and code views are only looked up; this binding gives them no
        // listeners.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.etVerifCode = Utils.findRequiredViewAsType(source, R.id.et_verifcode, "field 'etVerifCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        viewTvNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Next, send code, back and switch all go to this one method, which must tell them
                // apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        // The message names the field tvSendVeriCode, which is the name the activity declares,
        // while the id is tv_send_verifcode.
        view = Utils.findRequiredView(source, R.id.tv_send_verifcode, "field 'tvSendVeriCode' and method 'onViewClicked'");
        target.tvSendVeriCode = Utils.castView(view, R.id.tv_send_verifcode, "field 'tvSendVeriCode'", TextView.class);
        viewTvSendVerifcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The password input is only looked up and has no listener.
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        // The switch icon is bound like the other click views: looked up, cast, kept for unbind
        // and given the shared handler.
        view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onViewClicked'");
        target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
        viewIvSwitch = view;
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
        ResetPwd target = this.target;
        // A repeated unbind throws at this point, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvEdit = null;
        target.tvPhone = null;
        target.etVerifCode = null;
        target.tvNext = null;
        target.tvSendVeriCode = null;
        target.etPwd = null;
        target.ivSwitch = null;

        // Removing the listeners stops the anonymous classes, which capture target, from keeping
        // the activity reachable through its views.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
        viewTvSendVerifcode.setOnClickListener(null);
        viewTvSendVerifcode = null;
        viewIvSwitch.setOnClickListener(null);
        viewIvSwitch = null;
    }
}
