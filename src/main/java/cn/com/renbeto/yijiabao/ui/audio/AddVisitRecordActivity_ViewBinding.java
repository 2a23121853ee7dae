/*
 * Puts the views of AddVisitRecordActivity's layout into its fields, sends clicks on them to its
 * one onViewClicked handler, and later undoes all of this. The constructor looks up each view by
 * id under a root view and stores it on the target. For the twelve clickable views it also keeps a
 * private reference and attaches a debouncing listener that passes the clicked view to
 * target.onViewClicked. unbind may run only once after the constructor. It nulls the target's
 * fields, detaches every listener and clears the kept references.
 */
package cn.com.renbeto.yijiabao.ui.audio;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class AddVisitRecordActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It stays set until unbind, which uses null to mean
   * the bindings are already cleared.
   */
  private AddVisitRecordActivity target;

  /**
   * This and the other private View fields hold the clickable views apart from the target's
   * fields, so unbind can still reach them to remove listeners.
   */
  private View rlPhoto1View;

  private View rlPhoto2View;

  private View rlPhoto3View;

  private View tvNextView;

  private View llCustomerView;

  private View llGtscView;

  private View llBfsjView;

  private View ivDelete1View;

  private View ivDelete2View;

  private View ivDelete3View;

  private View ivLeftView;

  private View tvAddAudioView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window. The content view must already be set, or the first required lookup fails.
   */
  @UiThread
  public AddVisitRecordActivity_ViewBinding(AddVisitRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddVisitRecordActivity_ViewBinding(final AddVisitRecordActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it is looked up once, then both cast into
    // the target field and given a listener.
    View view;
    // findRequiredViewAsType finds the view by id and casts it to the given class. A missing id or
    // a wrong widget type fails here, and the quoted description names the field in the error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.et_bz = Utils.findRequiredViewAsType(source, R.id.et_bz, "field 'et_bz'", EditText.class);
    target.tvShichang = Utils.findRequiredViewAsType(source, R.id.tv_shichang, "field 'tvShichang'", TextView.class);
    target.tvBfshijian = Utils.findRequiredViewAsType(source, R.id.tv_bfshijian, "field 'tvBfshijian'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", EditText.class);
    target.llAudioRecord = Utils.findRequiredViewAsType(source, R.id.ll_audio_record, "field 'llAudioRecord'", LinearLayout.class);
    // vLine is bound as a plain View, so no cast is made and any widget type with this id is
    // accepted.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvTjzp = Utils.findRequiredViewAsType(source, R.id.tv_tjzp, "field 'tvTjzp'", TextView.class);
    target.ivAdd1 = Utils.findRequiredViewAsType(source, R.id.iv_add1, "field 'ivAdd1'", ImageView.class);
    target.ivAddDeafult1 = Utils.findRequiredViewAsType(source, R.id.iv_add_deafult1, "field 'ivAddDeafult1'", ImageView.class);
    // The description names both the field and the handler method, so a failed lookup shows that
    // both depend on this id.
    view = Utils.findRequiredView(source, R.id.rl_photo1, "field 'rlPhoto1' and method 'onViewClicked'");
    target.rlPhoto1 = Utils.castView(view, R.id.rl_photo1, "field 'rlPhoto1'", RelativeLayout.class);
    rlPhoto1View = view;
    // The debouncing listener drops rapid repeat taps, so one tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same handler, which must tell them apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.ivAdd2 = Utils.findRequiredViewAsType(source, R.id.iv_add2, "field 'ivAdd2'", ImageView.class);
    target.ivAddDeafult2 = Utils.findRequiredViewAsType(source, R.id.iv_add_deafult2, "field 'ivAddDeafult2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_photo2, "field 'rlPhoto2' and method 'onViewClicked'");
    target.rlPhoto2 = Utils.castView(view, R.id.rl_photo2, "field 'rlPhoto2'", RelativeLayout.class);
    rlPhoto2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAdd3 = Utils.findRequiredViewAsType(source, R.id.iv_add3, "field 'ivAdd3'", ImageView.class);
    target.ivAddDeafult3 = Utils.findRequiredViewAsType(source, R.id.iv_add_deafult3, "field 'ivAddDeafult3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_photo3, "field 'rlPhoto3' and method 'onViewClicked'");
    target.rlPhoto3 = Utils.castView(view, R.id.rl_photo3, "field 'rlPhoto3'", RelativeLayout.class);
    rlPhoto3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // tvNext gets the same click wiring as the photo areas. Its kept reference tvNextView is used
    // only for removing the listener in unbind.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer, "field 'll_customer' and method 'onViewClicked'");
    target.ll_customer = Utils.castView(view, R.id.ll_customer, "field 'll_customer'", LinearLayout.class);
    llCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gtsc, "field 'llGtsc' and method 'onViewClicked'");
    target.llGtsc = Utils.castView(view, R.id.ll_gtsc, "field 'llGtsc'", LinearLayout.class);
    llGtscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bfsj, "field 'llBfsj' and method 'onViewClicked'");
    target.llBfsj = Utils.castView(view, R.id.ll_bfsj, "field 'llBfsj'", LinearLayout.class);
    llBfsjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // scrollView, tvCount and the header fields below are bound for display only and get no
    // listener.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    // Bound as a plain View like vLine, with no type check.
    target.v_jiac = Utils.findRequiredView(source, R.id.v_jiac, "field 'v_jiac'");
    view = Utils.findRequiredView(source, R.id.iv_delete1, "field 'ivDelete1' and method 'onViewClicked'");
    target.ivDelete1 = Utils.castView(view, R.id.iv_delete1, "field 'ivDelete1'", ImageView.class);
    ivDelete1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete2, "field 'ivDelete2' and method 'onViewClicked'");
    target.ivDelete2 = Utils.castView(view, R.id.iv_delete2, "field 'ivDelete2'", ImageView.class);
    ivDelete2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete3, "field 'ivDelete3' and method 'onViewClicked'");
    target.ivDelete3 = Utils.castView(view, R.id.iv_delete3, "field 'ivDelete3'", ImageView.class);
    ivDelete3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivLeft, the header's left image, shares the single click handler with the form's views.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // tvAddAudio is the last clickable view bound. Its listener is also removed last in unbind.
    view = Utils.findRequiredView(source, R.id.tv_add_audio, "field 'tvAddAudio' and method 'onViewClicked'");
    target.tvAddAudio = Utils.castView(view, R.id.tv_add_audio, "field 'tvAddAudio'", TextView.class);
    tvAddAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this method, so that fields and listeners are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddVisitRecordActivity target = this.target;
    // A second call finds target already null and throws, so calling twice is a hard error rather
    // than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the rest of the work, so any later call is rejected even if
    // something below throws.
    this.target = null;

    // Nulling each bound field lets the activity drop its view references. Code in the activity
    // that touches these fields after unbind will see null.
    target.tvName = null;
    target.tvPhone = null;
    target.et_bz = null;
    target.tvShichang = null;
    target.tvBfshijian = null;
    target.tvAddress = null;
    target.llAudioRecord = null;
    target.vLine = null;
    target.tvTjzp = null;
    target.ivAdd1 = null;
    target.ivAddDeafult1 = null;
    target.rlPhoto1 = null;
    target.ivAdd2 = null;
    target.ivAddDeafult2 = null;
    target.rlPhoto2 = null;
    target.ivAdd3 = null;
    target.ivAddDeafult3 = null;
    target.rlPhoto3 = null;
    target.tvCount = null;
    target.tvNext = null;
    target.ll_customer = null;
    target.llGtsc = null;
    target.llBfsj = null;
    target.scrollView = null;
    target.v_jiac = null;
    target.ivDelete1 = null;
    target.ivDelete2 = null;
    target.ivDelete3 = null;
    target.ivLeft = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvAddAudio = null;

    // Each listener's anonymous class holds the target. Removing the listeners ends the views'
    // hold on the activity, and nulling the kept references releases the views from this object.
    rlPhoto1View.setOnClickListener(null);
    rlPhoto1View = null;
    rlPhoto2View.setOnClickListener(null);
    rlPhoto2View = null;
    rlPhoto3View.setOnClickListener(null);
    rlPhoto3View = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    llCustomerView.setOnClickListener(null);
    llCustomerView = null;
    llGtscView.setOnClickListener(null);
    llGtscView = null;
    llBfsjView.setOnClickListener(null);
    llBfsjView = null;
    ivDelete1View.setOnClickListener(null);
    ivDelete1View = null;
    ivDelete2View.setOnClickListener(null);
    ivDelete2View = null;
    ivDelete3View.setOnClickListener(null);
    ivDelete3View = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvAddAudioView.setOnClickListener(null);
    tvAddAudioView = null;
  }
}
