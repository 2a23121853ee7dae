/*
 * Sends form POST requests through OkHttpUtils, each carrying the same three leading fields: the
 * token read from SPUtils at call time, the platform code "Android" and the app's version name.
 * Most methods add a "body" field holding the Gson JSON of a string map. The methods differ only
 * in the target URL and in whether a body is sent. The server's reply goes to the caller's
 * StringCallback. The class keeps no state of its own, so a token saved after login is picked up
 * by the next call.
 */
package cn.com.renbeto.yijiabao.ui.eva.api;

import cn.com.renbeto.yijiabao.api.ApiPaths;
import cn.com.renbeto.yijiabao.api.BaseApi;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

public class EvaApi extends BaseApi {

    /**
     * Posts only the shared fields to newDynamicUrl, the same URL postNewDynamic uses but without
     * any "body" field.
     */
    public void postWithToken(StringCallback callback) {
        OkHttpUtils.post()
                .url(ApiPaths.DynamicUrls.newDynamicUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .build()
                .execute(callback);
    }

    /**
     * The map becomes a single JSON object string, e.g. {"page":"1","size":"10"} is sent as
     * body={"page":"1","size":"10"}, so every value reaches the server as a string.
     */
    public void postHotDynamicList(StringCallback callback, Map<String, String> mapBody) {
        OkHttpUtils.post()
                .url(ApiPaths.DynamicUrls.hotDynamicListUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(mapBody))
                .build()
                .execute(callback);
        // Logging runs after execute has been called and serializes the map a second time,
        // producing the same JSON that was sent.
        LogUtils.d(new Gson().toJson(mapBody));
    }

    public void postDynamicList(StringCallback callback, Map<String, String> mapBody) {
        OkHttpUtils.post()
                .url(ApiPaths.DynamicUrls.dynamicListUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(mapBody))
                .build()
                .execute(callback);
        LogUtils.d(new Gson().toJson(mapBody));
    }

    public void postNewDynamic(StringCallback callback, Map<String, String> mapBody) {
        OkHttpUtils.post()
                .url(ApiPaths.DynamicUrls.newDynamicUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(mapBody))
                .build()
                .execute(callback);
        LogUtils.d(new Gson().toJson(mapBody));
    }

    public void postDynamicDetail(StringCallback callback, Map<String, String> mapBody) {
        OkHttpUtils.post()
                .url(ApiPaths.DynamicUrls.dynamicDetailUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(mapBody))
                .build()
                .execute(callback);
        LogUtils.d(new Gson().toJson(mapBody));
    }


    /**
     * Generic form of the list and detail methods above: the caller supplies the URL, and the same
     * token, platform, version and body fields are sent.
     */
    public void postBodyToUrl(String url, StringCallback callback, Map<String, String> mapBody) {
        OkHttpUtils.post()
                .url(url)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(mapBody))
                .build()
                .execute(callback);
        // The log line is the fixed text "PlannerEditCerActivity" followed directly by the body
        // JSON, whatever URL was called.
        LogUtils.d("PlannerEditCerActivity" + new Gson().toJson(mapBody));
    }

    /**
     * Sends exactly the same fields as postWithToken(String, StringCallback) below, so the two are
     * interchangeable.
     */
    public void postTokenToUrl(String url, StringCallback callback) {
        OkHttpUtils.post()
                .url(url)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .build()
                .execute(callback);
    }

    /** Sends only the shared fields, with no body, to the given URL. */
    public void postWithToken(String url, StringCallback callback) {
        OkHttpUtils.post()
                .url(url)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .build()
                .execute(callback);
    }
}
