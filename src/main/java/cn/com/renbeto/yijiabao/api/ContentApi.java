/*
 * Sends notification and chat requests as form posts through OkHttpUtils, mostly to
 * ApiPaths.NotificationUrls addresses, and passes replies straight to the caller's StringCallback.
 * Each request carries token, platCode and version. The map-taking methods add the Gson JSON of
 * the map as a body field and then log that JSON with LogUtils.d. Although the class extends
 * BaseApi, no method here calls postJson, so replies arrive as raw strings for the caller to
 * parse.
 */
package cn.com.renbeto.yijiabao.api;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

public class ContentApi extends BaseApi {
    /**
     * Takes no map, so the post has no body field and nothing is logged.
     */
    public void getLatestMsg(StringCallback callback) {
        OkHttpUtils
                .post()
                .url(ApiPaths.NotificationUrls.getLatestMsg2Url)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .build()
                .execute(callback);
    }

    /**
     * Any list filter goes in items as given; the method adds nothing to the body beyond the map's
     * JSON.
     */
    public void getMsgList(StringCallback callback, Map<String, String> items) {
        OkHttpUtils
                .post()
                .url(ApiPaths.NotificationUrls.vcGtMsgListUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(items))
                .build()
                .execute(callback);
        // LogUtils.d gets the JSON after execute has queued the request, so it runs before any reply.
        LogUtils.d(new Gson().toJson(items));
    }

    /**
     * saveImChat, markRead and deleteImChat differ only in the NotificationUrls target. The item
     * to save, mark or remove is named solely by what the caller puts in items.
     */
    public void saveImChat(StringCallback callback, Map<String, String> items) {
        OkHttpUtils
                .post()
                .url(ApiPaths.NotificationUrls.imchatSaveUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(items))
                .build()
                .execute(callback);
        LogUtils.d(new Gson().toJson(items));
    }

    public void reserve(String address, String des) {
    }

    /**
     * With an empty map the request still goes out with body set to {}, and {} is logged.
     */
    public void markRead(StringCallback callback, Map<String, String> items) {
        OkHttpUtils
                .post()
                .url(ApiPaths.NotificationUrls.remarkReadedUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(items))
                .build()
                .execute(callback);
        LogUtils.d(new Gson().toJson(items));
    }

    public void deleteImChat(StringCallback callback, Map<String, String> items) {
        OkHttpUtils
                .post()
                .url(ApiPaths.NotificationUrls.imchatDeleteUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(items))
                .build()
                .execute(callback);
        LogUtils.d(new Gson().toJson(items));
    }


    /**
     * url is the target URL and params is the body map. Unlike the other methods, the address
     * comes from the caller and is used as given.
     */
    public void postToUrl(String url, StringCallback callback, Map<String, String> params) {
        // Nothing here checks url. If building or executing the request throws, the LogUtils.d
        // line below does not run.
        OkHttpUtils
                .post()
                .url(url)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        // The same map sent as body is serialized again for LogUtils.d.
        LogUtils.d(new Gson().toJson(params));
    }
}
