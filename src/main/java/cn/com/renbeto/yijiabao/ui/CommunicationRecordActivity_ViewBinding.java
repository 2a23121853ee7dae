/*
 * Connects CommunicationRecordActivity's annotated fields to the views in its layout and routes
 * clicks to its onViewClicked. The constructor looks up each id under a root view, writes the view
 * into the matching activity field and, for the ten clickable ids, keeps the view in a field of
 * its own and attaches a debouncing listener. unbind reverses all of this: it nulls the activity's
 * thirteen view fields, removes the ten listeners and drops its own references. The target field
 * doubles as a flag, so a second unbind call throws.
 */
package cn.com.renbeto.yijiabao.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class CommunicationRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private CommunicationRecordActivity target;

  /**
   * Each of the ten view fields holds one clickable view so unbind can remove its listener later.
   */
  private View view2131296867;

  private View view2131298257;

  private View view2131298623;

  private View view2131298568;

  private View view2131298624;

  private View view2131298253;

  private View view2131298254;

  private View view2131298166;

  private View view2131298167;

  private View view2131296432;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public CommunicationRecordActivity_ViewBinding(CommunicationRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunicationRecordActivity_ViewBinding(final CommunicationRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that quotes this description when the id is
    // missing, and castView throws when the view found is not the declared type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296867 = view;
    // A DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the main thread, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and type-checked in one call, and no reference is
    // kept for unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commun, "field 'tvCommun' and method 'onViewClicked'");
    target.tvCommun = Utils.castView(view, R.id.tv_commun, "field 'tvCommun'", TextView.class);
    view2131298257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_uncommun, "field 'tvUncommun' and method 'onViewClicked'");
    target.tvUncommun = Utils.castView(view, R.id.tv_uncommun, "field 'tvUncommun'", TextView.class);
    view2131298623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_states, "field 'tvStates' and method 'onViewClicked'");
    target.tvStates = Utils.castView(view, R.id.tv_states, "field 'tvStates'", TextView.class);
    view2131298568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_unpay, "field 'tvUnpay' and method 'onViewClicked'");
    target.tvUnpay = Utils.castView(view, R.id.tv_unpay, "field 'tvUnpay'", TextView.class);
    view2131298624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_com_time, "field 'tvComTime' and method 'onViewClicked'");
    target.tvComTime = Utils.castView(view, R.id.tv_com_time, "field 'tvComTime'", TextView.class);
    view2131298253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_com_time2, "field 'tvComTime2' and method 'onViewClicked'");
    target.tvComTime2 = Utils.castView(view, R.id.tv_com_time2, "field 'tvComTime2'", TextView.class);
    view2131298254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv__com_much, "field 'tvComMuch' and method 'onViewClicked'");
    target.tvComMuch = Utils.castView(view, R.id.tv__com_much, "field 'tvComMuch'", TextView.class);
    view2131298166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv__com_much2, "field 'tvComMuch2' and method 'onViewClicked'");
    target.tvComMuch2 = Utils.castView(view, R.id.tv__com_much2, "field 'tvComMuch2'", TextView.class);
    view2131298167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOK' and method 'onViewClicked'");
    target.btnOK = Utils.castView(view, R.id.btn_ok, "field 'btnOK'", Button.class);
    view2131296432 = view;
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
    CommunicationRecordActivity target = this.target;
    // Calling unbind twice fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen view fields of the activity are nulled so it stops holding the layout's views.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvCommun = null;
    target.tvUncommun = null;
    target.tvStates = null;
    target.etContent = null;
    target.tvUnpay = null;
    target.tvComTime = null;
    target.tvComTime2 = null;
    target.tvComMuch = null;
    target.tvComMuch2 = null;
    target.scrollView = null;
    target.btnOK = null;

    // Removing each listener stops the views from calling back into the activity once the bindings
    // are cleared.
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
    view2131298257.setOnClickListener(null);
    view2131298257 = null;
    view2131298623.setOnClickListener(null);
    view2131298623 = null;
    view2131298568.setOnClickListener(null);
    view2131298568 = null;
    view2131298624.setOnClickListener(null);
    view2131298624 = null;
    view2131298253.setOnClickListener(null);
    view2131298253 = null;
    view2131298254.setOnClickListener(null);
    view2131298254 = null;
    view2131298166.setOnClickListener(null);
    view2131298166 = null;
    view2131298167.setOnClickListener(null);
    view2131298167 = null;
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
  }
}
