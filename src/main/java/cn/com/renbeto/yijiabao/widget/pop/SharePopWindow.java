/*
 * Presents a share sheet that sends a web link to the WEIXIN chat or WEIXIN_CIRCLE timeline
 * through the Umeng share SDK, and records each share with backend logging calls. A caller first
 * fills url, title, description, imageUrl and optionally contentId through one of the setUrl
 * overloads, which also rewrite the title and thumbnail for two special titles. The click handlers
 * set up in bindView then read these fields. After each share, setParams classifies the url by
 * substring into the shared params map and the isLog flag, which decide whether
 * BrokerApi.logBrokerAction runs; question and answer shares also go through shareQA. Share
 * outcomes come back through shareListener, whose result, error and cancel handlers close the
 * popup, and a static helper flattens a bitmap onto white.
 */
package cn.com.renbeto.yijiabao.widget.pop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ArticleApi;
import cn.com.renbeto.yijiabao.api.BrokerApi;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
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

public class SharePopWindow extends BasePopupWindow {
    /**
     * Share state read by every click handler; url is dereferenced through url.contains on several
     * paths, so setUrl has to run with a non-null url before the user taps a target.
     */
    private String url,title,description,imageUrl;
    /**
     * Optional; when set, its work() runs after every successful share, before the popup is
     * dismissed.
     */
    public EditNewsCallback mCallback;
    private BrokerApi publicModel=new BrokerApi();
    /**
     * Reused across clicks and never cleared: setParams overwrites the note and action keys on
     * each matching share, and this same map is handed to logBrokerAction.
     */
    private Map<String,String> params=new HashMap<>();
    /**
     * Result of the last setParams call: true when url matched one of its categories and false
     * otherwise, so unmatched shares skip logBrokerAction.
     */
    private boolean isLog= true;
    /**
     * Stays empty until the five-argument setUrl supplies it; it becomes the id of the article
     * stats request and the extId of question and answer logs.
     */
    private String contentId="";
    public SharePopWindow(Activity context, int resource){
        super(context, resource);
    }

