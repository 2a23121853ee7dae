/*
 * Static helpers that post to any full URL the caller gives, with the stored token, platform code
 * and app version as form fields. They differ only in what goes in body: a map serialized by Gson,
 * a string sent unchanged, or nothing.
 */
package cn.com.renbeto.yijiabao.api;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

public class RequestUtil {

    public static void postMapTo(String urlLink,StringCallback callback,Map<String, String> params){
        OkHttpUtils
                .post()
                .url(urlLink)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        // Logs at debug level with the JSON appended straight after DataModel, with no separator.
        LogUtils.d("DataModel"+new Gson().toJson(params));
    }

    /**
     * The caller's string goes into body exactly as given, with no Gson step, so a caller sending
     * JSON must build it first.
     */
    public static void postBodyTo(String urlLink,StringCallback callback,String params){
        OkHttpUtils
                .post()
                .url(urlLink)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", params)
                .build()
                .execute(callback);
    }

    /**
     * Sends only the three common fields, for endpoints that take no body.
     */
    public static void postTo(String urlLink,StringCallback callback){
        OkHttpUtils
                .post()
                .url(urlLink)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .build()
                .execute(callback);
    }

    /** The same as postMapTo. */
    public static void request(String urlLink, StringCallback callback, Map<String, String> params) {
        postMapTo(urlLink, callback, params);
    }
}
