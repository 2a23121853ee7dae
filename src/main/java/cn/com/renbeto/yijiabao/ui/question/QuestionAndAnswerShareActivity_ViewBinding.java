/*
 * Connects QuestionAndAnswerShareActivity to its layout for ButterKnife. The constructor looks up
 * each annotated view by id, assigns it to the matching field, and routes clicks on the back icon
 * and the share button to onViewClicked. unbind undoes all of it once, nulling the fields and
 * removing both click listeners.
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

public class QuestionAndAnswerShareActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private QuestionAndAnswerShareActivity target;

    /**
     * Kept apart from the fields so unbind can still clear their click listeners after the fields
     * are nulled.
     */
    private View ivLeftView;
    private View tvShareView;

    @UiThread
    public QuestionAndAnswerShareActivity_ViewBinding(QuestionAndAnswerShareActivity target) {
        // Uses the window's decor view as the root, so ids are searched in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionAndAnswerShareActivity_ViewBinding(final QuestionAndAnswerShareActivity target, View source) {
        this.target = target;

        View view;
        // Required lookup: ButterKnife throws if the id is absent, and the description text names
        // the field and method in its message.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // The debouncing listener ignores rapid repeat clicks and forwards the rest to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each remaining view is found and checked against its field's type in one call; a missing
        // id or a wrong type throws.
        target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
        target.ivQues = Utils.findRequiredViewAsType(source, R.id.iv_ques, "field 'ivQues'", ImageView.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
        target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
        // No type check here, since the field is a plain View.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.ivHeadimage = Utils.findRequiredViewAsType(source, R.id.iv_headimage, "field 'ivHeadimage'", ImageView.class);
        target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
        target.llDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
        // Same required lookup and debounced click forwarding as the back icon.
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
        target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
        tvShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tv_ans_count = Utils.findRequiredViewAsType(source, R.id.tv_ans_count, "field 'tv_ans_count'", TextView.class);
        target.tvBroker = Utils.findRequiredViewAsType(source, R.id.tv_broker, "field 'tvBroker'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the field be cleared first; calling unbind a second time throws
        // IllegalStateException.
        QuestionAndAnswerShareActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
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
        target.tvContent = null;
        target.tv_ans_count = null;
        target.tvBroker = null;
        target.tvDate = null;

        // Listeners are removed last, through the saved views, so the views stop calling into the
        // unbound activity.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvShareView.setOnClickListener(null);
        tvShareView = null;
    }
}
