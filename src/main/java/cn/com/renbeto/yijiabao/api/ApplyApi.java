/*
 * Wraps the login and registration calls as form posts through OkHttpUtils, each aimed at an
 * ApiPaths.LoginUrls address and answered straight to the caller's StringCallback. Every method
 * sends the same three common fields plus the items map serialized by Gson into one body field, so
 * callers shape the request only through the map's keys and values. No method reads the reply or
 * keeps state. Results arrive later on the callback, and the LogUtils calls in some methods run
 * right after queuing.
 */
package cn.com.renbeto.yijiabao.api;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

/**
 * 登录校验接口
 */
public class ApplyApi
{
    /**
     * Whether the code was accepted is known only from the reply passed to callback; this method
     * returns before that reply arrives.
     */
    public void checkVerificationCode(StringCallback callback, Map<String, String> items)
    {
        OkHttpUtils
                .post()
                .url(ApiPaths.LoginUrls.checkVerificationCodeUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(items))
                .build()
                .execute(callback);
    }

    /**
     * Uses the same body encoding as checkVerificationCode, with no LogUtils.i call afterwards.
     */
    public void authenticate(StringCallback callback, Map<String, String> items)
    {
        OkHttpUtils
                .post()
                .url(ApiPaths.LoginUrls.authenticationUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(items))
                .build()
                .execute(callback);
    }

    /**
     * An empty map still posts, with body set to {}, since Gson serializes an empty map as an
     * empty object.
     */
    public void login(StringCallback callback, Map<String, String> items)
    {
        // The token is looked up again for each request, so each post uses whatever
        // SPUtils.getInstance().getString("token") returns at that moment.
        OkHttpUtils
                .post()
                .url(ApiPaths.LoginUrls.loginUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(items))
                .build()
                .execute(callback);
    }

    /**
     * LogUtils.i gets a fresh serialization of the request map after the request is queued. It never
     * sees the reply.
     */
    public void quickLogin(StringCallback callback, Map<String, String> items)
    {
        OkHttpUtils
                .post()
                .url(ApiPaths.LoginUrls.quickLoginUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(items))
                .build()
                .execute(callback);
        // Logs the full JSON, with every value the caller put in the map, at info level.
        // resetPassword, by contrast, logs only the keys.
        LogUtils.i(new Object[]{new Gson().toJson(items)});
    }

    /**
     * Has the same request shape as register; only the ApiPaths.LoginUrls target differs, so the
     * server tells an update from a new application by address, not by any field.
     */
    public void updateApply(StringCallback callback, Map<String, String> items)
    {
        OkHttpUtils
                .post()
                .url(ApiPaths.LoginUrls.updateApplyUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(items))
                .build()
                .execute(callback);
    }

    /**
     * Passes items through unchanged: no field is added or checked here, so required keys must
     * already be in the map.
     */
    public void register(StringCallback callback, Map<String, String> items)
    {
        OkHttpUtils
                .post()
                .url(ApiPaths.LoginUrls.registerUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(items))
                .build()
                .execute(callback);
    }

    /**
     * Any reply, including a refusal to send the code, reaches only callback; returning from this
     * method says nothing about delivery.
     */
    public void sendVerificationCode(StringCallback callback, Map<String, String> items)
    {
        OkHttpUtils
                .post()
                .url(ApiPaths.LoginUrls.sendVerificationCodeUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(items))
                .build()
                .execute(callback);
        // As in quickLogin, the map is serialized twice: once for body and once for LogUtils.i.
        LogUtils.i(new Object[]{new Gson().toJson(items)});
    }

    /**
     * Has the same shape as sendVerificationCode, including the LogUtils.i call after queuing.
     */
    public void resetPassword(StringCallback callback, Map<String, String> items)
    {
        OkHttpUtils
                .post()
                .url(ApiPaths.LoginUrls.resetPasswordUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(items))
                .build()
                .execute(callback);
        // Only the key set is serialized for the log, so a map {"a":"1","b":"2"} logs as ["a","b"]
        // with no values, unlike sendVerificationCode.
        LogUtils.i(new Object[]{new Gson().toJson(items.keySet())});
    }
}