    /**
     * Has no body, so the start callback has no visible effect.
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
            // The success toast is suppressed for urls containing "jklife"; the same substring
            // also blocks timeline sharing in the circle handler.
            if(!url.contains("jklife")){
                Toast.makeText(mContext, "分享成功", Toast.LENGTH_LONG).show();
            }
            if(mCallback!=null)
            {
                mCallback.work();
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
            Log.e("---->shareUM", " error Message:" + t.getMessage());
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
            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();
        }
    };
    /**
     * "" + url turns a null url into the text "null", so later url.contains calls do not throw. A
     * title of "风险评测" is replaced by a fixed title and icon URL, and "个人名片" becomes the stored
     * user_name plus a suffix, with the stored photoUrl as thumbnail. The description is kept in
     * both cases.
     */
    public void setUrl(String url,String title,String description,String imageUrl,String contentId){
        this.url=""+url;
        this.title=title;
        this.description=description;
        this.imageUrl=imageUrl;
        this.contentId=contentId;
        if("风险评测".equals(title)){
            this.title="示例保国内首个AI保险顾问";
            this.imageUrl="http://img.share-icons.example/test/riskShareIcon.png";
        }else
        if("个人名片".equals(title)){
            this.title=SPUtils.getInstance().getString("user_name")+"的个人名片";
            this.imageUrl=SPUtils.getInstance().getString("photoUrl");
        }
        Log.e("url",this.url);
    }
    /**
     * Same handling as the five-argument overload, but contentId is left unchanged, so it keeps
     * the value from an earlier call or the initial empty string.
     */
    public void setUrl(String url,String title,String description,String imageUrl){
        this.url=""+url;
        this.title=title;
        this.description=description;
        this.imageUrl=imageUrl;
        if("风险评测".equals(title)){
            this.title="示例保国内首个AI保险顾问";
            this.imageUrl="http://img.share-icons.example/test/riskShareIcon.png";
        }else
        if("个人名片".equals(title)){
            this.title=SPUtils.getInstance().getString("user_name")+"的个人名片";
            this.imageUrl=SPUtils.getInstance().getString("photoUrl");
        }
        Log.e("url",this.url);
    }
    /**
     * Unlike the other overloads, url is stored as given, so a null url will throw later at
     * url.contains. imageUrl and contentId keep their previous values unless the title matches one
     * of the two special cases.
     */
    public void setUrl(String url,String title,String description){
        this.url=url;
        this.title=title;
        this.description=description;
        if("风险评测".equals(title)){
            this.title="示例保国内首个AI保险顾问";
            imageUrl="http://img.share-icons.example/test/riskShareIcon.png";
        }else
        if("个人名片".equals(title)){
            this.title=SPUtils.getInstance().getString("user_name")+"的个人名片";
            imageUrl=SPUtils.getInstance().getString("photoUrl");
        }

        Log.e("SharePopWindow",url);
    }
    @Override
    void bindView() {
        //微信好友
        findViewById(R.id.friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // imageUrl doubles as a marker here. Empty picks the default logo; "回执", "补充", the
                // two question/answer markers and "投保告知书" pick bundled drawables; anything else is
                // loaded as an image URL. Only the question/answer markers also trigger shareQA.
                UMWeb web = new UMWeb(url);
                LogUtils.e("friend",url);
                web.setTitle(title);//标题
                if(StringUtils.isEmpty(imageUrl)){
                    web.setThumb(new UMImage(mContext, R.mipmap.icon_share_logo));
                }else if("回执".equals(imageUrl)){
                    web.setThumb(new UMImage(mContext, R.mipmap.icon_share_hz));
                }else if("补充".equals(imageUrl)){
                    web.setThumb(new UMImage(mContext, R.mipmap.icon_share_bc));
                }else if("分享了问题".equals(imageUrl)||"分享了回答".equals(imageUrl)){
                    web.setThumb(new UMImage(mContext, R.drawable.icon_share_qa));
                    shareQA();
                }
                else if("投保告知书".equals(imageUrl)){
                    web.setThumb(new UMImage(mContext, R.drawable.icon_tbgzs_share));
                }
                else{
                    web.setThumb(new UMImage(mContext, imageUrl));
                }
                web.setDescription(description);//描述
                // share() returns before the outcome is known; the result arrives later in
                // shareListener.
                new ShareAction(mContext)
                        .withText("waterTheGreat")
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform)
                        .setCallback(shareListener)
                        .share();
                // Logging happens right after the share is started, whether or not the user
                // completes it, and only when setParams recognised the url.
                setParams();
                BrokerApi publicModel = new BrokerApi();
                if(isLog){
                    publicModel.logBrokerAction(params);
                    isLog=true;
                }
                // Closes the popup immediately after starting the share.
                dismissProgressDialog();
            }
        });
        //朋友圈
        findViewById(R.id.circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // URLs containing either substring are refused for the timeline with a toast, yet
                // the action is still classified, logged and passed to shareQA below.
                if(url.contains("shareInsureInfoOK")||url.contains("jklife")){
                    ToastUtils.showShort("不可分享到朋友圈！");
                }else{
                    shareWebURL();
                }
                setParams();
                BrokerApi publicModel = new BrokerApi();
                if(isLog){
                    publicModel.logBrokerAction(params);
                    isLog=true;
                }
                shareQA();
            }
        });
        findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Unlike the chat handler, this only tells empty from non-empty imageUrl, so any non-empty
     * value is used as the image source.
     */
    public void shareWebURL(){
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        if(StringUtils.isEmpty(imageUrl)){
            web.setThumb(new UMImage(mContext, R.mipmap.icon_share_logo));
        }else{
            web.setThumb(new UMImage(mContext, imageUrl));
        }
        web.setDescription(description);//描述
        new ShareAction(mContext)
                .withText("waterTheGreat")
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Shares the bitmap itself as an image, always to the timeline, with the default logo as
     * thumbnail.
     */
    public void shareBitmap(final Bitmap bitmap) {
        UMImage web = new UMImage(mContext, bitmap);
        web.setTitle(title);//标题
        web.setThumb(new UMImage(mContext, R.mipmap.icon_share_logo));
        web.setDescription(description);//描述
        new ShareAction(mContext)
                .withText("waterTheGreat")
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform)
                .setCallback(shareListener)
                .share();
    }
    /**
     * Dismisses the whole popup rather than a separate dialog, so every listener callback that
     * calls it closes the share sheet.
     */
    public void dismissProgressDialog(){
        dismiss();
    }
    /**
     * The host activity's onActivityResult should forward here so the Umeng SDK can finish the
     * share and invoke shareListener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }
    public void setCallback(EditNewsCallback cb)
    {
        this.mCallback=cb;
    }
    //修改数据回调
    public interface EditNewsCallback {
        public void work();
    }

    /**
     * The first matching substring wins, so the order of the tests matters. For example, a url
     * containing "editArticle" gets note "分享了头条" plus the title and action "13", and also triggers
     * an article stats request, even if it also contains "train". Unmatched urls leave the
     * previous note and action in params but set isLog to false.
     */
    public void setParams(){
        isLog=true;
        if(url.contains("ourCards")){
            params.put("note", "分享了"+title);
            params.put("action", "14");
            LogUtils.e("个人名片被分享");
        }else if(url.contains("editArticle")){
            params.put("note", "分享了头条"+ title);
            params.put("action", "13");
            LogUtils.e("头条被分享");
            // Article shares also request article stats keyed by contentId. The response is only
            // logged.
            ArticleApi articleApi =new ArticleApi();
            Map<String,String > map=new HashMap<>();
            map.put("id",contentId);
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
        }else if(url.contains("groupBusiness")||url.contains("prospresult")){
            params.put("note", "分享了计划书"+ title);
            params.put("action", "10");
            LogUtils.e("计划书被分享");
        }else if(url.contains("/risk/result")||url.contains("/risk/index")){
            params.put("note", "分享了风险测评");
            params.put("action", "11");
            LogUtils.e("风险测评被分享");
        }else if(url.contains("train")){
            params.put("note", title);
            params.put("action", "16");
            LogUtils.e("培训被分享");
        }else if(url.contains("trip/index")){
            params.put("note", "分享了泰康出行保");
            params.put("action", "18");
            LogUtils.e("泰康出行保被分享");
        }
        else if(url.contains("game")){
            params.put("note", "分享了塔罗牌");
            params.put("action", "100");
            LogUtils.e("塔罗牌被分享");
        }
        else if(url.contains("wishOper")){
            params.put("note", "分享了贺卡");
            params.put("action", "19");
            LogUtils.e("贺卡被分享");
        }
        else{
            isLog=false;
        }
    }
    /**
     * Uses its own local map, not the params field. The action code is "200" for a question and
     * "201" for an answer, and extId carries contentId.
     */
    private void shareQA(){
        if("分享了问题".equals(imageUrl)||"分享了回答".equals(imageUrl)){
            Map<String, String> params = new HashMap<>();
            params.put("note", imageUrl);
            params.put("action", "分享了问题".equals(imageUrl)?"200":"201");
            params.put("extId", contentId);
            // Posts to the broker log endpoint; failures are only logged, and the parsed code
            // value is discarded.
            RequestUtil.postMapTo(ApiUrls.ProblemApi.brokerLog, new StringCallback() {

                @Override
                public void onError(Call call, Exception e) {
                    LogUtils.e(e.getMessage());
                }

                @Override
                public void onResponse(String response) {
                    LogUtils.d(response);
                    JSON.parseObject(response).getIntValue("code");
                }
            }, params);
        }
    }

    /**
     * Composites every pixel over an opaque white background and returns a new ARGB_8888 bitmap of
     * the same size; a null input returns null. Pixels are read one at a time with getPixel and
     * stored row-major at index width*i+j.
     */
    public static Bitmap changeColor(Bitmap bitmap) {
        if (bitmap == null)
            return null;
        // 获取图片的宽和高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 创建一个像素大小的数组
        int[] pixels = new int[width * height];

        // 循环遍历图片的每个像素点
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                // 获取当前的像素点
                int pixel = bitmap.getPixel(j,i);
                int blendedWhite=getMixtureWhite(pixel);

                // 给当前位置设置我们的混合色
                pixels[width*i+j] = blendedWhite;
            }
        }
        // 通过修改后的数组生成一张新图片并返回
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Alpha is dropped from the result: Color.rgb yields a fully opaque colour built from the
     * three blended channels.
     */
    private static int getMixtureWhite(int pixel){
        // 获取alpha值
        int alpha = Color.alpha(pixel);
        int r =Color. red(pixel) ;
        int g =Color. green(pixel) ;
        int b = Color.blue(pixel) ;
        return Color.rgb(getSingleMixtureWhite(r,alpha),getSingleMixtureWhite(g,alpha),getSingleMixtureWhite(b,alpha));
    }

    /**
     * Linear blend of the channel toward white by its transparency: color*alpha/255 + (255-alpha).
     * For color 100 and alpha 128, 12800/255 truncates to 50, and 50+127 gives 177. Alpha 255
     * keeps the channel unchanged, and alpha 0 yields 255.
     */
    private static int getSingleMixtureWhite(int color, int alpha){
        int newColor =  color * alpha / 255 + 255 - alpha;
        return newColor>255?255:newColor;
    }
}
