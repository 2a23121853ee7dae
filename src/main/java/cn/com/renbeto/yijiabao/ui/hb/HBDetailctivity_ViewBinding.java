/*
 * Connects HBDetailctivity's annotated view fields and its click handler to real views. Each id is
 * found in a source view, cast to the field's type and stored on the activity. The back, like and
 * share views also get click listeners that forward to onViewClicked. unbind reverses all of this,
 * so it must come after construction and only once.
 */
package cn.com.renbeto.yijiabao.ui.hb;

import android.view.View;
import android.widget.ImageButton;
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

public class HBDetailctivity_ViewBinding implements Unbinder {
  private HBDetailctivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * activity's own fields are cleared.
   */
  private View buttonBackView;

  private View zanView;

  private View shareView;

  @UiThread
  public HBDetailctivity_ViewBinding(HBDetailctivity target) {
    // Uses the window's decor view as the source, so every id is searched across the whole view
    // tree of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HBDetailctivity_ViewBinding(final HBDetailctivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
    target.poster = Utils.findRequiredViewAsType(source, R.id.poster, "field 'poster'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.buttonBack, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.buttonBack, "field 'buttonBack'", ImageButton.class);
    buttonBackView = view;
    // A DebouncingOnClickListener ignores repeated taps arriving in quick succession, so double
    // taps on like or share do not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zan, "field 'ivZan' and method 'onViewClicked'");
    target.ivZan = Utils.castView(view, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    zanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClicked'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPraised = Utils.findRequiredViewAsType(source, R.id.tv_praised, "field 'tvPraised'", TextView.class);
    target.llZanList = Utils.findRequiredViewAsType(source, R.id.ll_zan_list, "field 'llZanList'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HBDetailctivity target = this.target;
    // Nulling target before clearing means a second unbind call finds null here and throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.poster = null;
    target.buttonBack = null;
    target.ivZan = null;
    target.iv_share = null;
    target.tvPraised = null;
    target.llZanList = null;
    target.tvName = null;
    target.tvDate = null;

    // Removing the listeners drops their references to the activity, so the views no longer hold
    // it after unbinding.
    buttonBackView.setOnClickListener(null);
    buttonBackView = null;
    zanView.setOnClickListener(null);
    zanView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
