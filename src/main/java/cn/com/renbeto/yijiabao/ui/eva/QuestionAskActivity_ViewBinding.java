/*
 * Binds QuestionAskActivity's annotated view fields and its back-button click to views found by
 * id. The constructor does all lookups and wiring, and unbind clears them.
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

public class QuestionAskActivity_ViewBinding implements Unbinder {
  private QuestionAskActivity target;

  private View ivBackView;

  @UiThread
  public QuestionAskActivity_ViewBinding(QuestionAskActivity target) {
    // Uses the window's decor view as the root for every lookup, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionAskActivity_ViewBinding(final QuestionAskActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the message names both the field and the
    // click method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // A debouncing listener suppresses rapid repeat taps before calling onViewClicked, which
    // finishes the activity.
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
    QuestionAskActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.magicIndicator = null;
    target.viewpager = null;

    // The click listener is removed so the back view stops referring to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
