/*
 * Connects DynamicActivity's fields for the back button, floating button, title, tab indicator and
 * pager to views found by id, and routes back-button clicks to onViewClicked. The activity's
 * initViews reads these fields, so binding must finish before it runs. unbind nulls every field
 * and detaches the click listener, and a second call throws.
 */
package cn.com.renbeto.yijiabao.ui.eva;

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

public class DynamicActivity_ViewBinding implements Unbinder {
  private DynamicActivity target;

  private View viewIvBack;

  @UiThread
  public DynamicActivity_ViewBinding(DynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicActivity_ViewBinding(final DynamicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a click that arrives before the previous click's frame has
    // passed, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The cast checks that the magic_indicator7 view really is a MagicIndicator and fails with the
    // field name in the message if it is not.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator7, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.fab = null;
    target.tvTitle = null;
    target.magicIndicator = null;
    target.viewpager = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
