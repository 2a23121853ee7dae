/*
 * Sends home-screen requests as form posts through OkHttpUtils to ApiPaths addresses from the
 * train, RO and invite groups, and hands replies straight to the caller's StringCallback. Every
 * post reads token and app version at call time. Where a map is given, the post adds its Gson JSON
 * as the body field. The map-taking methods then log details at info level right after queuing,
 * independent of the reply.
 */
package cn.com.renbeto.yijiabao.api;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

public class HomeApi {
    /**
     * Builds the same request as OrgApi.getTrainTypes: same address, same three fields and no
     * body.
     */
    public void getTrainTypes(StringCallback callback) {
        OkHttpUtils
                .post()
                .url(ApiPaths.TrainUrls.trainTypesUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .build()
                .execute(callback);
    }

    public void getRoToken(StringCallback callback, Map<String, String> items) {
        OkHttpUtils
                .post()
                .url(ApiPaths.RoUrls.getRoTokenUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(items))
                .build()
                .execute(callback);
        // execute(callback) only queues the request, so these LogUtils.i calls run before any reply
        // arrives. The map is serialized a second time here instead of reusing the body string.
        LogUtils.i(new Object[]{new Gson().toJson(items)});
        // brokerId is read from SPUtils only for this log line. It is not among the posted fields,
        // so if the server needs it, the caller has to put it in items.
        LogUtils.i(new Object[]{"brokerId:" + SPUtils.getInstance().getString("brokerId")});
    }

    public void uploadGuaranty(StringCallback callback, Map<String, String> items) {
        OkHttpUtils
                .post()
                .url(ApiPaths.PageInviteUrls.uploadGuarantyUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(items))
                .build()
                .execute(callback);
        // Only brokerId is passed to LogUtils.i here, not the body map.
        LogUtils.i(new Object[]{"brokerId:" + SPUtils.getInstance().getString("brokerId")});
    }

    public void getPageShow(StringCallback callback, Map<String, String> items) {
        OkHttpUtils
                .post()
                .url(ApiPaths.PageInviteUrls.pageShowUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(items))
                .build()
                .execute(callback);
        // The "home" prefix is joined straight to the JSON, so an input {"a":"1"} logs as
        // home{"a":"1"}.
        LogUtils.i(new Object[]{"home" + new Gson().toJson(items)});
    }
}
