/*
 * Links WebViewFragment2 to its layout: the constructor finds the pb_web ProgressBar in the root
 * view and assigns it to pbWeb, and unbind sets that field back to null.
 */
package cn.com.renbeto.yijiabao.fragment.team;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class WebViewFragment2_ViewBinding implements Unbinder {
  private WebViewFragment2 target;

  @UiThread
  public WebViewFragment2_ViewBinding(WebViewFragment2 target, View source) {
    this.target = target;

    target.pbWeb = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'pbWeb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment2 target = this.target;
    // unbind may run only once, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbWeb = null;
  }
}
