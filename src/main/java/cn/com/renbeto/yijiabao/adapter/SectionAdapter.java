/*
 * Binds a sectioned icon grid: convertHead writes the header text, and convert delegates to
 * bindItem, which fills a GroupIconsBean row and drives a blinking indicator on the "mtzs" row.
 * The blink state lives in static fields shared by every instance, and startBlink and stopBlink
 * are public so that code outside the list can toggle the indicator. recordingIcon must be set by
 * a bind before either call has any effect.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.MyApp;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.ExhibitionEntity;
import cn.com.renbeto.yijiabao.entity.MySection;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SectionAdapter extends BaseSectionQuickAdapter {

    public SectionAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every non-header item must be a MySection; any other type throws ClassCastException.
        MySection singleItem = (MySection) item;
        bindItem(helper, singleItem);
    }


    @Override
    protected void convertHead(BaseViewHolder baseViewHolder, SectionEntity item) {
        bindHeader(baseViewHolder, (MySection) item);
    }

    protected void bindHeader(BaseViewHolder holder, MySection item) {
        holder.setText(R.id.header, item.header);
    }

    protected void bindItem(BaseViewHolder holder, MySection item) {
        ExhibitionEntity.ResultBean.GroupIconsBean singleItem = (ExhibitionEntity.ResultBean.GroupIconsBean) item.t;
        holder.setText(R.id.tv_desc, singleItem.getName());
        ImageView imageView = holder.getView(R.id.iv_icon);
        Picasso.get()
                .load(singleItem.getIcon())
                .into(imageView);
        // Each item's code must be non-null because equals is called on it. The "mtzs" row stores
        // its indicator view before the branches below, so startBlink and stopBlink act on this
        // row's view.
        if (singleItem.getCode().equals("mtzs")) {
            recordingIcon = holder.getView(R.id.icon_recording);
        }
        if (singleItem.getCode().equals("mtzs") && MyApp.getInstance().isImInitialized()) {
            recordingTitle = holder.getView(R.id.tv_desc);
            startBlink();
        } else if(singleItem.getCode().equals("mtzs") && !MyApp.getInstance().isImInitialized()){
            stopBlink();
        } else {
            // For other rows the indicator is stopped and hidden. If this reused view was the one
            // recorded, the reference is dropped so a later startBlink cannot animate a row that
            // now shows another item.
            View icon = holder.getView(R.id.icon_recording);
            icon.clearAnimation();
            if (recordingIcon == icon) {
                recordingIcon = null;
            }
            icon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * These fields are static, so all adapter instances share one recorded title and indicator;
     * the last "mtzs" bind wins.
     */
    public static TextView recordingTitle;
    private static View recordingIcon;

    public static void startBlink() {
        if (recordingIcon == null) {
            return;
        }
        // The alpha runs from 1.0 to 0.4 over 300 ms and then reverses, repeating without end, so
        // one full dim-and-back cycle takes 600 ms until stopBlink clears it.
        Animation anim = new AlphaAnimation(1.0f, 0.4f);
        anim.setDuration(300); //You can manage the blinking time with this parameter
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        recordingIcon.setVisibility(View.VISIBLE);
        recordingIcon.startAnimation(anim);
    }

    public static void stopBlink() {
        if (recordingIcon == null) {
            return;
        }
        recordingIcon.clearAnimation();
        recordingIcon.setVisibility(View.INVISIBLE);
    }

}
