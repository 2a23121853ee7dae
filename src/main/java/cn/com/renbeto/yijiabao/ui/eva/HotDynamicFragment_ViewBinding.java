/*
 * Connects the fragment's two bound fields to the views with ids recycler and swipeLayout, looked
 * up as required views in the given source view. unbind sets both fields back to null and clears
 * its own target, so a second unbind throws IllegalStateException.
 */
package cn.com.renbeto.yijiabao.ui.eva;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class HotDynamicFragment_ViewBinding implements Unbinder {
    private HotDynamicFragment target;

    @UiThread
    public HotDynamicFragment_ViewBinding(HotDynamicFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotDynamicFragment target = this.target;
        // target doubles as the "already unbound" flag; it is cleared before the fields, so a
        // repeated call fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
