/*
 * Wires the search screen's views and click handlers for Butter Knife: the constructor looks up
 * each required view by ID, stores it in the activity's fields, and routes the back and search
 * taps to onViewClicked through debounced listeners. unbind reverses this by nulling those fields
 * and detaching both listeners, and may run only once.
 */
package cn.com.renbeto.yijiabao.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class StorySearchActivity_ViewBinding implements Unbinder {
  private StorySearchActivity target;

  private View ivBackView;

  private View tvSearchView;

  @UiThread
  public StorySearchActivity_ViewBinding(StorySearchActivity target) {
    // With only an activity given, views are looked up from its window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorySearchActivity_ViewBinding(final StorySearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID isn't in the layout, naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debouncing drops a second tap that arrives before the first has been handled, so one quick
    // double tap triggers one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorySearchActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etContent = null;
    target.tvSearch = null;
    target.mRecyclerView = null;

    // Listeners are cleared so the views no longer hold the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
