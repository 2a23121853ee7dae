/*
 * Binds a BirthdayRemindActivity's views to its fields with ButterKnife. The constructor looks up
 * each required view by id under the source view and assigns it to the matching field. It also
 * routes clicks on the left icon to onViewClicked through a debouncing listener. unbind undoes all
 * of this exactly once.
 */
package cn.com.renbeto.yijiabao.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class BirthdayRemindActivity_ViewBinding implements Unbinder {
  private BirthdayRemindActivity target;

  private View viewIvLeft;

  @UiThread
  public BirthdayRemindActivity_ViewBinding(BirthdayRemindActivity target) {
    // The window's decor view is the search root, so any view in the activity's content can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BirthdayRemindActivity_ViewBinding(final BirthdayRemindActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_left, "field 'ivBack'", ImageView.class);
    // The view is kept so unbind can detach its click listener after the field itself has been
    // cleared.
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BirthdayRemindActivity target = this.target;
    // Because target is set to null before the fields are cleared, unbind works only once; a
    // second call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mRecyclerView = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.tvRight = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
