/*
 * Binds the views of an EditVisitRecord2Activity layout to the activity's fields, attaches click
 * handling to thirteen of them, and later reverses both steps. The binding constructor resolves
 * each id under a root view and writes the result into the activity. It wraps each of those clicks
 * in a debouncing listener that forwards to the activity's one onViewClicked method. The thirteen
 * clickable views are also held in private fields, which unbind uses to strip the listeners after
 * it has nulled the activity's fields. An instance can be unbound once; the second call throws.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class EditVisitRecord2Activity_ViewBinding implements Unbinder {
    /**
     * Becomes null once unbind has run; that null is the guard against a second unbind.
     */
    private EditVisitRecord2Activity target;

    /**
     * Holders for the thirteen clickable views, kept apart from the activity's fields so that
     * listener removal in unbind does not depend on those fields still being set.
     */
    private View photo1View;
    private View photo2View;
    private View photo3View;
    private View nextView;
    private View customerView;
    private View bfsjView;
    private View bfeventView;
    private View mapView;
    private View delete1View;
    private View delete2View;
    private View delete3View;
    private View leftView;
    private View addAudioView;

    /**
     * Binds against the window's decor view, so the activity's content must already be in place.
     * Any id not found in the window makes binding throw.
     */
    @UiThread
    public EditVisitRecord2Activity_ViewBinding(EditVisitRecord2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. A missing view, or a view of another class, throws immediately
     * with the quoted description naming the field, so the activity never starts with a null field
     * from this binding.
     */
    @UiThread
    public EditVisitRecord2Activity_ViewBinding(final EditVisitRecord2Activity target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvBfevent = Utils.findRequiredViewAsType(source, R.id.tv_bfevent, "field 'tvBfevent'", TextView.class);
        // tvPhone is bound as an EditText, so the view with id tv_phone must be an EditText or a
        // subclass of it.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
        target.et_bz = Utils.findRequiredViewAsType(source, R.id.et_bz, "field 'et_bz'", EditText.class);
        target.tvBfshijian = Utils.findRequiredViewAsType(source, R.id.tv_bfshijian, "field 'tvBfshijian'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.etXxdz = Utils.findRequiredViewAsType(source, R.id.et_xxdz, "field 'etXxdz'", EditText.class);
        target.llAudioRecord = Utils.findRequiredViewAsType(source, R.id.ll_audio_record, "field 'llAudioRecord'", LinearLayout.class);
        target.tvTjzp = Utils.findRequiredViewAsType(source, R.id.tv_tjzp, "field 'tvTjzp'", TextView.class);
        // Each of the three photo slots binds two images plus a clickable RelativeLayout
        // container; the slot's delete icon is bound further down.
        target.ivAdd1 = Utils.findRequiredViewAsType(source, R.id.iv_add1, "field 'ivAdd1'", ImageView.class);
        target.ivAddDeafult1 = Utils.findRequiredViewAsType(source, R.id.iv_add_deafult1, "field 'ivAddDeafult1'", ImageView.class);
        // Clickable views go through findRequiredView and castView in two steps. The same instance
        // is stored both as the typed activity field and in the holder that unbind uses to drop
        // its listener.
        View view = Utils.findRequiredView(source, R.id.rl_photo1, "field 'rlPhoto1' and method 'onViewClicked'");
        target.rlPhoto1 = Utils.castView(view, R.id.rl_photo1, "field 'rlPhoto1'", RelativeLayout.class);
        photo1View = view;
        // The debouncing listener filters rapid repeated taps before doClick runs. The anonymous
        // class holds target, and unbind releases it by clearing the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All thirteen listeners call the same onViewClicked with the clicked view, so the
                // activity separates the cases by the view it receives.
                target.onViewClicked(v);
            }
        });
        target.ivAdd2 = Utils.findRequiredViewAsType(source, R.id.iv_add2, "field 'ivAdd2'", ImageView.class);
        target.ivAddDeafult2 = Utils.findRequiredViewAsType(source, R.id.iv_add_deafult2, "field 'ivAddDeafult2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_photo2, "field 'rlPhoto2' and method 'onViewClicked'");
        target.rlPhoto2 = Utils.castView(view, R.id.rl_photo2, "field 'rlPhoto2'", RelativeLayout.class);
        photo2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivAdd3 = Utils.findRequiredViewAsType(source, R.id.iv_add3, "field 'ivAdd3'", ImageView.class);
        target.ivAddDeafult3 = Utils.findRequiredViewAsType(source, R.id.iv_add_deafult3, "field 'ivAddDeafult3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_photo3, "field 'rlPhoto3' and method 'onViewClicked'");
        target.rlPhoto3 = Utils.castView(view, R.id.rl_photo3, "field 'rlPhoto3'", RelativeLayout.class);
        photo3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_customer, "field 'll_customer' and method 'onViewClicked'");
        target.ll_customer = Utils.castView(view, R.id.ll_customer, "field 'll_customer'", LinearLayout.class);
        customerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bfsj, "field 'llBfsj' and method 'onViewClicked'");
        target.llBfsj = Utils.castView(view, R.id.ll_bfsj, "field 'llBfsj'", LinearLayout.class);
        bfsjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bfevent, "field 'll_bfevent' and method 'onViewClicked'");
        target.ll_bfevent = Utils.castView(view, R.id.ll_bfevent, "field 'll_bfevent'", LinearLayout.class);
        bfeventView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_map, "field 'll_map' and method 'onViewClicked'");
        target.ll_map = Utils.castView(view, R.id.ll_map, "field 'll_map'", LinearLayout.class);
        mapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        // v_jiac is looked up without a type, so it stays a plain View and any view class with
        // that id is accepted.
        target.v_jiac = Utils.findRequiredView(source, R.id.v_jiac, "field 'v_jiac'");
        // The three delete icons get their own listeners, separate from the photo containers, so
        // for these taps the activity receives the icon view itself.
        view = Utils.findRequiredView(source, R.id.iv_delete1, "field 'ivDelete1' and method 'onViewClicked'");
        target.ivDelete1 = Utils.castView(view, R.id.iv_delete1, "field 'ivDelete1'", ImageView.class);
        delete1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete2, "field 'ivDelete2' and method 'onViewClicked'");
        target.ivDelete2 = Utils.castView(view, R.id.iv_delete2, "field 'ivDelete2'", ImageView.class);
        delete2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete3, "field 'ivDelete3' and method 'onViewClicked'");
        target.ivDelete3 = Utils.castView(view, R.id.iv_delete3, "field 'ivDelete3'", ImageView.class);
        delete3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvCenter, ivRight and tvRight are bound without listeners; of that group only ivLeft,
        // bound above, receives clicks.
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvEventStr = Utils.findRequiredViewAsType(source, R.id.tv_eventStr, "field 'tvEventStr'", TextView.class);
        // tvAddAudio is the last clickable view. Like the others, its listener is detached in
        // unbind through addAudioView.
        view = Utils.findRequiredView(source, R.id.tv_add_audio, "field 'tvAddAudio' and method 'onViewClicked'");
        target.tvAddAudio = Utils.castView(view, R.id.tv_add_audio, "field 'tvAddAudio'", TextView.class);
        addAudioView = view;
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
        // Copies target to a local and nulls the field before clearing anything. A second unbind
        // therefore fails at the check, while this call can still reach the activity.
        EditVisitRecord2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every activity field that the constructor assigned, dropping the activity's
        // references to the layout's views.
        target.tvName = null;
        target.tvBfevent = null;
        target.tvPhone = null;
        target.et_bz = null;
        target.tvBfshijian = null;
        target.tvAddress = null;
        target.etXxdz = null;
        target.llAudioRecord = null;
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
        target.llBfsj = null;
        target.ll_bfevent = null;
        target.ll_map = null;
        target.scrollView = null;
        target.v_jiac = null;
        target.ivDelete1 = null;
        target.ivDelete2 = null;
        target.ivDelete3 = null;
        target.ivLeft = null;
        target.tvCenter = null;
        target.ivRight = null;
        target.tvRight = null;
        target.tvEventStr = null;
        target.tvAddAudio = null;

        // Listeners are removed through the holders, since the activity fields above are already
        // null. Leaving the listeners in place would keep each view pointing at a listener that
        // captures the activity.
        photo1View.setOnClickListener(null);
        photo1View = null;
        photo2View.setOnClickListener(null);
        photo2View = null;
        photo3View.setOnClickListener(null);
        photo3View = null;
        nextView.setOnClickListener(null);
        nextView = null;
        customerView.setOnClickListener(null);
        customerView = null;
        bfsjView.setOnClickListener(null);
        bfsjView = null;
        bfeventView.setOnClickListener(null);
        bfeventView = null;
        mapView.setOnClickListener(null);
        mapView = null;
        delete1View.setOnClickListener(null);
        delete1View = null;
        delete2View.setOnClickListener(null);
        delete2View = null;
        delete3View.setOnClickListener(null);
        delete3View = null;
        leftView.setOnClickListener(null);
        leftView = null;
        addAudioView.setOnClickListener(null);
        addAudioView = null;
    }
}
