/*
 * Shows the pop_game layout as a popup with two images: the delete image only closes it, and the
 * main image opens a web page in NewWebViewActivity when a token is stored, or the password login
 * screen when none is. Either way the popup closes after a tap on the main image.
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

public class GamePopup extends razerdp.basepopup.BasePopupWindow {
    Context mContext;
    ImageView iv_image, iv_delete;

    public GamePopup(Context context) {
        super(context);
        mContext =context;
        // Both views are looked up right after super(context), so the content from
        // onCreateContentView has to exist by then, since the listeners below are set on the
        // results without a null check.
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
                // A non-empty stored "token" is what counts as logged in here.
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    ActivityUtils.startActivity(new Intent(mContext, NewWebViewActivity.class).putExtra("url",ApiUrls.appUrl+ "game.html?brokerId="+ SPUtils.getInstance().getString("brokerId")+"&token="+SPUtils.getInstance().getString("token")+"&headImage="+SPUtils.getInstance().getString("photoUrl")).putExtra("title", "塔罗识人性"));
                } else {
                    ActivityUtils.startActivity(new Intent(mContext, PwdLoginActivity.class));
                    // The "game" flag is written only on this not-logged-in path, after the login
                    // activity has been started.
                    SPUtils.getInstance().put("game", true);
                }
                dismiss();

            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_game);
    }
}
