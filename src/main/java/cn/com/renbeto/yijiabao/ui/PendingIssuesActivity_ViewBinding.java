/*
 * Binds PendingIssuesActivity's views from a root view onto its fields, sends back-icon clicks to
 * its onViewClicked method, and undoes all of this in unbind. The constructor fills ivBack,
 * tvTitle, magicIndicator and viewpager on the activity. It keeps the activity and the back view
 * so that unbind can clear them later. Binding must come before unbind, and unbind succeeds only
 * once.
 */
package cn.com.renbeto.yijiabao.ui;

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

public class PendingIssuesActivity_ViewBinding implements Unbinder {
  private PendingIssuesActivity activity;

  private View backView;

  @UiThread
  public PendingIssuesActivity_ViewBinding(PendingIssuesActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PendingIssuesActivity_ViewBinding(final PendingIssuesActivity target, View source) {
    this.activity = target;

    View view;
    // Throws if iv_back is absent; the description string is used only in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator7, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingIssuesActivity target = activity;
    // The activity is nulled on the first call, so a second unbind always lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.magicIndicator = null;
    target.viewpager = null;

    // Removing the listener releases the anonymous class's reference to the activity, which would
    // otherwise stay reachable through the view.
    backView.setOnClickListener(null);
    this.backView = null;
  }
}
