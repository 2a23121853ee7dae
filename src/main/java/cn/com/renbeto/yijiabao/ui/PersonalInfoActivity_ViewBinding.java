/*
 * Binds PersonalInfoActivity to its layout. The constructor looks up 25 views into the activity's
 * fields in a fixed order. It gives 11 of them a listener that forwards to onViewClicked: the back
 * icon, the edit text, the head image and eight rows. Those 11 views are also kept here, because
 * unbind must remove their listeners after nulling all 25 fields. unbind can run only once.
 */
package cn.com.renbeto.yijiabao.ui;

import android.view.View;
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
 * ButterKnife binding for PersonalInfoActivity: looks up each bound view by id and casts it to the
 * field's type (a missing id throws IllegalStateException naming the field),
 * sends clicks to onViewClicked, and unbind undoes this once.
 */
public class PersonalInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled first thing in unbind; that null marks the binding as
     * cleared.
     */
    private PersonalInfoActivity target;

    /**
     * One field per clickable view, so unbind can still reach each listener after the activity's
     * own fields are cleared.
     */
    private View viewIvBack;
    private View viewRlNickname;
    private View viewRlName;
    private View viewRlSex;
    private View viewIvHeadimage;
    private View viewRlPerson;
    private View viewRlCompany;
    private View viewRlWechat;
    private View viewRlFengcai;
    private View viewTvEdit;
    private View viewRlIdcard;

    @UiThread
    public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
        // The one-argument form searches from the window's decor view, so every id below must be
        // somewhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes an explicit root, so the binding works against any view tree that contains these ids.
     */
    @UiThread
    public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
        this.target = target;

        View view;
        // The first missing id aborts the constructor. Fields and listeners set before it stay
        // set, and no binding object exists to unbind them.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // Each listener captures target and passes the clicked view, so onViewClicked must tell
        // the eleven sources apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Fields without a click handler use the one-step lookup-and-cast.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Each clickable row follows the same steps as the back icon: find, cast, remember the
        // view, then attach the listener.
        view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'rlNickname' and method 'onViewClicked'");
        target.rlNickname = Utils.castView(view, R.id.rl_nickname, "field 'rlNickname'", RelativeLayout.class);
        viewRlNickname = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onViewClicked'");
        target.rlName = Utils.castView(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
        viewRlName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onViewClicked'");
        target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
        viewRlSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three rows are bound but get no listener, so taps on them reach no handler from
        // this binding.
        target.rlTuijian = Utils.findRequiredViewAsType(source, R.id.rl_tuijian, "field 'rlTuijian'", RelativeLayout.class);
        target.rlZhengshu = Utils.findRequiredViewAsType(source, R.id.rl_zhengshu, "field 'rlZhengshu'", RelativeLayout.class);
        target.rlFuwu = Utils.findRequiredViewAsType(source, R.id.rl_fuwu, "field 'rlFuwu'", RelativeLayout.class);
        // Plain TextViews with no listener; only the activity's references to them are set.
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvTuijian = Utils.findRequiredViewAsType(source, R.id.tv_tuijian, "field 'tvTuijian'", TextView.class);
        target.tvZhengshu = Utils.findRequiredViewAsType(source, R.id.tv_zhengshu, "field 'tvZhengshu'", TextView.class);
        target.tvFuwu = Utils.findRequiredViewAsType(source, R.id.tv_fuwu, "field 'tvFuwu'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_headimage, "field 'ivHeadimage' and method 'onViewClicked'");
        target.ivHeadimage = Utils.castView(view, R.id.iv_headimage, "field 'ivHeadimage'", ImageView.class);
        viewIvHeadimage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_person, "field 'rlPerson' and method 'onViewClicked'");
        target.rlPerson = Utils.castView(view, R.id.rl_person, "field 'rlPerson'", RelativeLayout.class);
        viewRlPerson = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_company, "field 'rlCompany' and method 'onViewClicked'");
        target.rlCompany = Utils.castView(view, R.id.rl_company, "field 'rlCompany'", RelativeLayout.class);
        viewRlCompany = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Adding a clickable row means adding a view field above, a block like this one, and a
        // matching detach in unbind.
        view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'onViewClicked'");
        target.rlWechat = Utils.castView(view, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
        viewRlWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fengcai, "field 'rlFengcai' and method 'onViewClicked'");
        target.rlFengcai = Utils.castView(view, R.id.rl_fengcai, "field 'rlFengcai'", RelativeLayout.class);
        viewRlFengcai = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvEdit is a TextView but is still clickable. castView checks its type like the others
        // and throws if a different view type sits under tv_edit.
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        viewTvEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // castView and findRequiredViewAsType throw IllegalStateException when the view under one
        // of these ids is not of the requested type.
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv_, "field 'iv'", ImageView.class);
        target.ivWeChat = Utils.findRequiredViewAsType(source, R.id.iv_weChat, "field 'ivWeChat'", ImageView.class);
        target.tv_tishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tv_tishi'", TextView.class);
        target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
        // This is the last lookup; by the end of this block all 25 fields are set and all 11
        // listeners attached.
        view = Utils.findRequiredView(source, R.id.rl_idcard, "field 'rlIdcard' and method 'onViewClicked'");
        target.rlIdcard = Utils.castView(view, R.id.rl_idcard, "field 'rlIdcard'", RelativeLayout.class);
        viewRlIdcard = view;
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
        PersonalInfoActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated call hits the check above.
        this.target = null;

        // After this, the activity's 25 view fields are null, so code in the activity that touches
        // them after unbind gets null.
        target.ivBack = null;
        target.tvTitle = null;
        target.rlNickname = null;
        target.rlName = null;
        target.rlSex = null;
        target.rlTuijian = null;
        target.rlZhengshu = null;
        target.rlFuwu = null;
        target.tvNickname = null;
        target.tvName = null;
        target.tvSex = null;
        target.tvTuijian = null;
        target.tvZhengshu = null;
        target.tvFuwu = null;
        target.ivHeadimage = null;
        target.rlPerson = null;
        target.rlCompany = null;
        target.rlWechat = null;
        target.rlFengcai = null;
        target.tvEdit = null;
        target.iv = null;
        target.ivWeChat = null;
        target.tv_tishi = null;
        target.tvIdcard = null;
        target.rlIdcard = null;

        // Listeners are detached from the kept views because each still reaches the activity
        // through its captured target; the kept references are then dropped.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewRlNickname.setOnClickListener(null);
        viewRlNickname = null;
        viewRlName.setOnClickListener(null);
        viewRlName = null;
        viewRlSex.setOnClickListener(null);
        viewRlSex = null;
        viewIvHeadimage.setOnClickListener(null);
        viewIvHeadimage = null;
        viewRlPerson.setOnClickListener(null);
        viewRlPerson = null;
        viewRlCompany.setOnClickListener(null);
        viewRlCompany = null;
        viewRlWechat.setOnClickListener(null);
        viewRlWechat = null;
        viewRlFengcai.setOnClickListener(null);
        viewRlFengcai = null;
        viewTvEdit.setOnClickListener(null);
        viewTvEdit = null;
        // rlIdcard is the last of the eleven, so every view given a listener in the constructor
        // has been detached by here.
        viewRlIdcard.setOnClickListener(null);
        viewRlIdcard = null;
    }
}
