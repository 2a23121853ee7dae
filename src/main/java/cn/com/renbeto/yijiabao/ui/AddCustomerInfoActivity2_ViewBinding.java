/*
 * Wires AddCustomerInfoActivity2's views into 34 of its fields in the constructor and takes them
 * out again in unbind. Seven of those views, ivLeft, the rlHeadimage, rlSex, rlAge, rlHeight and
 * rlWeight rows, and tvNext, also get a click listener that passes the tapped view to the
 * activity's onViewClicked. The seven are kept in this object's own fields as well, because unbind
 * clears their listeners after it has already nulled the activity's fields.
 */
package cn.com.renbeto.yijiabao.ui;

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

/**
 * ButterKnife binding for AddCustomerInfoActivity2: looks up each bound view by id and casts it to the
 * field's type (a missing id throws IllegalStateException naming the field),
 * sends clicks to onViewClicked, and unbind undoes this once.
 */
public class AddCustomerInfoActivity2_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind nulls it first, and finding it null is how a second unbind
     * is detected.
     */
    private AddCustomerInfoActivity2 target;

    /**
     * One reference per clickable view, used only by unbind to remove the listener and then
     * dropped.
     */
    private View viewIvLeft;
    private View viewRlHeadimage;
    private View viewRlSex;
    private View viewRlAge;
    private View viewRlHeight;
    private View viewRlWeight;
    private View viewTvNext;

    /**
     * Uses the window's decor view as the root for every lookup, so the activity's content layout
     * must already be set; otherwise the first lookup, iv_left, throws.
     */
    @UiThread
    public AddCustomerInfoActivity2_ViewBinding(AddCustomerInfoActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source may be any view whose subtree holds all 34 ids. Fields are assigned one by one in
     * this order, so if a lookup throws, the fields before it are already set on target.
     */
    @UiThread
    public AddCustomerInfoActivity2_ViewBinding(final AddCustomerInfoActivity2 target, View source) {
        this.target = target;

        View view;
        // A clickable view is fetched as a plain View first, so the one reference can be cast for
        // the field, saved for unbind and given its listener.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        viewIvLeft = view;
        // A debouncing listener turns a burst of quick taps into one onViewClicked call. It
        // captures target, which is why unbind must detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a handler are found and cast in one call and are not remembered here.
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_headimage, "field 'rlHeadimage' and method 'onViewClicked'");
        target.rlHeadimage = Utils.castView(view, R.id.rl_headimage, "field 'rlHeadimage'", RelativeLayout.class);
        viewRlHeadimage = view;
        // Every clickable view shares onViewClicked, so the handler can tell them apart only by
        // the view it gets, e.g. its id R.id.rl_headimage versus R.id.rl_sex.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rlName and rlWechatName get no listener; tvName and tvWechatName are bound below as
        // EditText.
        target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
        target.rlWechatName = Utils.findRequiredViewAsType(source, R.id.rl_wechat_name, "field 'rlWechatName'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onViewClicked'");
        target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
        viewRlSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_age, "field 'rlAge' and method 'onViewClicked'");
        target.rlAge = Utils.castView(view, R.id.rl_age, "field 'rlAge'", RelativeLayout.class);
        viewRlAge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rlIncome lies between clickable rows in this order but has no listener of its own.
        target.rlIncome = Utils.findRequiredViewAsType(source, R.id.rl_income, "field 'rlIncome'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_height, "field 'rlHeight' and method 'onViewClicked'");
        target.rlHeight = Utils.castView(view, R.id.rl_height, "field 'rlHeight'", RelativeLayout.class);
        viewRlHeight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_weight, "field 'rlWeight' and method 'onViewClicked'");
        target.rlWeight = Utils.castView(view, R.id.rl_weight, "field 'rlWeight'", RelativeLayout.class);
        viewRlWeight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The phone, address, bank card, id card and email rows have no listener either.
        target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
        target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
        target.rlBankcard = Utils.findRequiredViewAsType(source, R.id.rl_bankcard, "field 'rlBankcard'", RelativeLayout.class);
        target.rlIdcard = Utils.findRequiredViewAsType(source, R.id.rl_idcard, "field 'rlIdcard'", RelativeLayout.class);
        target.rlEmail = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
        target.ivHeadimage = Utils.findRequiredViewAsType(source, R.id.iv_headimage, "field 'ivHeadimage'", ImageView.class);
        // The declared class is checked too: if the layout's tv_name is not an EditText, castView
        // throws IllegalStateException naming field 'tvName'.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
        target.tvWechatName = Utils.findRequiredViewAsType(source, R.id.tv_wechat_name, "field 'tvWechatName'", EditText.class);
        // tvSex, tvAge, tvHeight and tvWeight are bound as TextView, not EditText, and the rows
        // with the same stems are the clickable ones above.
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", EditText.class);
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", EditText.class);
        target.tvBankcard = Utils.findRequiredViewAsType(source, R.id.tv_bankcard, "field 'tvBankcard'", EditText.class);
        target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", EditText.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", EditText.class);
        target.etBz = Utils.findRequiredViewAsType(source, R.id.et_bz, "field 'etBz'", EditText.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        // tvNext is bound last, so its listener is attached only when every lookup above has
        // succeeded.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        viewTvNext = view;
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
        AddCustomerInfoActivity2 target = this.target;
        // Checking and clearing target before anything else makes a repeated call throw rather
        // than run the clearing a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field releases the activity's hold on its views; the order of these
        // assignments has no effect.
        target.ivLeft = null;
        target.tvCenter = null;
        target.tvRight = null;
        target.ivRight = null;
        target.rlTitle = null;
        target.rlHeadimage = null;
        target.rlName = null;
        target.rlWechatName = null;
        target.rlSex = null;
        target.rlAge = null;
        target.rlIncome = null;
        target.rlHeight = null;
        target.rlWeight = null;
        target.rlPhone = null;
        target.rlAddress = null;
        target.rlBankcard = null;
        target.rlIdcard = null;
        target.rlEmail = null;
        target.ivHeadimage = null;
        target.tvName = null;
        target.tvWechatName = null;
        target.tvSex = null;
        target.tvAge = null;
        target.tvIncome = null;
        target.tvHeight = null;
        target.tvWeight = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.tvBankcard = null;
        target.tvIdcard = null;
        target.tvEmail = null;
        target.etBz = null;
        target.tvCount = null;
        target.tvNext = null;

        // Detaching each listener frees the anonymous listener, and the target it captured, from a
        // view that might outlive this binding; the saved view is then dropped as well.
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewRlHeadimage.setOnClickListener(null);
        viewRlHeadimage = null;
        viewRlSex.setOnClickListener(null);
        viewRlSex = null;
        viewRlAge.setOnClickListener(null);
        viewRlAge = null;
        viewRlHeight.setOnClickListener(null);
        viewRlHeight = null;
        viewRlWeight.setOnClickListener(null);
        viewRlWeight = null;
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
    }
}
