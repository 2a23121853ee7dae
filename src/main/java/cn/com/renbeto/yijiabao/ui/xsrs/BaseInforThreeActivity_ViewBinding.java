/*
 * Binds the views of one activity layout to that activity's fields and routes taps on 12 of them
 * to the activity's single onViewClicked handler. The constructor looks up each view by id under a
 * root view, checks its type, stores it on the target and, for clickable ones, attaches a
 * debouncing listener. Every view that gets a listener is also kept in a local field, so unbind
 * can detach the listeners after it has nulled the target's fields. Construction must come after
 * the layout is in place, and unbind may be called only once afterwards.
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

public class BaseInforThreeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind; unbind treats null here as "already
   * cleared" and throws.
   */
  private BaseInforThreeActivity target;

  /**
   * Each view with a click listener is also kept here, because unbind nulls target.ivLeft before
   * it removes the listener and would otherwise have no reference to it.
   */
  private View viewIvLeft;

  private View viewIvPhotoCramera;

  private View viewIvFan;

  private View viewIvBank;

  private View viewIvShoolCamera;

  private View viewIvZheng;

  private View viewIvDelete1;

  private View viewIvDelete2;

  private View viewIvOtherImg;

  private View viewIvOtherImg2;

  private View viewTvReturn;

  /**
   * The last of the 12 listener-holding views; each one needs a matching setOnClickListener(null)
   * in unbind.
   */
  private View viewTvNext;

  @UiThread
  public BaseInforThreeActivity_ViewBinding(BaseInforThreeActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's window can be
    // found; the content view has to be set first or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseInforThreeActivity_ViewBinding(final BaseInforThreeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the id is absent under source, and the description string
    // is what appears in that error, so it names both the field and the handler that depend on
    // this view.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView and fails with the field
    // description if it is not, rather than giving a bare ClassCastException later.
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // The debouncing listener drops a second tap that arrives before the main thread has run the
    // re-enable it posts after a click, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The tapped view is passed on so the activity's one handler can tell the 12 sources
        // apart, presumably by id.
        target.onViewClicked(clicked);
      }
    });
    // Views with no handler use findRequiredViewAsType, which does lookup and cast in one step; no
    // local field is kept because nothing has to be detached later.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_photo_cramera, "field 'ivPhotoCramera' and method 'onViewClicked'");
    target.ivPhotoCramera = Utils.castView(view, R.id.iv_photo_cramera, "field 'ivPhotoCramera'", ImageView.class);
    viewIvPhotoCramera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitleCard = Utils.findRequiredViewAsType(source, R.id.tv_title_card, "field 'tvTitleCard'", TextView.class);
    target.tvTitleCard2 = Utils.findRequiredViewAsType(source, R.id.tv_title_card2, "field 'tvTitleCard2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_zheng, "field 'ivZheng' and method 'onViewClicked'");
    target.ivZheng = Utils.castView(view, R.id.iv_zheng, "field 'ivZheng'", ImageView.class);
    viewIvZheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fan, "field 'ivFan' and method 'onViewClicked'");
    target.ivFan = Utils.castView(view, R.id.iv_fan, "field 'ivFan'", ImageView.class);
    viewIvFan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitleBank = Utils.findRequiredViewAsType(source, R.id.tv_title_bank, "field 'tvTitleBank'", TextView.class);
    target.tvTitleBank2 = Utils.findRequiredViewAsType(source, R.id.tv_title_bank2, "field 'tvTitleBank2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_bank, "field 'ivBank' and method 'onViewClicked'");
    target.ivBank = Utils.castView(view, R.id.iv_bank, "field 'ivBank'", ImageView.class);
    viewIvBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitleRemind = Utils.findRequiredViewAsType(source, R.id.tv_title_remind, "field 'tvTitleRemind'", TextView.class);
    // The two EditText fields are only bound here; reading their text is left to the activity.
    target.etBankname = Utils.findRequiredViewAsType(source, R.id.et_bankname, "field 'etBankname'", EditText.class);
    target.rlBank = Utils.findRequiredViewAsType(source, R.id.rl_bank, "field 'rlBank'", RelativeLayout.class);
    target.etBankcard = Utils.findRequiredViewAsType(source, R.id.et_bankcard, "field 'etBankcard'", EditText.class);
    target.tvTitleSchool = Utils.findRequiredViewAsType(source, R.id.tv_title_school, "field 'tvTitleSchool'", TextView.class);
    target.tvSchool2 = Utils.findRequiredViewAsType(source, R.id.tv_school2, "field 'tvSchool2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shool_camera, "field 'ivShoolCamera' and method 'onViewClicked'");
    target.ivShoolCamera = Utils.castView(view, R.id.iv_shool_camera, "field 'ivShoolCamera'", ImageView.class);
    viewIvShoolCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The field name keeps its underscore form as declared on the activity, and the description
    // string quotes it exactly.
    view = Utils.findRequiredView(source, R.id.iv_delete1, "field 'iv_delete1' and method 'onViewClicked'");
    target.iv_delete1 = Utils.castView(view, R.id.iv_delete1, "field 'iv_delete1'", ImageView.class);
    viewIvDelete1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete2, "field 'iv_delete2' and method 'onViewClicked'");
    target.iv_delete2 = Utils.castView(view, R.id.iv_delete2, "field 'iv_delete2'", ImageView.class);
    viewIvDelete2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitleOther = Utils.findRequiredViewAsType(source, R.id.tv_title_other, "field 'tvTitleOther'", TextView.class);
    target.tvOther2 = Utils.findRequiredViewAsType(source, R.id.tv_other2, "field 'tvOther2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_other_img, "field 'ivOtherImg' and method 'onViewClicked'");
    target.ivOtherImg = Utils.castView(view, R.id.iv_other_img, "field 'ivOtherImg'", ImageView.class);
    viewIvOtherImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_other_img_2, "field 'ivOtherImg2' and method 'onViewClicked'");
    target.ivOtherImg2 = Utils.castView(view, R.id.iv_other_img_2, "field 'ivOtherImg2'", ImageView.class);
    viewIvOtherImg2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The return and next text views go through the same onViewClicked handler as the image views,
    // so that handler must also handle these ids.
    view = Utils.findRequiredView(source, R.id.tv_return, "field 'tvReturn' and method 'onViewClicked'");
    target.tvReturn = Utils.castView(view, R.id.tv_return, "field 'tvReturn'", TextView.class);
    viewTvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the target's views are released.
    BaseInforThreeActivity target = this.target;
    // A second unbind on the same instance ends here, so callers must unbind exactly once, for
    // example when the activity is destroyed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even if a later step fails, any further unbind call stops
    // at the check above.
    this.target = null;

    // All 30 view fields set in the constructor are nulled, so the activity stops referencing its
    // views once it is unbound.
    target.ivLeft = null;
    target.ivRight = null;
    target.tvCenter = null;
    target.tvRight = null;
    target.rlTitle = null;
    target.tvTitle = null;
    target.tvTitle2 = null;
    target.ivPhotoCramera = null;
    target.tvTitleCard = null;
    target.tvTitleCard2 = null;
    target.ivZheng = null;
    target.ivFan = null;
    target.tvTitleBank = null;
    target.tvTitleBank2 = null;
    target.ivBank = null;
    target.tvTitleRemind = null;
    target.etBankname = null;
    target.rlBank = null;
    target.etBankcard = null;
    target.tvTitleSchool = null;
    target.tvSchool2 = null;
    target.ivShoolCamera = null;
    target.iv_delete1 = null;
    target.iv_delete2 = null;
    target.tvTitleOther = null;
    target.tvOther2 = null;
    target.ivOtherImg = null;
    target.ivOtherImg2 = null;
    target.tvReturn = null;
    target.tvNext = null;

    // Listeners are removed through the saved views because the target's fields are already null;
    // each anonymous listener holds the activity, so leaving it on the view would keep the
    // activity reachable from the view.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvPhotoCramera.setOnClickListener(null);
    viewIvPhotoCramera = null;
    viewIvZheng.setOnClickListener(null);
    viewIvZheng = null;
    viewIvFan.setOnClickListener(null);
    viewIvFan = null;
    viewIvBank.setOnClickListener(null);
    viewIvBank = null;
    viewIvShoolCamera.setOnClickListener(null);
    viewIvShoolCamera = null;
    viewIvDelete1.setOnClickListener(null);
    viewIvDelete1 = null;
    viewIvDelete2.setOnClickListener(null);
    viewIvDelete2 = null;
    viewIvOtherImg.setOnClickListener(null);
    viewIvOtherImg = null;
    viewIvOtherImg2.setOnClickListener(null);
    viewIvOtherImg2 = null;
    viewTvReturn.setOnClickListener(null);
    viewTvReturn = null;
    // The same pattern closes with tvNext; adding a clickable view means adding a field, a
    // listener in the constructor and a pair of lines here.
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
