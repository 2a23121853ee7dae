/*
 * Connects IdentityCheckResultActivity's view fields and its onViewClicked handler to the views in
 * its layout, under ButterKnife's Unbinder contract. The constructor looks each id up under
 * source, casts the view to the field's type and stores it. Five clickable views also get a
 * debouncing listener that forwards to onViewClicked, and they are kept in private fields so
 * unbind can detach them later. unbind is meant to run once: it clears the target and every bound
 * field, removes those listeners, and throws if called again.
 */
package cn.com.renbeto.yijiabao.ui.xsrs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class IdentityCheckResultActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind. A second unbind then finds null and throws.
   */
  private IdentityCheckResultActivity target;

  private View viewIvLeft;

  private View viewTvNext;

  private View viewTvChange;

  private View viewTvCall;

  private View viewTvNexts;

  @UiThread
  public IdentityCheckResultActivity_ViewBinding(IdentityCheckResultActivity target) {
    // This form binds against the window's decor view, so the activity's content must already be
    // in place when it is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityCheckResultActivity_ViewBinding(final IdentityCheckResultActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one's reset has
    // run, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and cast in one call. It is used for views that need
    // no listener.
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDesctwo = Utils.findRequiredViewAsType(source, R.id.tv_desctwo, "field 'tvDesctwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tv_change' and method 'onViewClicked'");
    target.tv_change = Utils.castView(view, R.id.tv_change, "field 'tv_change'", TextView.class);
    viewTvChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tv_call' and method 'onViewClicked'");
    target.tv_call = Utils.castView(view, R.id.tv_call, "field 'tv_call'", TextView.class);
    viewTvCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvRight and llTwo are bound but get no listener. Clicks on them never reach onViewClicked.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_nexts, "field 'tvNexts' and method 'onViewClicked'");
    target.tvNexts = Utils.castView(view, R.id.tv_nexts, "field 'tvNexts'", TextView.class);
    viewTvNexts = view;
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
    // The target is copied to a local so this.target can be cleared first. Clearing it first is
    // what makes a repeated call fail at the check above.
    IdentityCheckResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.rlTitle = null;
    target.ivState = null;
    target.tvDesc = null;
    target.tvNext = null;
    target.tvDesctwo = null;
    target.tv_change = null;
    target.tv_call = null;
    target.tvRight = null;
    target.llTwo = null;
    target.tvNexts = null;

    // Removing the listeners stops the views from keeping references back to the activity through
    // the forwarding callbacks.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTvChange.setOnClickListener(null);
    viewTvChange = null;
    viewTvCall.setOnClickListener(null);
    viewTvCall = null;
    viewTvNexts.setOnClickListener(null);
    viewTvNexts = null;
  }
}
