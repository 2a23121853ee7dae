/*
 * Binds CustomerInfoResetActivity's back icon, title, text editor and save button from its layout,
 * using ButterKnife's helpers. Clicks on the back icon and the save button go through debouncing
 * listeners to the activity's onViewClicked. unbind clears the activity's fields, then detaches
 * the two listeners, and throws if it is called a second time.
 */
package cn.com.renbeto.yijiabao.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class CustomerInfoResetActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private CustomerInfoResetActivity target;
    /**
     * The two clickable views are kept here so that unbind can detach their listeners after the
     * activity's fields have been cleared.
     */
    private View viewIvBack;
    private View viewBtnSave;

    @UiThread
    public CustomerInfoResetActivity_ViewBinding(CustomerInfoResetActivity target) {
        // Searches the whole window from the decor view, so the layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerInfoResetActivity_ViewBinding(final CustomerInfoResetActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The editor and title are only displayed and edited, so they get no listener and are not
        // kept here.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerInfoResetActivity target = this.target;
        // Calling unbind a second time throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.etContent = null;
        target.btnSave = null;

        // Detaching the listeners drops the views' references to the captured activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
    }
}
