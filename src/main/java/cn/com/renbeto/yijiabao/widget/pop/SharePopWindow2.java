/*
 * Presents the same share layout as SharePopWindow, but picks the thumbnail and follow-up work
 * from a type string rather than from the url. A caller stores url, title, desc, type and
 * optionally imageUrl through setUrl. The chat and timeline buttons then build a UMWeb link from
 * these fields and hand it to the Umeng share SDK. When shareListener reports success, a
 * "birthday" type sends a bless-state update and a "news" type requests article stats, each keyed
 * by an id read from SPUtils, and their responses are only logged.
 */
package cn.com.renbeto.yijiabao.widget.pop;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ArticleApi;
import cn.com.renbeto.yijiabao.api.CustomerApi;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SharePopWindow2 extends BasePopupWindow{
    private String url,title,desc,type,imageUrl;
    /**
     * Created afresh on each successful birthday share; nothing else reads it.
     */
    private CustomerApi customerApi;
    public SharePopWindow2(Activity context, int resource){
        super(context, resource);
    }

    /**
     * Has no body, so onStart shows nothing.
     */
    public void showProgressDialog() {
    }

    @Override
    int getContentId() {
        return R.layout.pop_share;
    }
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showProgressDialog();
        }

        /**
         * 分享成功的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Runs for either platform; both follow-up requests below depend only on type.
            Toast.makeText(mContext, "分享成功", Toast.LENGTH_LONG).show();
            dismissProgressDialog();
            // The id comes from the "birthdayID" entry in SPUtils, not from this popup's fields,
            // and state is always sent as "0".
            if("birthday".equals(type))
            {
                customerApi = new CustomerApi();
                Map<String, String> map = new HashMap<>();
                map.put("id", SPUtils.getInstance().getString("birthdayID"));
                map.put("state", "0");
                customerApi.updateBlessState(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.i(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.i(response);
                    }
                }, map);
            }
            // Uses the "articleId" entry in SPUtils rather than any field of this popup.
            if("news".equals(type)){
                ArticleApi articleApi =new ArticleApi();
                Map<String,String > map=new HashMap<>();
                map.put("id", SPUtils.getInstance().getString("articleId"));
                articleApi.getArticleStats(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.i(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.i(response);
                    }
                },map);
            }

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
            // Unlike the other outcomes, an error does not dismiss the popup, so the sheet stays
            // open.
            Log.e("shareUM", " error Message:" + t.getMessage());
            Toast.makeText(mContext, "分享失败", Toast.LENGTH_LONG).show();
        }

        /**
         * 分享取消的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissProgressDialog();
            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    void bindView() {
        //微信好友
        findViewById(R.id.friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The launcher icon is the default thumbnail. "birthday" swaps in a bundled icon,
                // "news" uses imageUrl as the image source, and any other type keeps the launcher
                // icon.
                UMWeb web = new UMWeb(url);
                web.setTitle(title);//标题
                web.setThumb(new UMImage(mContext, R.mipmap.ic_launcher));
                if("birthday".equals(type))
                {
                    web.setThumb(new UMImage(mContext, R.mipmap.icon_birthday_sha));
                }else
                if("news".equals(type))
                {
                    web.setThumb(new UMImage(mContext, imageUrl));

                }
                web.setDescription(desc);//描述
                ShareAction shareAction=new ShareAction(mContext);
                shareAction.withText("waterTheGreat");
                shareAction.withMedia(web);
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform);
                shareAction.setCallback(shareListener).share();
            }
        });
        //朋友圈
        findViewById(R.id.circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same thumbnail choice as the chat button; only the target platform differs.
                UMWeb web = new UMWeb(url);
                web.setTitle(title);//标题
                web.setThumb(new UMImage(mContext, R.mipmap.ic_launcher));
                if("birthday".equals(type))
                {
                    web.setThumb(new UMImage(mContext, R.mipmap.icon_birthday_sha));
                }
                if("news".equals(type)){
                    web.setThumb(new UMImage(mContext, imageUrl));
                }
                web.setDescription(desc);//描述
                ShareAction shareAction=new ShareAction(mContext);
                shareAction.withMedia(web);
                shareAction.withText("waterTheGreat");
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform);
                shareAction.setCallback(shareListener).share();
            }
        });
        findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Closes the popup itself; no separate progress dialog exists here.
     */
    public void dismissProgressDialog(){
        dismiss();
    }
    /**
     * The host activity should forward its onActivityResult here so the Umeng SDK can complete the
     * share and call shareListener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }
    /**
     * url is stored as given, and imageUrl keeps its previous value, which is null unless the
     * five-argument overload ran before.
     */
    public void setUrl(String url,String title,String desc,String type){
        this.url=url;
        this.title=title;
        this.desc=desc;
        this.type=type;

    }
    public void setUrl(String url,String title,String desc,String imageUrl,String type){
        this.url=url;
        this.title=title;
        this.desc=desc;
        this.imageUrl=imageUrl;
        this.type=type;

    }
}
