/*
 * Binds VisitDetailActivity's view fields to views looked up by id under a root view, and sends
 * clicks on the back and edit icons to the activity's onViewClicked. Each lookup goes through
 * ButterKnife's Utils, which throws if a required id is missing or the view has another type; the
 * quoted field text appears in that error. unbind reverses everything, and it may only run once:
 * it clears the stored target first, then nulls every bound field and detaches both click
 * listeners.
 */
package cn.com.renbeto.yijiabao.ui.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.renbeto.yijiabao.R;

public class VisitDetailActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; a null value marks the bindings as already cleared.
     */
    private VisitDetailActivity target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners without searching
     * again.
     */
    private View viewIvBack;
    private View viewIvEdit;

    /**
     * Searches the window's decor view, so the activity's content must already be set or the
     * required lookups throw.
     */
    @UiThread
    public VisitDetailActivity_ViewBinding(VisitDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root under which every id is looked up.
     */
    @UiThread
    public VisitDetailActivity_ViewBinding(final VisitDetailActivity target, View source) {
        this.target = target;

        // Scratch reference for the views that need both a field and a click listener.
        View view;
        target.ivHeadimage = Utils.findRequiredViewAsType(source, R.id.iv_headimage, "field 'ivHeadimage'", ImageView.class);
        target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
        target.tvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tvPhoneTitle'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.ivSc = Utils.findRequiredViewAsType(source, R.id.iv_sc, "field 'ivSc'", ImageView.class);
        target.tvScTitle = Utils.findRequiredViewAsType(source, R.id.tv_sc_title, "field 'tvScTitle'", TextView.class);
        target.tvSc = Utils.findRequiredViewAsType(source, R.id.tv_sc, "field 'tvSc'", TextView.class);
        target.ivSj = Utils.findRequiredViewAsType(source, R.id.iv_sj, "field 'ivSj'", ImageView.class);
        target.tvSjTitle = Utils.findRequiredViewAsType(source, R.id.tv_sj_title, "field 'tvSjTitle'", TextView.class);
        target.tvSj = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tvSj'", TextView.class);
        target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
        target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
        target.tvStateTitle = Utils.findRequiredViewAsType(source, R.id.tv_state_title, "field 'tvStateTitle'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.ivAudio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'ivAudio'", ImageView.class);
        target.tvAudioTitle = Utils.findRequiredViewAsType(source, R.id.tv_audio_title, "field 'tvAudioTitle'", TextView.class);
        target.llAudioList = Utils.findRequiredViewAsType(source, R.id.ll_audio_list, "field 'llAudioList'", LinearLayout.class);
        target.ll_photo = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'll_photo'", LinearLayout.class);
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        target.tvPhotoTitle = Utils.findRequiredViewAsType(source, R.id.tv_photo_title, "field 'tvPhotoTitle'", TextView.class);
        target.ivPhoto1 = Utils.findRequiredViewAsType(source, R.id.iv_photo1, "field 'ivPhoto1'", ImageView.class);
        target.ivPhoto2 = Utils.findRequiredViewAsType(source, R.id.iv_photo2, "field 'ivPhoto2'", ImageView.class);
        target.ivPhoto3 = Utils.findRequiredViewAsType(source, R.id.iv_photo3, "field 'ivPhoto3'", ImageView.class);
        target.ivBz = Utils.findRequiredViewAsType(source, R.id.iv_bz, "field 'ivBz'", ImageView.class);
        target.tvBzTitle = Utils.findRequiredViewAsType(source, R.id.tv_bz_title, "field 'tvBzTitle'", TextView.class);
        target.tvBz = Utils.findRequiredViewAsType(source, R.id.tv_bz, "field 'tvBz'", TextView.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
        // The back icon is first found untyped, so the same view can be cast into the field, saved
        // and given a listener; the text names both the field and the method for error messages.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // ButterKnife's debouncing listener suppresses rapid repeated clicks before forwarding.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both icons call the same onViewClicked, so the activity must tell them apart by
                // the view it receives.
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tv_audio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tv_audio'", TextView.class);
        target.tv_photo = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tv_photo'", TextView.class);
        // Same pattern as the back icon: find it, cast it into the field, keep it for unbind, then
        // attach the listener.
        view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
        target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        viewIvEdit = view;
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
        VisitDetailActivity target = this.target;
        // A second unbind call fails here rather than clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a failure partway through still marks the binding as used.
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbinding.
        target.ivHeadimage = null;
        target.tvNameTitle = null;
        target.tvName = null;
        target.ivPhone = null;
        target.tvPhoneTitle = null;
        target.tvPhone = null;
        target.ivSc = null;
        target.tvScTitle = null;
        target.tvSc = null;
        target.ivSj = null;
        target.tvSjTitle = null;
        target.tvSj = null;
        target.ivAddress = null;
        target.tvAddressTitle = null;
        target.tvAddress = null;
        target.ivState = null;
        target.tvStateTitle = null;
        target.tvState = null;
        target.ivAudio = null;
        target.tvAudioTitle = null;
        target.llAudioList = null;
        target.ll_photo = null;
        target.ivPhoto = null;
        target.tvPhotoTitle = null;
        target.ivPhoto1 = null;
        target.ivPhoto2 = null;
        target.ivPhoto3 = null;
        target.ivBz = null;
        target.tvBzTitle = null;
        target.tvBz = null;
        target.llMain = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tv_audio = null;
        target.tv_photo = null;
        target.ivEdit = null;

        // Removing the listeners drops the anonymous classes, which capture the target activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvEdit.setOnClickListener(null);
        viewIvEdit = null;
    }
}
