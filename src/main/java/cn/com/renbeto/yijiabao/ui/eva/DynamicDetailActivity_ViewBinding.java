/*
 * Attaches DynamicDetailActivity's sixteen fields to views looked up by id from the given root.
 * These cover the comment list, refresh layout, input box, praise and share controls, several
 * layouts and the title bar. Four views (praise, share, send and the left arrow) share one click
 * path. Each gets its own debouncing listener that forwards the clicked view to the activity's
 * onViewClicked(View), and each is also kept in a private field so that unbind can detach it.
 * unbind clears the target first, so a second call throws, and then it nulls every field and
 * removes the four listeners.
 */
package cn.com.renbeto.yijiabao.ui.eva;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  private DynamicDetailActivity target;

  /**
   * These four hold the clickable views so that unbind can still reach them after the activity's
   * fields are nulled.
   */
  private View viewLlPraiseadc;

  private View viewLlShareadc;

  private View viewTvSendadc;

  private View viewIvLeft;

  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: findRequiredView returns a plain View, castView type-checks
    // it for the field, and the same reference receives the listener.
    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_adc, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.rv_adn, "field 'recycler'", RecyclerView.class);
    target.etSayadc = Utils.findRequiredViewAsType(source, R.id.et_sayadc, "field 'etSayadc'", EditText.class);
    // tv_praiseadc is cast to ImageView, so the layout must hold an ImageView or a subclass there
    // or binding fails; the same holds for tv_shareadc below.
    target.tvPraiseadc = Utils.findRequiredViewAsType(source, R.id.tv_praiseadc, "field 'tvPraiseadc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_praiseadc, "field 'llPraiseadc' and method 'onViewClicked'");
    target.llPraiseadc = Utils.castView(view, R.id.ll_praiseadc, "field 'llPraiseadc'", LinearLayout.class);
    viewLlPraiseadc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets the single onViewClicked(View) handler receive the view, out of the four,
        // that was tapped.
        target.onViewClicked(v);
      }
    });
    target.tvShareadc = Utils.findRequiredViewAsType(source, R.id.tv_shareadc, "field 'tvShareadc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_shareadc, "field 'llShareadc' and method 'onViewClicked'");
    target.llShareadc = Utils.castView(view, R.id.ll_shareadc, "field 'llShareadc'", LinearLayout.class);
    viewLlShareadc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNocommadc = Utils.findRequiredViewAsType(source, R.id.ll_nocommadc, "field 'llNocommadc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sendadc, "field 'tvSendadc' and method 'onViewClicked'");
    target.tvSendadc = Utils.castView(view, R.id.tv_sendadc, "field 'tvSendadc'", TextView.class);
    viewTvSendadc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNormaladw = Utils.findRequiredViewAsType(source, R.id.ll_normaladw, "field 'llNormaladw'", LinearLayout.class);
    target.llEmptyerror = Utils.findRequiredViewAsType(source, R.id.ll_emptyerror, "field 'llEmptyerror'", LinearLayout.class);
    target.llNonetlayout = Utils.findRequiredViewAsType(source, R.id.ll_nonetlayout, "field 'llNonetlayout'", LinearLayout.class);
    // The left arrow goes through the same handler as praise, share and send, not through a
    // separate method.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // rlTitle is bound along with the rest of the title bar but gets no click listener.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.recycler = null;
    target.etSayadc = null;
    target.tvPraiseadc = null;
    target.llPraiseadc = null;
    target.tvShareadc = null;
    target.llShareadc = null;
    target.llNocommadc = null;
    target.tvSendadc = null;
    target.llNormaladw = null;
    target.llEmptyerror = null;
    target.llNonetlayout = null;
    target.ivLeft = null;
    target.tvCenter = null;
    target.ivRight = null;
    target.rlTitle = null;

    // Each listener is removed before its field is nulled, so the views stop calling into the
    // released activity.
    viewLlPraiseadc.setOnClickListener(null);
    viewLlPraiseadc = null;
    viewLlShareadc.setOnClickListener(null);
    viewLlShareadc = null;
    viewTvSendadc.setOnClickListener(null);
    viewTvSendadc = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
