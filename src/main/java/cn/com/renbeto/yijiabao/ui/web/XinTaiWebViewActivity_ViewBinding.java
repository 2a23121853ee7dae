/*
 * Connects the views of XinTaiWebViewActivity's window to its fields and sends clicks on the left
 * icon, the right icon and the close text to the activity's onClick. The constructor looks up each
 * id once. It stores each typed view in the activity and keeps the three clickable views here.
 * unbind later nulls the activity's fields and removes those listeners, so it must come after the
 * constructor and may run only once.
 */
package cn.com.renbeto.yijiabao.ui.web;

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

import com.github.lzyzsd.jsbridge.BridgeWebView;

public class XinTaiWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, which uses it as its already-cleared check.
   */
  private XinTaiWebViewActivity target;

  /**
   * Held only so unbind can remove the click listener set on this view.
   */
  private View viewIvLeft;

  private View viewIvRight;

  private View viewTvClose;

  @UiThread
  public XinTaiWebViewActivity_ViewBinding(XinTaiWebViewActivity target) {
    // The decor view roots the whole window, so every id below is searched across the activity's
    // full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XinTaiWebViewActivity_ViewBinding(final XinTaiWebViewActivity target, View source) {
    this.target = target;

    View view;
    // This is a required lookup: if the layout has no view with this id, ButterKnife throws with
    // the quoted description instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // The debouncing listener ignores further clicks until the main thread runs its next queued
    // task, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClick'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    viewTvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", BridgeWebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XinTaiWebViewActivity target = this.target;
    // A second unbind call throws here instead of failing later on the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvClose = null;
    target.mWebView = null;
    target.mProgressBar = null;

    // Each anonymous listener captures target, so removing it stops the views from holding the
    // activity after unbind.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
  }
}
