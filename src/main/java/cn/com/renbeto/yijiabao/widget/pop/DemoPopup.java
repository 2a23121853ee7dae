/*
 * Popup that shows one image; tapping it opens FeedBackTwoActivity with the image URL under
 * "imageurl" and closes the popup. The constructor gives rl_main a CommonUtils gradient drawable
 * built from colorAccentNew at both ends and the value 20.
 */
package cn.com.renbeto.yijiabao.widget.pop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.common.ImageLoader2;
import cn.com.renbeto.yijiabao.ui.FeedBackTwoActivity;

public class DemoPopup extends razerdp.basepopup.BasePopupWindow{
    Context mContext;
    ImageView iv_image;
    public DemoPopup(Context context) {
        super(context);
        mContext=context;
        iv_image=(ImageView) this.findViewById(R.id.iv_image);
        RelativeLayout rl_main=(RelativeLayout)this.findViewById(R.id.rl_main);
        rl_main.setBackgroundDrawable(CommonUtils.createGradientDrawable(context.getResources().getColor(R.color.colorAccentNew), context.getResources().getColor(R.color.colorAccentNew),20));
    }
    
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_feedback);
    }
    /**
     * Call after construction; each call reloads the image and replaces the click listener, which
     * captures this imageUrl.
     */
    public void setImageUrl(String imageUrl){
        ImageLoader2.loadImage(imageUrl,iv_image);
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, FeedBackTwoActivity.class)
                        .putExtra("imageurl",imageUrl));
                dismiss();
            }
        });
    }
}
