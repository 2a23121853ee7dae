/*
 * Connects AudioRecordActivity's layout to its fields and sends clicks on the upload text,
 * restart, record and play views to the activity's onViewClicked, which dispatches on the clicked
 * view's id. The constructor looks up every view once and throws if an id is missing. Unbind
 * clears the activity's six view fields, removes the four listeners, and may run only once.
 */
package cn.com.renbeto.yijiabao.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class AudioRecordActivity_ViewBinding implements Unbinder {
  private AudioRecordActivity target;

  /**
   * The four View fields hold the clickable views only so that unbind can detach their listeners.
   */
  private View yinchangView;

  private View restartView;

  private View recordView;

  private View playView;

  @UiThread
  public AudioRecordActivity_ViewBinding(AudioRecordActivity target) {
    // Resolves views under the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioRecordActivity_ViewBinding(final AudioRecordActivity target, View source) {
    this.target = target;

    View view;
    // status and timer are display-only views and get no click listener.
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yinchang, "field 'tv_yinchang' and method 'onViewClicked'");
    target.tv_yinchang = Utils.castView(view, R.id.tv_yinchang, "field 'tv_yinchang'", TextView.class);
    yinchangView = view;
    // Each clickable view forwards the clicked view to the same onViewClicked; the debouncing
    // wrapper drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.restart, "field 'restart' and method 'onViewClicked'");
    target.restart = Utils.castView(view, R.id.restart, "field 'restart'", ImageButton.class);
    restartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.record, "field 'record' and method 'onViewClicked'");
    target.record = Utils.castView(view, R.id.record, "field 'record'", ImageButton.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onViewClicked'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", ImageButton.class);
    playView = view;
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
    AudioRecordActivity target = this.target;
    // Target doubles as the bound flag: it is nulled below, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status = null;
    target.timer = null;
    target.tv_yinchang = null;
    target.restart = null;
    target.record = null;
    target.play = null;

    yinchangView.setOnClickListener(null);
    yinchangView = null;
    restartView.setOnClickListener(null);
    restartView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    playView.setOnClickListener(null);
    playView = null;
  }
}
