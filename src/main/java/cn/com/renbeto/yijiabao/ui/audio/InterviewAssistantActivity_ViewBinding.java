/*
 * Binds the indicator, pager, both title icons and the title text of an InterviewAssistantActivity
 * to its fields. It also routes clicks on iv_left and iv_right to onViewClicked through
 * DebouncingOnClickListener. Views are looked up under a root view, which defaults to the window's
 * decor view, and a missing id or wrong type throws at construction. unbind clears the five fields
 * and both listeners, and throws if it is called twice.
 */
package cn.com.renbeto.yijiabao.ui.audio;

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

public class InterviewAssistantActivity_ViewBinding implements Unbinder {
  private InterviewAssistantActivity target;

  private View ivLeftView;

  private View ivRightView;

  @UiThread
  public InterviewAssistantActivity_ViewBinding(InterviewAssistantActivity target) {
    // Only works once the activity's content view has been set, because the lookup searches the
    // window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterviewAssistantActivity_ViewBinding(final InterviewAssistantActivity target,
      View source) {
    this.target = target;

    View view;
    // These fields must be bound before initViews uses them to build the pager and indicator.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator7, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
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
    // A fast second tap on iv_right is dropped by the debouncer, which keeps the notice dialog
    // from being opened twice by one double tap.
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
    InterviewAssistantActivity target = this.target;
    // After the first call target is null, so a repeated unbind throws rather than touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewpager = null;
    target.ivLeft = null;
    target.tvCenter = null;
    target.ivRight = null;

    // Detaching the listeners stops the views from keeping the captured activity reachable after
    // unbind.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
