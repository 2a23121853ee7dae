/*
 * A share sheet for a bitmap supplied through setUrl. The friend button sends it to WeChat chats
 * and the circle button to WeChat Moments through UMeng's ShareAction; both log a broker action
 * with the title as note unless the title contains "贺报", and both call shareQA, which posts a
 * separate log only for the question and answer titles. Share outcomes land in shareListener,
 * which toasts on success and closes the popup on success, error or cancel; the host activity has
 * to forward onActivityResult for UMeng to report them.
 */
package cn.com.renbeto.yijiabao.widget.pop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.BrokerApi;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.newbase.ApiConstants;

import com.blankj.utilcode.util.LogUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ShareBitmapPopWindow extends BasePopupWindow {

    private String title = "";
    private String description = "";
    private String id;
    private Bitmap bitmap;
    private BrokerApi publicModel = new BrokerApi();
    /**
     * One map is reused across clicks, so each log overwrites the same two keys.
     */
    private Map<String, String> params = new HashMap<>();

    public ShareBitmapPopWindow(Activity context, int layoutNum) {
        super(context, layoutNum);
    }

    @Override
    void bindView() {
        findViewById(R.id.friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat share carries title and description, while the Moments path through
                // shareBitmap sends only the image and its thumbnail.
                UMImage umImage = new UMImage(mContext, bitmap);
                umImage.setTitle(title);
                umImage.setThumb(new UMImage(mContext, bitmap));
                umImage.setDescription(description);
                new ShareAction(mContext).withText("waterTheGreat")
                        .withMedia(umImage)
                        .setPlatform(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform)
                        .setCallback(shareListener)
                        .share();
                // Example: a title of "分享了问题" is logged here with action "12" and again by shareQA
                // with action "200"; a title containing "贺报" skips this log, but shareQA still
                // runs.
                if (!title.contains("贺报")) {
                    params.put("note", title);
                    params.put("action", "12");
                    publicModel.logBrokerAction(params);
                    LogUtils.e(new Object[]{title + "被分享"});
                }
                // Here the share is started before shareQA; the circle button calls shareQA first.
                shareQA();
            }
        });
        findViewById(R.id.circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareQA();
                shareBitmap(bitmap);
                if (!title.contains("贺报")) {
                    params.put("note", title);
                    params.put("action", "12");
                    publicModel.logBrokerAction(params);
                    LogUtils.e(new Object[]{title + "被分享"});
                }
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
     * This closes the whole popup, so any share outcome also hides the sheet.
     */
    public void dismissProgressDialog() {
        dismiss();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This overload stores bitmap, title and description. id keeps whatever an earlier call set,
     * and stays null if none did.
     */
    public void setUrl(Bitmap bitmap, String title, String description) {
        this.bitmap = bitmap;
        this.title = title;
        this.description = description;
    }

    /**
     * Empty body, so the onStart callback has no visible effect.
     */
    public void showProgressDialog() {

    }

    /**
     * Shares the bitmap passed in, not the field; the circle button passes the field.
     */
    public void shareBitmap(Bitmap bitmap) {
        UMImage umImage = new UMImage(mContext, bitmap);
        umImage.setThumb(new UMImage(mContext, bitmap));
        new ShareAction(mContext).withText("waterTheGreat")
                .withMedia(umImage)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform)
                .setCallback(shareListener)
                .share();
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showProgressDialog();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mContext, "分享成功", Toast.LENGTH_LONG).show();
            dismissProgressDialog();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.e("shareUM", " error Message:" + t.getMessage());
            dismissProgressDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissProgressDialog();
        }
    };

    @Override
    int getContentId() {
        return R.layout.pop_share;
    }

    /**
     * id is sent as extId by shareQA.
     */
    public void setUrl(Bitmap bitmap, String title, String description, String id) {
        this.bitmap = bitmap;
        this.title = title;
        this.description = description;
        this.id = id;
    }

    //问题回答分享
    private void shareQA() {
        // Only these two exact titles trigger the post: "200" for a question, "201" for an answer,
        // with description as note rather than title.
        if (title.equals("分享了问题") || title.equals("分享了回答")) {
            Map<String, String> map = new HashMap<>();
            map.put("note", description);
            map.put("action", title.equals("分享了问题") ? "200" : "201");
            map.put("extId", id);
            // The post is asynchronous and failures are only logged, so the share itself goes
            // ahead regardless.
            RequestUtil.postMapTo(ApiConstants.ProblemApi.brokerLog, new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    LogUtils.e(new Object[]{e.getMessage()});
                }

                @Override
                public void onResponse(String response) {
                    LogUtils.d(response);
                    com.alibaba.fastjson.JSON.parseObject(response).getIntValue("code");
                }
            }, map);
        }
    }
}
