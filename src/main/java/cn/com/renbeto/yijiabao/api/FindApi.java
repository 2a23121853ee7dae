/*
 * Fetches the discovery list, a detail item and the banner headlines. Each is a form POST to a
 * fixed Urls.AccountUrls address, with the reply handed to the caller's StringCallback.
 */
package cn.com.renbeto.yijiabao.api;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

public class FindApi {

    /**
     * Sends only the platform code and the JSON body, with no token or app version, then logs
     * "find" followed by the same JSON.
     */
    public void getFindList(StringCallback callback, Map<String, String> params) {
        OkHttpUtils
                .post()
                .url(Urls.AccountUrls.findIconsUrl)
                .addParams("platCode", "Android")
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.i(new Object[]{"find", new Gson().toJson(params)});
    }

    /**
     * Unlike getFindList, also sends the token and app version alongside the body.
     */
    public void getFindDetail(StringCallback callback, Map<String, String> params) {
        OkHttpUtils
                .post()
                .url(Urls.AccountUrls.posterFindIndexUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
    }

    /**
     * Sends the token, platform code and version with no body.
     */
    public void getFindBanner(StringCallback callback) {
        OkHttpUtils
                .post()
                .url(Urls.AccountUrls.headlineRecommendsUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .build()
                .execute(callback);
    }
}
