package cn.com.renbeto.yijiabao.api;

import com.blankj.utilcode.util.d_2;
import com.blankj.utilcode.util.g0;
import com.blankj.utilcode.util.t0;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

/**
 * Extends BaseApi, but every request here is built directly with OkHttpUtils instead of postJson.
 */
public class ContentApi extends BaseApi {
    public void getLatestMsg(StringCallback callback) {
        // Sends no body field, only token, platCode and version.
        OkHttpUtils
                .post()
                .url(ApiPaths.NotificationUrls.getLatestMsg2Url)
                .addParams("token", t0.c().f("token"))
                .addParams("platCode", "Android")
                .addParams("version", d_2.m())
                .build()
                .execute(callback);
    }

    public void getMsgList(StringCallback callback, Map<String, String> items) {
        OkHttpUtils
                .post()
                .url(ApiPaths.NotificationUrls.vcGtMsgListUrl)
                .addParams("token", t0.c().f("token"))
                .addParams("platCode", "Android")
                .addParams("version", d_2.m())
                .addParams("body", new Gson().toJson(items))
                .build()
                .execute(callback);
        // g0.e gets the JSON after execute has queued the request, so it runs before any reply.
        g0.e(new Gson().toJson(items));
    }

    public void saveImChat(StringCallback callback, Map<String, String> items) {
        OkHttpUtils
                .post()
                .url(ApiPaths.NotificationUrls.imchatSaveUrl)
                .addParams("token", t0.c().f("token"))
                .addParams("platCode", "Android")
                .addParams("version", d_2.m())
                .addParams("body", new Gson().toJson(items))
                .build()
                .execute(callback);
        g0.e(new Gson().toJson(items));
    }

    public void reserve(String address, String des) {
    }

    public void markRead(StringCallback callback, Map<String, String> items) {
        OkHttpUtils
                .post()
                .url(ApiPaths.NotificationUrls.remarkReadedUrl)
                .addParams("token", t0.c().f("token"))
                .addParams("platCode", "Android")
                .addParams("version", d_2.m())
                .addParams("body", new Gson().toJson(items))
                .build()
                .execute(callback);
        g0.e(new Gson().toJson(items));
    }

    public void deleteImChat(StringCallback callback, Map<String, String> items) {
        OkHttpUtils
                .post()
                .url(ApiPaths.NotificationUrls.imchatDeleteUrl)
                .addParams("token", t0.c().f("token"))
                .addParams("platCode", "Android")
                .addParams("version", d_2.m())
                .addParams("body", new Gson().toJson(items))
                .build()
                .execute(callback);
        g0.e(new Gson().toJson(items));
    }


    /**
     * url is the target URL and params is the body map. Unlike the other methods, the address
     * comes from the caller and is used as given.
     */
    public void postToUrl(String url, StringCallback callback, Map<String, String> params) {
        OkHttpUtils
                .post()
                .url(url)
                .addParams("token", t0.c().f("token"))
                .addParams("platCode", "Android")
                .addParams("version", d_2.m())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        // The same map sent as body is serialized again for g0.e.
        g0.e(new Gson().toJson(params));
    }
}
