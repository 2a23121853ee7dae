/*
 * Connects CreateArticleActivity to its layout. The constructor finds each view by id and stores
 * it in the activity's matching field. For the six clickable views it also installs a listener
 * that forwards to onViewClicked. It keeps its own references to those six views so that unbind
 * can detach their listeners after clearing the activity's fields. Binding needs the activity's
 * content view to be in place, and unbind may run only once.
 */
package cn.com.renbeto.yijiabao.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class CreateArticleActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses this to detect a second call.
   */
  private CreateArticleActivity activity;

  /**
   * These view references are kept only so unbind can remove the click listeners.
   */
  private View ivBackView;
  private View rlFindView;
  private View tvShowView;
  private View rlProductView;
  private View rlTypeView;
  private View tvNextView;

  @UiThread
  public CreateArticleActivity_ViewBinding(CreateArticleActivity activity) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // window.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CreateArticleActivity_ViewBinding(final CreateArticleActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view is not an ImageView; the quoted description goes into the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    activity.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive in rapid succession, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // Views without a click handler need only one lookup with a type check.
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_find, "field 'rlFind' and method 'onViewClicked'");
    activity.rlFind = Utils.castView(view, R.id.rl_find, "field 'rlFind'", RelativeLayout.class);
    rlFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_show, "field 'tvShow' and method 'onViewClicked'");
    activity.tvShow = Utils.castView(view, R.id.tv_show, "field 'tvShow'", TextView.class);
    tvShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_product, "field 'rlProduct' and method 'onViewClicked'");
    activity.rlProduct = Utils.castView(view, R.id.rl_product, "field 'rlProduct'", RelativeLayout.class);
    rlProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'rlType' and method 'onViewClicked'");
    activity.rlType = Utils.castView(view, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    rlTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    activity.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.insName = Utils.findRequiredViewAsType(source, R.id.insName, "field 'insName'", TextView.class);
    activity.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateArticleActivity activity = this.activity;
    // A second unbind throws instead of silently doing nothing.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.ivBack = null;
    activity.tvTitle = null;
    activity.rlFind = null;
    activity.etUrl = null;
    activity.tvShow = null;
    activity.rlProduct = null;
    activity.rlType = null;
    activity.tvNext = null;
    activity.insName = null;
    activity.tvType = null;

    // Listeners are removed so the views no longer call into the released activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlFindView.setOnClickListener(null);
    rlFindView = null;
    tvShowView.setOnClickListener(null);
    tvShowView = null;
    rlProductView.setOnClickListener(null);
    rlProductView = null;
    rlTypeView.setOnClickListener(null);
    rlTypeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
