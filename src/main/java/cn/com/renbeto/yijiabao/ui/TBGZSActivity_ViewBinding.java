/*
 * Binds TBGZSActivity's toolbar, indicator and pager views to its fields. It routes clicks on the
 * back, edit and upload icons to onViewClicked(View), which tells them apart by view id. Lookups
 * go through Utils, which fails when a required id is missing or has the wrong type. unbind()
 * reverses every assignment and listener and must not be called twice.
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

public class TBGZSActivity_ViewBinding implements Unbinder {
  private TBGZSActivity target;

  /**
   * This field and the next two hold the clickable views themselves, so unbind can remove their
   * listeners after the activity's fields have been nulled.
   */
  private View viewIvBack;

  private View viewIvEdit;

  private View viewIvUploadFont;

  @UiThread
  public TBGZSActivity_ViewBinding(TBGZSActivity target) {
    // Uses the window's decor view as the search root, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TBGZSActivity_ViewBinding(final TBGZSActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The same debounced forwarder is used for all three icons. The target distinguishes them by
    // the id of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    viewIvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The upload icon is both a field and a click source, so its view is looked up once and reused
    // for the cast and the listener.
    view = Utils.findRequiredView(source, R.id.iv_upload_font, "field 'ivUploadFont' and method 'onViewClicked'");
    target.ivUploadFont = Utils.castView(view, R.id.iv_upload_font, "field 'ivUploadFont'", ImageView.class);
    viewIvUploadFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator7, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TBGZSActivity target = this.target;
    // Guards against a second unbind, since target is nulled below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivEdit = null;
    target.ivUploadFont = null;
    target.magicIndicator = null;
    target.mViewPager = null;

    // Listeners are detached through the saved views, because the matching activity fields were
    // already set to null above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvEdit.setOnClickListener(null);
    viewIvEdit = null;
    viewIvUploadFont.setOnClickListener(null);
    viewIvUploadFont = null;
  }
}
