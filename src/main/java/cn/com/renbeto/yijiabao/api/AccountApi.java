/*
 * Sends three account-area requests as form posts through OkHttpUtils, each to a fixed
 * ApiPaths.HeadlineFindUrls address, and hands the reply straight to the caller's StringCallback.
 * Each post carries the common token, platCode and version fields. Where a map is given, Gson
 * serializes it into a single body field.
 */
package cn.com.renbeto.yijiabao.api;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

/**
 * Every call posts token, platCode "Android" and version. SPUtils.getInstance().getString("token") is evaluated on each
 * call and not cached in this object.
 */
public class AccountApi {

    /**
     * Takes no map, so the post carries only token, platCode and version and has no body field.
     */
    public void getWeinfoCategories(StringCallback callback) {
        OkHttpUtils
                .post()
                .url(ApiPaths.HeadlineFindUrls.weinfoCategoryUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .build()
                .execute(callback);
    }

    /**
     * The whole items map becomes one JSON string in the body field. For example, {"id":"7"} is
     * sent as body={"id":"7"}, not as a separate id form field.
     */
    public void recordShareTime(StringCallback callback, Map<String, String> items) {
        OkHttpUtils
                .post()
                .url(ApiPaths.HeadlineFindUrls.recordShareTimeUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(items))
                .build()
                .execute(callback);
    }

    public void getWechatInformationList(StringCallback callback, Map<String, String> items) {
        OkHttpUtils
                .post()
                .url(ApiPaths.HeadlineFindUrls.wechatInformationListUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(items))
                .build()
                .execute(callback);
    }
}
