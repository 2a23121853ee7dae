/*
 * Shows a dialog with a WeChat image plus an avatar, a name and a level. Only the three-argument
 * constructor inflates the layout, finds the views and loads wechatUrl into the image at once.
 * setInfo then fills the avatar as a circle and sets both texts.
 */
package cn.com.renbeto.yijiabao.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ImageLoader2;

public class WeChatDialog extends Dialog {


    /**
     * 微信的图片,头像，名字，级别
     */
    private ImageView weChatImage,photo;
    private TextView name,style;

    private String wechatUrl;

    public WeChatDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    /**
     * This depends on the views found by the three-argument constructor; the other constructors
     * leave the fields null.
     */
    public void setInfo(String photoUrl, String name, String style) {
        ImageLoader2.loadCircleImage(photoUrl, photo);
        this.name.setText(name);
        this.style.setText(style);

    }
    public WeChatDialog(@NonNull Context context, int themeResId,String wechatUrl) {
        super(context, themeResId);
        View view = getLayoutInflater().inflate(R.layout.dialog_weichat, null);
        // Window features must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        this.wechatUrl = wechatUrl;
        photo = this.findViewById(R.id.imageView);
        weChatImage = this.findViewById(R.id.weChatImage);
        name = this.findViewById(R.id.name);
        style = this.findViewById(R.id.style);

        ImageLoader2.loadImage(wechatUrl, weChatImage);

    }



    protected WeChatDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
