/*
 * Binds HBYLActivity's four views by id from the given root, throwing if any is missing. No click
 * listeners are attached here. unbind nulls those fields and throws if called again.
 */
package cn.com.renbeto.yijiabao.ui.hb;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class HBYLActivity_ViewBinding implements Unbinder {
  private HBYLActivity target;

  @UiThread
  public HBYLActivity_ViewBinding(HBYLActivity target) {
    // The decor view is the root, so lookups cover the whole window, and the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HBYLActivity_ViewBinding(HBYLActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
    target.poster = Utils.findRequiredViewAsType(source, R.id.poster, "field 'poster'", ImageView.class);
    target.buttonBack = Utils.findRequiredViewAsType(source, R.id.buttonBack, "field 'buttonBack'", ImageButton.class);
    target.yulan = Utils.findRequiredViewAsType(source, R.id.yulan, "field 'yulan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HBYLActivity target = this.target;
    // A null target means unbind already ran, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.poster = null;
    target.buttonBack = null;
    target.yulan = null;
  }
}
