/*
 * Binds LabelActivity's four title-bar fields to the views iv_left, iv_right, tv_center and
 * tv_right, each found as a required view. The one-argument constructor uses the window's decor
 * view as the search root. iv_left and tv_right also get ButterKnife debouncing click listeners
 * that forward to onViewClicked, and both views are kept so their listeners can be removed later.
 * unbind clears the target, nulls the four fields and detaches both listeners; a second call
 * throws IllegalStateException.
 */
package cn.com.renbeto.yijiabao.ui.eva;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class LabelActivity_ViewBinding implements Unbinder {
    private LabelActivity target;

    private View viewIvLeft;

    private View viewTvRight;

    @UiThread
    public LabelActivity_ViewBinding(LabelActivity target) {
        // The decor view is the root of the whole window, so any view in the activity's layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LabelActivity_ViewBinding(final LabelActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        // Kept so that unbind can remove this listener after the field is cleared.
        viewIvLeft = view;
        // ButterKnife's debouncing listener filters repeated rapid clicks before forwarding to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewTvRight = view;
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
        final LabelActivity target = this.target;
        // Clearing target first means any later unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.ivRight = null;
        target.tvCenter = null;
        target.tvRight = null;

        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
    }
}
