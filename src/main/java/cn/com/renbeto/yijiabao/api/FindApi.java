package cn.com.renbeto.yijiabao.api;

import com.blankj.utilcode.util.d_2;
import com.blankj.utilcode.util.g0;
import com.blankj.utilcode.util.t0;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

/**
 * Find-page requests. Bodies are the params map as a JSON string.
 */
public class FindApi {

    /**
     * Sends only platCode and body, without the token and version that the other calls here carry.
     */
    public void getFindList(StringCallback callback, Map<String, String> params) {
        OkHttpUtils
                .post()
                .url(Urls.AccountUrls.findIconsUrl)
                .addParams("platCode", "Android")
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        g0.f(new Object[]{"find", new Gson().toJson(params)});
    }

    public void getFindDetail(StringCallback callback, Map<String, String> params) {
        OkHttpUtils
                .post()
                .url(Urls.AccountUrls.posterFindIndexUrl)
                .addParams("token", t0.c().f("token"))
                .addParams("platCode", "Android")
                .addParams("version", d_2.m())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
    }

    /**
     * Sends no body, only token, platCode and version.
     */
    public void getFindBanner(StringCallback callback) {
        OkHttpUtils
                .post()
                .url(Urls.AccountUrls.headlineRecommendsUrl)
                .addParams("token", t0.c().f("token"))
                .addParams("platCode", "Android")
                .addParams("version", d_2.m())
                .build()
                .execute(callback);
    }
}
