/*
 * Binds the twelve view fields of LiveFragment2 from its inflated layout and sets all twelve back
 * to null on unbind. Each lookup is required, so the layout must contain every id with the
 * expected view type. The constructor must run before unbind, and unbind succeeds only once.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveFragment2_ViewBinding implements Unbinder {
  private LiveFragment2 target;

  @UiThread
  public LiveFragment2_ViewBinding(LiveFragment2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view cannot be
    // cast to the given class.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", AppCompatTextView.class);
    // topLine and bottomLine are plain View fields, so they use findRequiredView, which checks
    // only that the id exists.
    target.topLine = Utils.findRequiredView(source, R.id.topLine, "field 'topLine'");
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
    target.bottomTitle = Utils.findRequiredViewAsType(source, R.id.bottomTitle, "field 'bottomTitle'", AppCompatTextView.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
    target.bottomActionBar = Utils.findRequiredViewAsType(source, R.id.bottom_action_bar, "field 'bottomActionBar'", RelativeLayout.class);
    target.collapsingToolBarTestCtl = Utils.findRequiredViewAsType(source, R.id.collapsing_tool_bar_test_ctl, "field 'collapsingToolBarTestCtl'", CollapsingToolbarLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator7, "field 'magicIndicator'", MagicIndicator.class);
    target.idAppbarlayout = Utils.findRequiredViewAsType(source, R.id.id_appbarlayout, "field 'idAppbarlayout'", AppBarLayout.class);
    // The ViewPager bound here is the one initData later gives the pager adapter and the tab
    // indicator.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", CoordinatorLayout.class);
    target.cotainer = Utils.findRequiredViewAsType(source, R.id.cotainer, "field 'cotainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment2 target = this.target;
    // The first unbind clears target, so a repeated call throws here and leaves the fields
    // untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled, so the fragment holds no views once unbind
    // returns.
    target.topTitle = null;
    target.topLine = null;
    target.actionBar = null;
    target.bottomTitle = null;
    target.bottomLine = null;
    target.bottomActionBar = null;
    target.collapsingToolBarTestCtl = null;
    target.magicIndicator = null;
    target.idAppbarlayout = null;
    target.mViewPager = null;
    target.scrollview = null;
    target.cotainer = null;
  }
}
