/*
 * Shows a promotional image in a centered popup and turns a tap on it into a web page launch. The
 * constructor fixes the image URL, target URL, page title and a login flag; onCreate loads the
 * image and wires the close icon and the image tap. When isLogin is 1, a tap first looks for a
 * stored "token" in SPUtils. Without a token it opens the password login screen and leaves the
 * popup showing; with one it fills placeholders in the URL and opens NewWebViewActivity. Any other
 * flag value opens the page directly.
 */
package cn.com.renbeto.yijiabao.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import lib.image.loader.core.ImageLoader;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.ui.login.PwdLoginActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.core.CenterPopupView;

public class ActivitiesDialog extends CenterPopupView {
    Context mContext;
    String imgUrl;
    String url;
    String title;
    /**
     * 1 means the target page needs a logged-in user; every other value skips that check.
     */
    int isLogin=0;
    ImageView iv_img;
    public ActivitiesDialog(@NonNull Context context, String imgUrl,String url,String title,int isLogin) {
        super(context);
        this.mContext=context;
        this.imgUrl=imgUrl;
        this.url=url;
        this.title=title;
        this.isLogin=isLogin;
    }
    @Override protected int getImplLayoutId() {
        return R.layout.dialog_activities;
    }

    @Override protected void onCreate() {
        super.onCreate();
        iv_img=findViewById(R.id.iv_img);
        ImageLoader.getInstance().load(imgUrl).into(iv_img);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin==1){
                    if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {//未登录
                        mContext.startActivity(new Intent(mContext, PwdLoginActivity.class));
                    }else {
                        // Example: "…?b=#BROKERID#&t=#TOKEN#" becomes the same URL with the stored
                        // brokerId and token in place. The result is written back to the url
                        // field, so later taps find no placeholders and reuse the filled URL.
                        if (url.contains("#BROKERID#")||url.contains("#TOKEN#")){
                            url=url.replace("#BROKERID#",SPUtils.getInstance().getString("brokerId"));
                            url=url.replace("#TOKEN#",SPUtils.getInstance().getString("token"));
                        }
                        ActivityUtils.startActivity(new Intent(mContext, NewWebViewActivity.class)
                                .putExtra("url", url)
                                .putExtra("title", title));
                        dismiss();
                    }
                }else {
                    ActivityUtils.startActivity(new Intent(mContext, NewWebViewActivity.class)
                            .putExtra("url", url)
                            .putExtra("title", title));
                    dismiss();
                }

            }
        });
    }
}
