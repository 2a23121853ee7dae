/*
 * Binds MyTeamNewActivity's annotated fields to views found under a root view and sends clicks on
 * five of them to the activity's onViewClicked. The constructor looks up each required view by id
 * and casts it into the matching target field. For the five clickable views it also keeps a
 * private reference and installs a debouncing listener, while frameContent is bound without one.
 * unbind can succeed once: it nulls target first so a second call throws, then clears the target's
 * fields, then detaches listeners through the saved references, since the target fields are
 * already null by then.
 */
package cn.com.renbeto.yijiabao.ui.team;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class MyTeamNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and doubles as the flag that tells unbind whether
   * bindings were already cleared.
   */
  private MyTeamNewActivity target;

  /**
   * Kept apart from the target's fields so unbind can still reach the view to remove its listener
   * after those fields are nulled.
   */
  private View viewIvLeft;

  private View viewTvRight;

  private View viewTvTeam;

  private View viewTvCustom;

  private View viewTvTrain;

  @UiThread
  public MyTeamNewActivity_ViewBinding(MyTeamNewActivity target) {
    // Searches from the window's decor view, so any id in the activity's window is found; the
    // activity's content must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamNewActivity_ViewBinding(final MyTeamNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string is what that error
    // names.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // Each anonymous listener captures target, so the view holds a reference to the activity until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_team, "field 'tvTeam' and method 'onViewClicked'");
    // castView throws if the view with this id is not a Button; the same holds for tvCustom and
    // tvTrain.
    target.tvTeam = Utils.castView(view, R.id.tv_team, "field 'tvTeam'", Button.class);
    viewTvTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom, "field 'tvCustom' and method 'onViewClicked'");
    target.tvCustom = Utils.castView(view, R.id.tv_custom, "field 'tvCustom'", Button.class);
    viewTvCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_train, "field 'tvTrain' and method 'onViewClicked'");
    target.tvTrain = Utils.castView(view, R.id.tv_train, "field 'tvTrain'", Button.class);
    viewTvTrain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No click handler is bound here, so there is no saved view and no listener for unbind to
    // clear.
    target.frameContent = Utils.findRequiredViewAsType(source, R.id.frame_content, "field 'frameContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvRight = null;
    target.tvTeam = null;
    target.tvCustom = null;
    target.tvTrain = null;
    target.frameContent = null;

    // Clearing the listener drops the captured activity reference from each view.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTvTeam.setOnClickListener(null);
    viewTvTeam = null;
    viewTvCustom.setOnClickListener(null);
    viewTvCustom = null;
    viewTvTrain.setOnClickListener(null);
    viewTvTrain = null;
  }
}
