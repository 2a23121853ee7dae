/*
 * Connects QuestionShareActivity's view fields to views found by id inside a source view, and
 * routes clicks on iv_left and tv_share to onViewClicked. The constructor finds and type-checks
 * each view and attaches debouncing listeners. unbind clears every field and both listeners. It
 * may run only once, since it nulls target and throws on a second call.
 */
package cn.com.renbeto.yijiabao.ui.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class QuestionShareActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private QuestionShareActivity target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View ivLeftView;
    private View tvShareView;

    @UiThread
    public QuestionShareActivity_ViewBinding(QuestionShareActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionShareActivity_ViewBinding(final QuestionShareActivity target, View source) {
        this.target = target;

        View view;
        // Throws an IllegalStateException naming the field and method when the id is not found
        // under source.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        // castView checks the found view against ImageView and throws with the field name if it is
        // another type.
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // The debouncing listener ignores further clicks until the main thread runs a reset posted
        // after the current click, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
        target.ivQues = Utils.findRequiredViewAsType(source, R.id.iv_ques, "field 'ivQues'", ImageView.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
        target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
        // vLine is a plain View, so it needs no type check.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.ivHeadimage = Utils.findRequiredViewAsType(source, R.id.iv_headimage, "field 'ivHeadimage'", ImageView.class);
        target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
        target.llDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
        // Same pattern as iv_left: this view is both a field and a click source.
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
        target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
        tvShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBroker = Utils.findRequiredViewAsType(source, R.id.tv_broker, "field 'tvBroker'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tv_ans_count = Utils.findRequiredViewAsType(source, R.id.tv_ans_count, "field 'tv_ans_count'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionShareActivity target = this.target;
        // A second unbind fails here instead of touching fields of an activity already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so even a later failure leaves the binding marked as unbound.
        this.target = null;

        target.ivLeft = null;
        target.tvClose = null;
        target.tvCenter = null;
        target.ivRight = null;
        target.tvRight = null;
        target.rlTitle = null;
        target.rlMain = null;
        target.ivQues = null;
        target.tvQuestion = null;
        target.tvAnswer = null;
        target.vLine = null;
        target.ivHeadimage = null;
        target.ivCode = null;
        target.llDesc = null;
        target.tvShare = null;
        target.tvBroker = null;
        target.tvDate = null;
        target.tv_ans_count = null;

        // Removing the listeners drops their reference to the activity through the captured
        // target.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvShareView.setOnClickListener(null);
        tvShareView = null;
    }
}
