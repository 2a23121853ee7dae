/*
 * Binds ConversationActivity's back button and title view to its fields and routes back-button
 * clicks to onViewClicked. ButterKnife.bind creates this binding, and unbind undoes each
 * assignment it made.
 */
package cn.com.renbeto.yijiabao.ui.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class ConversationActivity_ViewBinding implements Unbinder {
    private ConversationActivity target;
    private View viewIvBack;

    @UiThread
    public ConversationActivity_ViewBinding(ConversationActivity target) {
        // With no view given, views are looked up in the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
        this.target = target;
        // Throws when the layout has no iv_back view, naming the field and method in the message.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_back, "field 'ivLeft'", ImageView.class);
        this.viewIvBack = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap calls onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvCenter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConversationActivity target = this.target;
        if(target == null) {
            // A second unbind fails here, because the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ivLeft = null;
            target.tvCenter = null;
            this.viewIvBack.setOnClickListener(null);
            this.viewIvBack = null;
        }
    }
}
