/*
 * Behaves like GamePopup but is inflated from pop_location: the delete image closes it, and the
 * main image opens either the game.html web page, with the stored brokerId, token and photoUrl as
 * query values, or password login, depending on whether a token is stored.
 */
package cn.com.renbeto.yijiabao.widget.pop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.ui.login.PwdLoginActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

public class LocationPopup extends razerdp.basepopup.BasePopupWindow {
    Context mContext;
    ImageView iv_image, iv_delete;

    public LocationPopup(Context context) {
        super(context);
        mContext =context;
        // These lookups run right after super(context), so the pop_location content must already
        // be attached, because the listeners are set on the results without a null check.
        iv_image = (ImageView) findViewById(R.id.iv_image);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    ActivityUtils.startActivity(new Intent(mContext, NewWebViewActivity.class).putExtra("url",ApiUrls.appUrl+ "game.html?brokerId="+ SPUtils.getInstance().getString("brokerId")+"&token="+SPUtils.getInstance().getString("token")+"&headImage="+SPUtils.getInstance().getString("photoUrl")).putExtra("title", "塔罗识人性"));
                } else {
                    ActivityUtils.startActivity(new Intent(mContext, PwdLoginActivity.class));
                    // Only this branch writes the flag, and it does so after the login activity
                    // has been started.
                    SPUtils.getInstance().put("game", true);
                }
                // dismiss runs after either branch, so the popup never stays open after a tap on
                // the image.
                dismiss();

            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_location);
    }


}
