/*
 * Binds the MyAddPersonActivity layout's views into the activity's fields. Clicks on the back
 * arrow and on the edit text both go to onViewClicked(View), which receives the clicked view so it
 * can tell the two apart. The one-argument constructor searches the activity's decor view, so the
 * content view must already be set. unbind clears the fields and detaches both listeners, and it
 * may be called only once.
 */
package cn.com.renbeto.yijiabao.ui.customer;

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

public class MyAddPersonActivity_ViewBinding implements Unbinder {
  private MyAddPersonActivity target;

  /**
   * This view is kept apart from the activity's field so that unbind can still remove its listener
   * after that field has been set to null.
   */
  private View ivBackView;

  private View tvEditView;

  @UiThread
  public MyAddPersonActivity_ViewBinding(MyAddPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddPersonActivity_ViewBinding(final MyAddPersonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator7, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddPersonActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewpager = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvEdit = null;
    target.ivEdit = null;

    // The saved views are used here because the activity's fields were already set to null above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
  }
}
