/*
 * Connects a ResetPhone screen to its layout. The constructor finds seven views by id, stores them
 * in the screen's fields and routes clicks on three of them to onViewClicked. unbind clears those
 * fields and listeners again. Each lookup throws if its view is absent, and unbind works only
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

public class ResetPhone_ViewBinding implements Unbinder {
    private ResetPhone target;

    /**
     * Kept only so unbind can remove the click listeners; the screen's own fields are nulled
     * separately.
     */
    private View viewIvBack;
    private View viewTvNext;
    private View viewTvSendVerifCode;

    @UiThread
    public ResetPhone_ViewBinding(ResetPhone target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetPhone_ViewBinding(final ResetPhone target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // The listener captures target, which links this view back to the screen until unbind
        // detaches it. The debouncing base drops quick repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler are found and cast in a single call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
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
        view = Utils.findRequiredView(source, R.id.tv_send_verifcode, "field 'tvSendVeriCode' and method 'onViewClicked'");
        target.tvSendVeriCode = Utils.castView(view, R.id.tv_send_verifcode, "field 'tvSendVeriCode'", TextView.class);
        viewTvSendVerifCode = view;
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
        ResetPhone target = this.target;
        // Calling unbind twice fails here, before the view fields that are already null would be
        // used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvEdit = null;
        target.tvPhone = null;
        target.etVerifCode = null;
        target.tvNext = null;
        target.tvSendVeriCode = null;

        // Detaching the listeners drops the views' hold on the screen through the captured target.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
        viewTvSendVerifCode.setOnClickListener(null);
        viewTvSendVerifCode = null;
    }
}
