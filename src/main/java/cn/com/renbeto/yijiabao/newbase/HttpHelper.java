/*
 * Sends POST requests through OkHttpUtils in four ways and hands each reply to the caller's
 * StringCallback: a bare form carrying the stored token, platform and app version; the same form
 * with a map as JSON in a "body" field; a raw JSON body; and a raw JSON body with an Authorization
 * header. The remaining methods only forward to one of these. Each form call reads the token from
 * SPUtils at send time, so a token saved after login is used by the next request.
 */
package cn.com.renbeto.yijiabao.newbase;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.MediaType;

public class HttpHelper {

    public void postForm(String url, StringCallback callBack) {
        // Token, platCode and version are the only fields sent.
        OkHttpUtils.post().url(url)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .build()
                .execute(callBack);
    }

    public void postJson(String url, StringCallback callBack, Map<String, String> value) {
        // Carries no token, platform or version, only the map's entries as a JSON object.
        OkHttpUtils.postString().url(url).content(new Gson().toJson(value))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callBack);
        // Logs the same JSON at debug level after execute returns.
        LogUtils.d(new Gson().toJson(value));
    }

    public void postJsonWithAppCode(String url, StringCallback callBack, Map<String, String> value) {
        OkHttpUtils.postString().url(url)
                .addHeader("Authorization", "APPCODE " + "YOUR_APP_CODE")
                .content(new Gson().toJson(value))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callBack);
        LogUtils.d(new Gson().toJson(value));
    }

    public void postFormWithBody(String url, StringCallback callBack, Map<String, String> body) {
        // The map is serialised into one "body" field, not sent as separate form fields; e.g.
        // {id=5} arrives as body={"id":"5"}.
        OkHttpUtils.post().url(url).addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(body))
                .build()
                .execute(callBack);
        LogUtils.d(new Gson().toJson(body));
    }

    /** The params as JSON in the "body" form field, as postFormWithBody. */
    public void post(String url, StringCallback callBack, Map<String, String> params) {
        postFormWithBody(url, callBack, params);
    }

    public void postWithoutParams(String url, StringCallback callBack) {
        postForm(url, callBack);
    }

    /** Card recognition on the OCR service, as postJsonWithAppCode. */
    public void recognize(String url, StringCallback callBack, Map<String, String> params) {
        postJsonWithAppCode(url, callBack, params);
    }

    /** The params as a JSON request body (the partner robot's login), as postJson. */
    public void request(String url, StringCallback callBack, Map<String, String> params) {
        postJson(url, callBack, params);
    }
}
