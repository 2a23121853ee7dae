/*
 * Binds the StudyActivity layout's views to the activity's fields and sends clicks on the back and
 * edit icons to its onViewClicked(View). The constructor looks up each view by id under a source
 * view and stores it on the target. Utils fails the lookup if a required id is absent or the view
 * has the wrong type. unbind() then nulls those fields and removes the two click listeners, and it
 * may run only once per binding.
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
import cn.com.renbeto.yijiabao.widget.satellitemenu.SatelliteMenu;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class StudyActivity_ViewBinding implements Unbinder {
  private StudyActivity target;

  /**
   * Kept separately from target.ivBack so that unbind can still detach the listener after the
   * activity's field has been nulled.
   */
  private View viewIvBack;

  private View viewIvEdit;

  @UiThread
  public StudyActivity_ViewBinding(StudyActivity target) {
    // Defaults the search root to the window's decor view, so any id in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyActivity_ViewBinding(final StudyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The ButterKnife debouncing listener filters rapid repeat clicks before forwarding the
    // clicked view, letting onViewClicked tell the icons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    viewIvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator7, "field 'magicIndicator'", MagicIndicator.class);
    target.mSatelliteMenuLeftTop = Utils.findRequiredViewAsType(source, R.id.mSatelliteMenuLeftTop, "field 'mSatelliteMenuLeftTop'", SatelliteMenu.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.bianan = Utils.findRequiredView(source, R.id.bianan, "field 'bianan'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyActivity target = this.target;
    // A second unbind call lands here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding is marked spent even though the views are
    // still reachable through the local copy.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvEdit = null;
    target.ivEdit = null;
    target.magicIndicator = null;
    target.mSatelliteMenuLeftTop = null;
    target.mViewPager = null;
    target.bianan = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvEdit.setOnClickListener(null);
    viewIvEdit = null;
  }
}
