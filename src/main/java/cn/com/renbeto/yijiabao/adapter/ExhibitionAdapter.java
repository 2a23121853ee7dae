/*
 * Shows a grid of icon entries with a name and an icon from Picasso. The "mtzs" entry also has a
 * recording indicator. Binding that row stores its indicator view, and it then pulses or hides
 * depending on whether MyApp reports IM as initialized. The start and stop methods act on the
 * stored view, so outside code can toggle the pulse after binding.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import cn.com.renbeto.yijiabao.MyApp;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.ExhibitionEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class ExhibitionAdapter extends BaseQuickAdapter<ExhibitionEntity.ResultBean.GroupIconsBean, BaseViewHolder> {

    /**
     * Holds the icon view from this adapter's last bound "mtzs" row; kept per adapter, so a closed
     * screen's views are not held.
     */
    private View recordingIcon;

    public ExhibitionAdapter(int layoutResId){
        super(layoutResId);
    }

    /**
     * Does nothing until an "mtzs" row has been bound. One pulse fades alpha from 1 to 0.4 in 300
     * ms and back, repeating until stopped.
     */
    public void startRecordingAnimation() {
        if (recordingIcon == null) return;
        AlphaAnimation animation = new AlphaAnimation(1, 0.4f);
        animation.setDuration(300);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        recordingIcon.setVisibility(View.VISIBLE);
        recordingIcon.startAnimation(animation);
    }

    /**
     * Clearing the animation before hiding stops the endless pulse; INVISIBLE keeps the icon's
     * space in the layout.
     */
    public void stopRecordingAnimation() {
        if (recordingIcon == null) return;
        recordingIcon.clearAnimation();
        recordingIcon.setVisibility(View.INVISIBLE);
    }
    @Override
    protected void convert(BaseViewHolder helper, ExhibitionEntity.ResultBean.GroupIconsBean item) {
        helper.setText(R.id.tv_desc,item.getName());
        Picasso.get()
                .load(item.getIcon())
                .into((ImageView) helper.getView(R.id.iv_icon));
        // This must run before the branch below so that start or stop acts on this row's own
        // indicator view.
        if (item.getCode().equals("mtzs")){
            recordingIcon = helper.getView(R.id.icon_recording);
        }
        if (item.getCode().equals("mtzs") && MyApp.getInstance().isImInitialized()){
            startRecordingAnimation();
        }else if (item.getCode().equals("mtzs") && !MyApp.getInstance().isImInitialized()){
            stopRecordingAnimation();
        } else {
            // Other rows reset their own indicator, because a recycled view may still be pulsing
            // from an earlier "mtzs" binding.
            helper.getView(R.id.icon_recording).clearAnimation();
            helper.getView(R.id.icon_recording).setVisibility(View.INVISIBLE);
        }
    }
}
