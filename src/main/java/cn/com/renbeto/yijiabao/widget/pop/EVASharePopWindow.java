/*
 * Share sheet built on BasePopupWindow. setUrl stores the link, title, description, thumbnail URL,
 * type and id. The friend and circle buttons build a UMWeb from those fields and share it to
 * WEIXIN or WEIXIN_CIRCLE through ShareAction, and shareListener shows a toast and closes the
 * popup. tv_eva opens EvaFriendActivity with the same fields as extras. The host must call setUrl
 * before the buttons are used and forward onActivityResult so the share callbacks arrive.
 */
package cn.com.renbeto.yijiabao.widget.pop;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.ui.eva.EvaFriendActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享PopupWindow
 *
 */
public class EVASharePopWindow extends BasePopupWindow {
    /**
     * These are filled by setUrl and read when a button is clicked, so a later setUrl changes the
     * next share.
     */
    private String url;
    private String title;
    private String description;
    private String imageUrl;
    private String type;
    private String id;

    public EVASharePopWindow(Activity context, int id) {
        super(context, id);
    }

    @Override
    int getContentId() {
        return R.layout.pop_share_eva;
    }

    @Override
    void bindView() {
        findViewById(R.id.friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as shareWebURL but for WEIXIN, and the popup closes right after
                // share() returns instead of waiting for the callback.
                UMWeb web = new UMWeb(EVASharePopWindow.this.url);
                LogUtils.e("friend", EVASharePopWindow.this.url);
                web.setTitle(title);//标题
                // When StringUtils.isEmpty accepts imageUrl, the bundled logo is used as the thumbnail
                // instead of the remote image.
                if (StringUtils.isEmpty(imageUrl)) {
                    web.setThumb(new UMImage(mContext, R.mipmap.icon_share_logo));
                } else {
                    web.setThumb(new UMImage(mContext, imageUrl));  //缩略图
                }
                web.setDescription(description);//描述
                new ShareAction(mContext).withText("waterTheGreat").withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform)
                        .setCallback(shareListener).share();
                dismissProgressDialog();
            }
        });

        findViewById(R.id.circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The circle path does not close here; the popup closes when a shareListener
                // callback runs.
                shareWebURL();
            }
        });
        findViewById(R.id.tv_eva).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Note the extra keys imgUrl and content, which differ from the field names.
                Intent intent = new Intent(mContext, EvaFriendActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("type", type);
                intent.putExtra("title", title);
                intent.putExtra("imgUrl", imageUrl);
                intent.putExtra("content", description);
                intent.putExtra("id", id);
                mContext.startActivity(intent);
                dismissProgressDialog();
            }
        });
        findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 显示进度框
     */
    public void showProgressDialog() {
    }

    /**
     * 移除进度框
     */
    public void dismissProgressDialog() {
        // Closes the popup itself, so every shareListener callback ends by dismissing.
        dismiss();
    }

    private UMShareListener shareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // showProgressDialog has an empty body, so nothing is shown when sharing starts.
            showProgressDialog();
        }

        /**
         * 分享成功的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mContext, "分享成功", Toast.LENGTH_LONG).show();
            dismissProgressDialog();
        }

        /**
         * 分享失败的回调
         *
         * @param platform 平台类型
         * @param t        错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.e("shareUM", " error Message:" + t.getMessage());
            Toast.makeText(mContext, "分享失败", Toast.LENGTH_LONG).show();
            dismissProgressDialog();
        }

        /**
         * 分享取消的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissProgressDialog();
            // The toast is built from the activity context, so it still shows after the popup has
            // closed.
            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    public void setUrl(String url, String title, String content, String imgUrl, String type, String id) {
        // Concatenating with "" turns a null url into the string "null", so UMWeb and the log
        // never receive null.
        this.url = "" + url;
        this.title = title;
        this.description = content;
        this.imageUrl = imgUrl;
        this.type = type;
        this.id = id;
        Log.e("url", this.url);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result to the share SDK so that it can finish and call shareListener.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Public so callers can start the circle share directly; the thumbnail falls back to the
     * bundled logo, as on the friend path.
     */
    public void shareWebURL() {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        if (StringUtils.isEmpty(imageUrl)) {
            web.setThumb(new UMImage(mContext, R.mipmap.icon_share_logo));
        } else {
            web.setThumb(new UMImage(mContext, imageUrl));
        }
        web.setDescription(description);//描述
        new ShareAction(mContext).withText("waterTheGreat").withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform)
                .setCallback(shareListener).share();
    }
}
