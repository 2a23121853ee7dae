/*
 * ButterKnife binding that looks up the fragment's recycler view, empty view and swipe refresh
 * layout in the inflated layout and assigns them to its fields, then clears those fields again on
 * unbind.
 */
package cn.com.renbeto.yijiabao.fragment.team;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class ReceiveGuestsFragment_ViewBinding implements Unbinder {
    private ReceiveGuestsFragment target;

    @UiThread
    public ReceiveGuestsFragment_ViewBinding(ReceiveGuestsFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails here with the
        // field name in the message.
        target.iRecyclerView = Utils.findRequiredViewAsType(source, R.id.iRecyclerView, "field 'iRecyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceiveGuestsFragment target = this.target;
        // A second unbind throws, because the first one nulled target before clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iRecyclerView = null;
        target.emptyView = null;
        target.swipeRefreshLayout = null;
    }
}
