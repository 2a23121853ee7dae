/*
 * Binds TeamMembersActivity's views and its back click, either from the activity's decor view or
 * from a given root. Each field is looked up as a required view of its type. iv_back also gets a
 * click listener that calls onViewClicked, and that view is kept so unbind can remove the
 * listener. unbind nulls every field and the listener, and throws IllegalStateException if called
 * a second time.
 */
package cn.com.renbeto.yijiabao.ui.xsrs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TeamMembersActivity_ViewBinding implements Unbinder {
  private TeamMembersActivity activity;

  /**
   * Kept only so unbind can detach the click listener from the same view it was set on.
   */
  private View ivBackView;

  @UiThread
  public TeamMembersActivity_ViewBinding(TeamMembersActivity activity) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public TeamMembersActivity_ViewBinding(final TeamMembersActivity activity, View source) {
    this.activity = activity;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    activity.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters rapid repeat clicks on the back icon before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked();
      }
    });
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator7, "field 'magicIndicator'", MagicIndicator.class);
    activity.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamMembersActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails at the check above instead of touching
    // the views again.
    this.activity = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.magicIndicator = null;
    target.viewpager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
