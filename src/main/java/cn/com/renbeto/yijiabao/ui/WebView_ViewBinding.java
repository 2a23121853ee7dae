/*
 * Binds the views of the WebView activity in ButterKnife style. The constructor looks up each
 * required view under the source view, assigns it to the matching field of the target, and
 * attaches debounced click listeners that forward to onViewClicked for the back and share icons.
 * unbind undoes this once by clearing the fields and removing the listeners; calling it a second
 * time throws IllegalStateException.
 */
package cn.com.renbeto.yijiabao.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class WebView_ViewBinding implements Unbinder {
  private WebView target;

  private View viewIvBack;

  private View viewIvEdit;

  @UiThread
  public WebView_ViewBinding(WebView target) {
    // The single-argument form searches from the window's decor view, so the content view has to
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebView_ViewBinding(final WebView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The view is kept here so that unbind can still remove its listener after the target's field
    // has been cleared.
    viewIvBack = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    viewIvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.pbWeb = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'pbWeb'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'mWebView'", android.webkit.WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebView target = this.target;
    // The target is cleared before anything else, so a second call fails here instead of running
    // the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivEdit = null;
    target.tvTitle = null;
    target.tvEdit = null;
    target.pbWeb = null;
    target.mWebView = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvEdit.setOnClickListener(null);
    viewIvEdit = null;
  }
}
