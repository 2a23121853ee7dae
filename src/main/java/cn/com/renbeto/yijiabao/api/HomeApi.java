package cn.com.renbeto.yijiabao.api;

import com.blankj.utilcode.util.d_2;
import com.blankj.utilcode.util.g0;
import com.blankj.utilcode.util.t0;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

/**
 * Uses the same request shape as the other API classes: token, platCode and version on every post,
 * plus a JSON body field when a map is given.
 */
public class HomeApi {
    public void getTrainTypes(StringCallback callback) {
        OkHttpUtils
                .post()
                .url(ApiPaths.TrainUrls.trainTypesUrl)
                .addParams("token", t0.c().f("token"))
                .addParams("platCode", "Android")
                .addParams("version", d_2.m())
                .build()
                .execute(callback);
    }

    public void getRoToken(StringCallback callback, Map<String, String> items) {
        OkHttpUtils
                .post()
                .url(ApiPaths.RoUrls.getRoTokenUrl)
                .addParams("token", t0.c().f("token"))
                .addParams("platCode", "Android")
                .addParams("version", d_2.m())
                .addParams("body", new Gson().toJson(items))
                .build()
                .execute(callback);
        // execute(callback) only queues the request, so these g0.f calls run before any reply
        // arrives. The map is serialized a second time here instead of reusing the body string.
        g0.f(new Object[]{new Gson().toJson(items)});
        g0.f(new Object[]{"brokerId:" + t0.c().f("brokerId")});
    }

    public void uploadGuaranty(StringCallback callback, Map<String, String> items) {
        OkHttpUtils
                .post()
                .url(ApiPaths.PageInviteUrls.uploadGuarantyUrl)
                .addParams("token", t0.c().f("token"))
                .addParams("platCode", "Android")
                .addParams("version", d_2.m())
                .addParams("body", new Gson().toJson(items))
                .build()
                .execute(callback);
        // Only brokerId is passed to g0.f here, not the body map.
        g0.f(new Object[]{"brokerId:" + t0.c().f("brokerId")});
    }

    public void getPageShow(StringCallback callback, Map<String, String> items) {
        OkHttpUtils
                .post()
                .url(ApiPaths.PageInviteUrls.pageShowUrl)
                .addParams("token", t0.c().f("token"))
                .addParams("platCode", "Android")
                .addParams("version", d_2.m())
                .addParams("body", new Gson().toJson(items))
                .build()
                .execute(callback);
        // The "home" prefix is joined to the JSON with no separator, e.g. home{"a":"1"}.
        g0.f(new Object[]{"home" + new Gson().toJson(items)});
    }
}
