/*
 * Connects LuDanActivity's annotated fields and click handler to the views of its layout. The
 * constructor finds each required id under the source view, casts it to the field's type and
 * stores it on the target; the four clickable views also get a debouncing listener that forwards
 * to target.onViewClicked. unbind reverses this by nulling every field and detaching those
 * listeners, and may be called only once.
 */
package cn.com.renbeto.yijiabao.ui.hb;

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

public class LuDanActivity_ViewBinding implements Unbinder {
  private LuDanActivity target;

  /**
   * These four references are kept so unbind can still detach the click listeners after the
   * target's fields have been nulled.
   */
  private View ivLeftView;

  private View tvFgsView;

  private View tvJfqjView;

  private View tvSubmitView;

  @UiThread
  public LuDanActivity_ViewBinding(LuDanActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuDanActivity_ViewBinding(final LuDanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call.
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_fgs, "field 'tvFgs' and method 'onViewClicked'");
    target.tvFgs = Utils.castView(view, R.id.tv_fgs, "field 'tvFgs'", TextView.class);
    tvFgsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etYfq = Utils.findRequiredViewAsType(source, R.id.et_yfq, "field 'etYfq'", EditText.class);
    target.etDlr = Utils.findRequiredViewAsType(source, R.id.et_dlr, "field 'etDlr'", EditText.class);
    target.etCp = Utils.findRequiredViewAsType(source, R.id.et_cp, "field 'etCp'", EditText.class);
    target.etBf = Utils.findRequiredViewAsType(source, R.id.et_bf, "field 'etBf'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_jfqj, "field 'tvJfqj' and method 'onViewClicked'");
    target.tvJfqj = Utils.castView(view, R.id.tv_jfqj, "field 'tvJfqj'", TextView.class);
    tvJfqjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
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
    LuDanActivity target = this.target;
    // A second unbind fails loudly here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent, so the check above trips on any later
    // call.
    this.target = null;

    target.ivLeft = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlTitle = null;
    target.tvFgs = null;
    target.etYfq = null;
    target.etDlr = null;
    target.etCp = null;
    target.etBf = null;
    target.tvJfqj = null;
    target.tvSubmit = null;

    // Detaching the forwarding listeners means the views no longer reach the activity through
    // them.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvFgsView.setOnClickListener(null);
    tvFgsView = null;
    tvJfqjView.setOnClickListener(null);
    tvJfqjView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
