/*
 * Binds the back icon, title text and recycler list of a CustomerFollowActivity by resource id and
 * sends back-icon clicks to its no-argument onViewClicked. unbind clears the three fields and
 * removes the click listener. It throws if called again once the bindings are cleared.
 */
package cn.com.renbeto.yijiabao.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class CustomerFollowActivity_ViewBinding implements Unbinder {
    private CustomerFollowActivity target;

    private View ivBackView;

    /**
     * Searches the window's decor view, so the activity's content layout must already be set.
     */
    @UiThread
    public CustomerFollowActivity_ViewBinding(CustomerFollowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerFollowActivity_ViewBinding(final CustomerFollowActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // A separate reference is kept so unbind can still detach the listener after it nulls
        // target.ivBack.
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CustomerFollowActivity target = this.target;
        // The target field is nulled before cleanup, so a repeated call fails here rather than
        // touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.mRecyclerView = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
