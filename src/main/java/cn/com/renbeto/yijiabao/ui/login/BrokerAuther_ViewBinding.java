/*
 * Binds BrokerAuther's three text fields, its title-bar views and its two buttons using
 * ButterKnife's lookup helpers. The three clickable views (next, back icon, second button) get
 * debounced listeners that all call onViewClicked, and they are kept in fields for unbind. unbind
 * nulls every bound field on the activity and removes the listeners, and it throws if it is called
 * twice.
 */
package cn.com.renbeto.yijiabao.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class BrokerAuther_ViewBinding implements Unbinder {
  private BrokerAuther target;

  private View tvNextView;

  private View ivLeftView;

  private View tvNext2View;

  @UiThread
  public BrokerAuther_ViewBinding(BrokerAuther target) {
    // The decor view serves as the root under which every required id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrokerAuther_ViewBinding(final BrokerAuther target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts the view, and it throws when the id is missing
    // or the view has the wrong type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.etZycode = Utils.findRequiredViewAsType(source, R.id.et_zycode, "field 'etZycode'", EditText.class);
    // For clickable views, the view is fetched once, cast into the field, kept for unbind and
    // given its listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both the back icon and the second button feed the same switch, which maps each id to its
    // action.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvRight is bound even though BrokerAuther's shown methods never use it, so the layout must
    // still contain that id.
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next2, "field 'tvNext2' and method 'onViewClicked'");
    target.tvNext2 = Utils.castView(view, R.id.tv_next2, "field 'tvNext2'", TextView.class);
    tvNext2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrokerAuther target = this.target;
    // Clearing target first means a repeat call fails fast instead of touching fields that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etIdcard = null;
    target.etZycode = null;
    target.tvNext = null;
    target.ivLeft = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvNext2 = null;

    // Only the three views given listeners need clearing here; the other bound views are released
    // by nulling the activity's fields.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvNext2View.setOnClickListener(null);
    tvNext2View = null;
  }
}
