/*
 * Binds the views of an EditCustomer2Activity layout to the activity's fields, attaches click
 * handling, and later undoes both. The constructor looks up each view by resource id under a root
 * view and stores it in the matching activity field. For eight of those views it also attaches a
 * debouncing listener that forwards to the activity's single onViewClicked method. Those eight
 * clickable views are kept in private fields here, so unbind can detach their listeners after it
 * has cleared the activity's fields. An instance can be unbound only once; a second call throws.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class EditCustomer2Activity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets this to null, and that null is how a
     * repeated unbind is detected.
     */
    private EditCustomer2Activity target;

    /**
     * Private copies of the eight clickable views. unbind nulls the activity's own fields first,
     * so these are the only references left for removing the listeners.
     */
    private View sexView;
    private View birthdayView;
    private View emailView;
    private View saveView;
    private View phoneView;
    private View cardView;
    private View addressView;
    private View bankView;

    /**
     * Binds against the activity window's decor view, so every id must be found somewhere in the
     * whole window hierarchy. The activity's content must already be in place, or the required
     * lookups throw.
     */
    @UiThread
    public EditCustomer2Activity_ViewBinding(EditCustomer2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required. A missing id, or a view of the wrong class, throws at this
     * point with the quoted field description in the message, so the activity is never left with a
     * null field from this binding.
     */
    @UiThread
    public EditCustomer2Activity_ViewBinding(final EditCustomer2Activity target, View source) {
        this.target = target;

        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", Toolbar.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
        // Clickable views are fetched untyped first and cast separately. The same instance is
        // needed both as the typed activity field and as the holder used later for listener
        // removal.
        View view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
        target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
        sexView = view;
        // The debouncing wrapper filters rapid repeated clicks before calling doClick. The
        // anonymous class captures target, which is why unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every bound click lands in the same onViewClicked with the clicked view as its
                // argument, so all eight views share one entry point and are told apart by v.
                target.onViewClicked(v);
            }
        });
        target.ivMinzu = Utils.findRequiredViewAsType(source, R.id.iv_minzu, "field 'ivMinzu'", ImageView.class);
        target.iv_headimage = Utils.findRequiredViewAsType(source, R.id.iv_headimage, "field 'iv_headimage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
        target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        birthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_email, "field 'tvEmail' and method 'onViewClicked'");
        target.tvEmail = Utils.castView(view, R.id.tv_email, "field 'tvEmail'", TextView.class);
        emailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
        target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
        target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
        target.etPhoneSelect = Utils.findRequiredViewAsType(source, R.id.et_phone_select, "field 'etPhoneSelect'", EditText.class);
        target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
        target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
        target.tv_wx_name = Utils.findRequiredViewAsType(source, R.id.tv_wx_name, "field 'tv_wx_name'", TextView.class);
        // Here the clickable view is the RelativeLayout row rlCard; the tvCard text view bound
        // just above carries no listener.
        view = Utils.findRequiredView(source, R.id.rl_card, "field 'rlCard' and method 'onViewClicked'");
        target.rlCard = Utils.castView(view, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
        cardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
        target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvBand is bound without a listener; only the rlBank row below receives clicks.
        target.tvBand = Utils.findRequiredViewAsType(source, R.id.tv_band, "field 'tvBand'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_bank, "field 'rlBank' and method 'onViewClicked'");
        target.rlBank = Utils.castView(view, R.id.rl_bank, "field 'rlBank'", RelativeLayout.class);
        bankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
        target.rl_wx_head = Utils.findRequiredViewAsType(source, R.id.rl_wx_head, "field 'rl_wx_head'", RelativeLayout.class);
        target.rl_wx_name = Utils.findRequiredViewAsType(source, R.id.rl_wx_name, "field 'rl_wx_name'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local before clearing the field. The rest of the method still
        // reaches the activity, while any later unbind sees null and throws.
        EditCustomer2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every activity field set in the constructor, in the same set, dropping the
        // activity's references to the layout's views.
        target.tvCenter = null;
        target.mToolBar = null;
        target.etName = null;
        target.rlName = null;
        target.tvSex = null;
        target.ivMinzu = null;
        target.iv_headimage = null;
        target.tvBirthday = null;
        target.tvEmail = null;
        target.tvSave = null;
        target.tvPhone = null;
        target.tvCount = null;
        target.etIdcard = null;
        target.etMoney = null;
        target.etHeight = null;
        target.etWeight = null;
        target.etDesc = null;
        target.etPhoneSelect = null;
        target.llEmail = null;
        target.llPhone = null;
        target.tvCard = null;
        target.tv_wx_name = null;
        target.rlCard = null;
        target.tvAddress = null;
        target.rlAddress = null;
        target.tvBand = null;
        target.rlBank = null;
        target.rlMore = null;
        target.rl_wx_head = null;
        target.rl_wx_name = null;

        // Listeners are removed through the holder fields, because the activity fields are already
        // null at this point. Without this step, each view would keep its listener, and through it
        // the activity, reachable.
        sexView.setOnClickListener(null);
        sexView = null;
        birthdayView.setOnClickListener(null);
        birthdayView = null;
        emailView.setOnClickListener(null);
        emailView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        phoneView.setOnClickListener(null);
        phoneView = null;
        cardView.setOnClickListener(null);
        cardView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        bankView.setOnClickListener(null);
        bankView = null;
    }
}
