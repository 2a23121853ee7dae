/*
 * Binds NewBelongTeamActivity's five annotated fields to views found under a root view and sends
 * clicks on iv_left, tv_center and tv_right to the activity's onViewClicked. ivRight and
 * frameLayout are bound by type only, with no listener. unbind can succeed once: it clears target
 * first so a repeat call throws, nulls all five fields, then removes the three listeners through
 * the separately saved view references.
 */
package cn.com.renbeto.yijiabao.ui.team;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class NewBelongTeamActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, and serves as the marker that bindings are still live.
   */
  private NewBelongTeamActivity target;

  private View viewIvLeft;

  private View viewTvCenter;

  private View viewTvRight;

  @UiThread
  public NewBelongTeamActivity_ViewBinding(NewBelongTeamActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewBelongTeamActivity_ViewBinding(final NewBelongTeamActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_center gets a listener even though the activity's handler does nothing for it.
    view = Utils.findRequiredView(source, R.id.tv_center, "field 'tvCenter' and method 'onViewClicked'");
    target.tvCenter = Utils.castView(view, R.id.tv_center, "field 'tvCenter'", TextView.class);
    viewTvCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType looks up and casts in one step and throws if the view is missing or
    // of another type.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBelongTeamActivity target = this.target;
    // The target field is cleared before anything else, so a failure later in unbind still leaves
    // a second call throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.tvRight = null;
    target.frameLayout = null;

    // Removing each listener releases the activity reference captured by the anonymous listener.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvCenter.setOnClickListener(null);
    viewTvCenter = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
