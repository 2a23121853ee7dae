/*
 * Connects IdentityCheck's view fields to its layout and routes clicks on five views to its
 * onViewClicked: ivLeft, tvRight, ivIdcardZheng, ivIdcardFan and tvSubmit. Each required view is
 * looked up under source and cast to its field's type. A missing id or a wrong type throws at
 * once, so layout and fields must match. The clickable views are also kept privately so unbind can
 * remove their listeners. unbind clears the target and every bound field, and a second call throws
 * IllegalStateException.
 */
package cn.com.renbeto.yijiabao.ui.xsrs;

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

public class IdentityCheck_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind. Its null check is what rejects a repeated unbind.
   */
  private IdentityCheck target;

  private View viewIvLeft;

  private View viewTvRight;

  private View viewIvIdcardZheng;

  private View viewIvIdcardFan;

  private View viewTvSubmit;

  @UiThread
  public IdentityCheck_ViewBinding(IdentityCheck target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityCheck_ViewBinding(final IdentityCheck target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // Each listener forwards the clicked view to onViewClicked, which tells the views apart by id.
    // Debouncing drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // Unlike in IdentityCheckResultActivity's binding, tvRight here is clickable and has a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // ivIdcardZheng and ivIdcardFan both forward to the same handler as the other clickable views.
    view = Utils.findRequiredView(source, R.id.iv_idcard_zheng, "field 'ivIdcardZheng' and method 'onViewClicked'");
    target.ivIdcardZheng = Utils.castView(view, R.id.iv_idcard_zheng, "field 'ivIdcardZheng'", ImageView.class);
    viewIvIdcardZheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcard_fan, "field 'ivIdcardFan' and method 'onViewClicked'");
    target.ivIdcardFan = Utils.castView(view, R.id.iv_idcard_fan, "field 'ivIdcardFan'", ImageView.class);
    viewIvIdcardFan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvZheng, tvFan and tvRemind are bound only for display and get no listener.
    target.tvZheng = Utils.findRequiredViewAsType(source, R.id.tv_zheng, "field 'tvZheng'", TextView.class);
    target.tvFan = Utils.findRequiredViewAsType(source, R.id.tv_fan, "field 'tvFan'", TextView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlName and the two EditTexts are bound without listeners. IdentityCheck reads etIdcard and
    // etName through these fields.
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied locally so this.target can be nulled before the fields are cleared.
    IdentityCheck target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlTitle = null;
    target.ivIdcardZheng = null;
    target.ivIdcardFan = null;
    target.tvZheng = null;
    target.tvFan = null;
    target.tvRemind = null;
    target.tvSubmit = null;
    target.rlName = null;
    target.etIdcard = null;
    target.etName = null;

    // Each stored view has its listener removed and is then dropped. After this, no view refers
    // back to the activity through a forwarding callback.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewIvIdcardZheng.setOnClickListener(null);
    viewIvIdcardZheng = null;
    viewIvIdcardFan.setOnClickListener(null);
    viewIvIdcardFan = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
