/*
 * Modal dialog that shows a remote image under a title, with a close icon and a create button. All
 * the work happens in the constructor: it inflates dialog_pull_html, binds the views, fills the
 * title and image from the arguments and wires the close icon to dismiss.
 */
package cn.com.renbeto.yijiabao.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.common.ImageLoader2;

public class PullHTMLDialog extends Dialog {
    private ImageView iv_delete;

    private TextView tv_title;
    private ImageView iv_image;
    private TextView tv_create;

    public PullHTMLDialog(@NonNull Context context,int themeResId, String imgUrl,String title) {
        super(context,themeResId);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_pull_html,null);
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(dialogView);
        iv_delete = findViewById(R.id.iv_delete);
        tv_title = findViewById(R.id.tv_title);
        iv_image = findViewById(R.id.iv_image);
        tv_create = findViewById(R.id.tv_create);
        // Passes the same colour twice, so the button background is a single flat colour rather
        // than a gradient.
        tv_create.setBackgroundDrawable(CommonUtils.createGradientDrawable(context.getResources().getColor(R.color.next),context.getResources().getColor(R.color.next),8));

        /**加载图片*/
        ImageLoader2.loadImage(imgUrl,iv_image);
        // Runs after the image load has been started, so the title is filled in whether or not the
        // image has arrived.
        tv_title.setText(title);

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_create.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

            }
        });
    }
}
