/*
 * Connects YSLDActivity to its layout. The constructor looks up sixteen views by id and stores
 * them in the activity's fields. Nine of those views also get a debouncing click listener that
 * forwards to target.onClick, and those nine are kept in this object's own fields so their
 * listeners can be detached later. unbind nulls every activity field and removes each listener,
 * and it can run only once.
 */
package cn.com.renbeto.yijiabao.ui.hb;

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

public class YSLDActivity_ViewBinding implements Unbinder {
    private YSLDActivity target;

    /**
     * These references exist only so unbind can remove the click listeners, since it nulls the
     * activity's fields first.
     */
    private View ivLeftView;
    private View tvFzjgView;
    private View tvYfqView;
    private View tvDlrView;
    private View tvBxgsView;
    private View tvCpmcView;
    private View tvJfnqView;
    private View tvSubmitView;
    private View tvTbrqView;

    /**
     * Searches the whole window decor view, so the activity's content view must already be set.
     * Otherwise the required lookups below fail.
     */
    @UiThread
    public YSLDActivity_ViewBinding(YSLDActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup's description string names the field, and the method where there is one, for the
     * error raised when that id is missing from source.
     */
    @UiThread
    public YSLDActivity_ViewBinding(final YSLDActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views are found once as plain Views, then cast with a type check, so the same
        // View object can get the listener and be kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // ButterKnife's debouncing listener ignores a tap that comes right after another bound
        // click before it resets, so a fast double tap calls target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view goes to the same onClick, which has to tell them apart by
                // the view passed in.
                target.onClick(v);
            }
        });
        // Views with no handler are found and type-checked in one call, and no reference is kept
        // because unbind has no listener to remove.
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_fzjg, "field 'tvFzjg' and method 'onClick'");
        target.tvFzjg = Utils.castView(view, R.id.tv_fzjg, "field 'tvFzjg'", TextView.class);
        tvFzjgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etFzjgjc = Utils.findRequiredViewAsType(source, R.id.et_fzjgjc, "field 'etFzjgjc'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_yfq, "field 'tvYfq' and method 'onClick'");
        target.tvYfq = Utils.castView(view, R.id.tv_yfq, "field 'tvYfq'", TextView.class);
        tvYfqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dlr, "field 'tvDlr' and method 'onClick'");
        target.tvDlr = Utils.castView(view, R.id.tv_dlr, "field 'tvDlr'", TextView.class);
        tvDlrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etDlibm = Utils.findRequiredViewAsType(source, R.id.et_dlibm, "field 'etDlibm'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_bxgs, "field 'tvBxgs' and method 'onClick'");
        target.tvBxgs = Utils.castView(view, R.id.tv_bxgs, "field 'tvBxgs'", TextView.class);
        tvBxgsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etBxgsjc = Utils.findRequiredViewAsType(source, R.id.et_bxgsjc, "field 'etBxgsjc'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_cpmc, "field 'tvCpmc' and method 'onClick'");
        target.tvCpmc = Utils.castView(view, R.id.tv_cpmc, "field 'tvCpmc'", TextView.class);
        tvCpmcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etCpjc = Utils.findRequiredViewAsType(source, R.id.et_cpjc, "field 'etCpjc'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_jfnq, "field 'tvJfnq' and method 'onClick'");
        target.tvJfnq = Utils.castView(view, R.id.tv_jfnq, "field 'tvJfnq'", TextView.class);
        tvJfnqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etBf = Utils.findRequiredViewAsType(source, R.id.et_bf, "field 'etBf'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tbrq, "field 'tvTbrq' and method 'onClick'");
        target.tvTbrq = Utils.castView(view, R.id.tv_tbrq, "field 'tvTbrq'", TextView.class);
        tvTbrqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ivRight is only bound as a field here, with no click listener attached.
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local so it can be checked and cleared before its fields are
        // nulled.
        YSLDActivity target = this.target;
        // A second unbind finds target null and throws instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind call fails at the check above.
        this.target = null;
        target.ivLeft = null;
        target.tvCenter = null;
        target.tvFzjg = null;
        target.etFzjgjc = null;
        target.tvYfq = null;
        target.tvDlr = null;
        target.etDlibm = null;
        target.tvBxgs = null;
        target.etBxgsjc = null;
        target.tvCpmc = null;
        target.etCpjc = null;
        target.tvJfnq = null;
        target.etBf = null;
        target.tvSubmit = null;
        target.tvTbrq = null;
        target.ivRight = null;
        // The anonymous listeners capture the final target, so removing them stops the views from
        // keeping the activity reachable after unbind.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvFzjgView.setOnClickListener(null);
        tvFzjgView = null;
        tvYfqView.setOnClickListener(null);
        tvYfqView = null;
        tvDlrView.setOnClickListener(null);
        tvDlrView = null;
        tvBxgsView.setOnClickListener(null);
        tvBxgsView = null;
        tvCpmcView.setOnClickListener(null);
        tvCpmcView = null;
        tvJfnqView.setOnClickListener(null);
        tvJfnqView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        tvTbrqView.setOnClickListener(null);
        tvTbrqView = null;
    }
}
