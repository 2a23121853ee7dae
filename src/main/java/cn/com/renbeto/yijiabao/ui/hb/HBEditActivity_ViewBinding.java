/*
 * Connects HBEditActivity's view fields to views found under a root view and routes clicks on the
 * five colour swatches to onViewClicked. unbind undoes both, clearing the fields and detaching the
 * listeners. The constructor must run before the activity touches its views, and unbind may run
 * only once.
 */
package cn.com.renbeto.yijiabao.ui.hb;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class HBEditActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which sets it to null first so a second call can be detected.
   */
  private HBEditActivity target;

  /**
   * The five swatch views are kept because they are the only views given listeners here, and
   * unbind needs them to remove those listeners.
   */
  private View color1View;

  private View color2View;

  private View color3View;

  private View color4View;

  private View color5View;

  @UiThread
  public HBEditActivity_ViewBinding(HBEditActivity target) {
    // With only an activity, the window's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HBEditActivity_ViewBinding(final HBEditActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, quoting the field description, if the id is missing or has the wrong
    // type. So every layout that getLayoutId can choose must contain all of these ids.
    target.buttonBack = Utils.findRequiredViewAsType(source, R.id.buttonBack, "field 'buttonBack'", AppCompatImageButton.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
    target.poster = Utils.findRequiredViewAsType(source, R.id.poster, "field 'poster'", ImageView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNameInsur = Utils.findRequiredViewAsType(source, R.id.tv_name_insur, "field 'tvNameInsur'", TextView.class);
    target.tvNameDate = Utils.findRequiredViewAsType(source, R.id.tv_name_date, "field 'tvNameDate'", TextView.class);
    target.haibao = Utils.findRequiredViewAsType(source, R.id.haibao, "field 'haibao'", RelativeLayout.class);
    target.changeImage = Utils.findRequiredViewAsType(source, R.id.changeImage, "field 'changeImage'", TextView.class);
    target.yulan = Utils.findRequiredViewAsType(source, R.id.yulan, "field 'yulan'", TextView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottomView, "field 'bottomView'", LinearLayout.class);
    // The swatch is found and cast in two steps because the same view also needs a click listener,
    // and its description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_color1, "field 'tvColor1' and method 'onViewClicked'");
    target.tvColor1 = Utils.castView(view, R.id.tv_color1, "field 'tvColor1'", TextView.class);
    color1View = view;
    // The debouncing listener ignores rapid repeat clicks, then hands the clicked view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivColor1 = Utils.findRequiredViewAsType(source, R.id.iv_color1, "field 'ivColor1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_color2, "field 'tvColor2' and method 'onViewClicked'");
    target.tvColor2 = Utils.castView(view, R.id.tv_color2, "field 'tvColor2'", TextView.class);
    color2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivColor2 = Utils.findRequiredViewAsType(source, R.id.iv_color2, "field 'ivColor2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_color3, "field 'tvColor3' and method 'onViewClicked'");
    target.tvColor3 = Utils.castView(view, R.id.tv_color3, "field 'tvColor3'", TextView.class);
    color3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivColor3 = Utils.findRequiredViewAsType(source, R.id.iv_color3, "field 'ivColor3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_color4, "field 'tvColor4' and method 'onViewClicked'");
    target.tvColor4 = Utils.castView(view, R.id.tv_color4, "field 'tvColor4'", TextView.class);
    color4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivColor4 = Utils.findRequiredViewAsType(source, R.id.iv_color4, "field 'ivColor4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_color5, "field 'tvColor5' and method 'onViewClicked'");
    target.tvColor5 = Utils.castView(view, R.id.tv_color5, "field 'tvColor5'", TextView.class);
    color5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivColor5 = Utils.findRequiredViewAsType(source, R.id.iv_color5, "field 'ivColor5'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HBEditActivity target = this.target;
    // A second unbind fails here instead of running on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means any later view access by the activity throws a
    // NullPointerException rather than touching a stale view.
    target.buttonBack = null;
    target.actionBar = null;
    target.poster = null;
    target.tvCity = null;
    target.tvTeam = null;
    target.tvName = null;
    target.tvNameInsur = null;
    target.tvNameDate = null;
    target.haibao = null;
    target.changeImage = null;
    target.yulan = null;
    target.bottomView = null;
    target.tvColor1 = null;
    target.ivColor1 = null;
    target.tvColor2 = null;
    target.ivColor2 = null;
    target.tvColor3 = null;
    target.ivColor3 = null;
    target.tvColor4 = null;
    target.ivColor4 = null;
    target.tvColor5 = null;
    target.ivColor5 = null;

    // Removing the listeners stops the swatches from calling back into the activity after
    // unbinding, and nulling the references releases the views.
    color1View.setOnClickListener(null);
    color1View = null;
    color2View.setOnClickListener(null);
    color2View = null;
    color3View.setOnClickListener(null);
    color3View = null;
    color4View.setOnClickListener(null);
    color4View = null;
    color5View.setOnClickListener(null);
    color5View = null;
  }
}
