/*
 * Binds the recycler, swipe layout, empty view and title bar views of an
 * InterviewRecordingActivity to its fields, and routes clicks on iv_left and iv_right to its
 * onViewClicked. Each id is looked up under a root view, which defaults to the window's decor
 * view, and a missing id or wrong view type throws while the binding is being built. The two
 * clickable views are kept in private fields so that unbind can remove their listeners. unbind
 * nulls all six fields and throws if it is called a second time.
 */
package cn.com.renbeto.yijiabao.ui.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class InterviewRecordingActivity_ViewBinding implements Unbinder {
  private InterviewRecordingActivity target;

  private View ivLeftView;

  private View ivRightView;

  @UiThread
  public InterviewRecordingActivity_ViewBinding(InterviewRecordingActivity target) {
    // Can only find the views after the activity's content view has been set, because it searches
    // the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterviewRecordingActivity_ViewBinding(final InterviewRecordingActivity target,
      View source) {
    this.target = target;

    View view;
    // The recycler and swipe layout must be bound before initViews sets their adapter and
    // listeners.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlEmpty is bound last but, like the others, before initViews runs, which loadAudioList needs
    // in order to show or hide it.
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterviewRecordingActivity target = this.target;
    // Clearing target first turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.swipeLayout = null;
    target.ivLeft = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.rlEmpty = null;

    // Removing the listeners drops the only references that tie the views to the captured
    // activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
