/*
 * Binds RemotePDFActivity's views: the constructor looks up the back button, title, edit text,
 * indicator, PDF root layout and progress bar under a root view, stores them in the activity's
 * fields and wires a debounced click on the back view to onViewClicked. unbind nulls those fields,
 * detaches the click listener and refuses a second call.
 */
package cn.com.renbeto.yijiabao.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RemotePDFActivity_ViewBinding implements Unbinder {
  private RemotePDFActivity target;

  private View ivBackView;

  @UiThread
  public RemotePDFActivity_ViewBinding(RemotePDFActivity target) {
    // Uses the window's decor view so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemotePDFActivity_ViewBinding(final RemotePDFActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can detach the listener from the same view it was set on.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    // The indicator found here is later re-added by refreshViews after the root is cleared.
    target.magicIndicator1 = Utils.findRequiredViewAsType(source, R.id.magic_indicator1, "field 'magicIndicator1'", MagicIndicator.class);
    target.remotePdfRoot = Utils.findRequiredViewAsType(source, R.id.remote_pdf_root, "field 'remotePdfRoot'", RelativeLayout.class);
    target.pbBar = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'pbBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemotePDFActivity target = this.target;
    // The target is cleared on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvEdit = null;
    target.magicIndicator1 = null;
    target.remotePdfRoot = null;
    target.pbBar = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
