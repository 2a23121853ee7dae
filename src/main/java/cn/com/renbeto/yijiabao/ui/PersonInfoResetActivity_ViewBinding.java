/*
 * Connects PersonInfoResetActivity's ivBack, tvTitle, etContent and btnSave fields to views found
 * under a root view. Clicks on the back icon and the save button both go to the activity's
 * onViewClicked(View). Both listeners pass the clicked view, so the activity tells them apart by
 * its id. backView and saveView are kept so unbind can detach their listeners; unbind clears
 * everything once and throws if called again.
 */
package cn.com.renbeto.yijiabao.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class PersonInfoResetActivity_ViewBinding implements Unbinder {
  private PersonInfoResetActivity activity;

  private View backView;

  private View saveView;

  @UiThread
  public PersonInfoResetActivity_ViewBinding(PersonInfoResetActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoResetActivity_ViewBinding(final PersonInfoResetActivity target, View source) {
    this.activity = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // A missing btn_save, or one that is not a Button, throws here during binding rather than
    // later on a click.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoResetActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the activity reference first makes any repeated unbind hit the check above.
    this.activity = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etContent = null;
    target.btnSave = null;

    backView.setOnClickListener(null);
    this.backView = null;
    // Detaching both listeners drops the anonymous listeners' references to the activity held by
    // these views.
    saveView.setOnClickListener(null);
    this.saveView = null;
  }
}
