package cn.com.renbeto.yijiabao.api;

import com.blankj.utilcode.util.d_2;
import com.blankj.utilcode.util.g0;
import com.blankj.utilcode.util.t0;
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
     * Every method here sends token, platCode "Android" and version. The whole map goes as one
     * JSON string under body. An empty map is sent as {}, and key order follows the map's own
     * iteration order.
     */
    public void checkVerificationCode(StringCallback callback, Map<String, String> items)
    {
        // execute(callback) returns at once. The outcome, including a network failure, reaches
        // only the callback.
        OkHttpUtils
                .post()
                .url(ApiPaths.LoginUrls.checkVerificationCodeUrl)
                .addParams("token", t0.c().f("token"))
                .addParams("platCode", "Android")
                .addParams("version", d_2.m())
                .addParams("body", new Gson().toJson(items))
                .build()
                .execute(callback);
    }

    /**
     * Uses the same body encoding as checkVerificationCode, with no g0.f call afterwards.
     */
    public void authenticate(StringCallback callback, Map<String, String> items)
    {
        OkHttpUtils
                .post()
                .url(ApiPaths.LoginUrls.authenticationUrl)
                .addParams("token", t0.c().f("token"))
                .addParams("platCode", "Android")
                .addParams("version", d_2.m())
                .addParams("body", new Gson().toJson(items))
                .build()
                .execute(callback);
    }

    public void login(StringCallback callback, Map<String, String> items)
    {
        // The token is looked up again for each request, so each post uses whatever
        // t0.c().f("token") returns at that moment.
        OkHttpUtils
                .post()
                .url(ApiPaths.LoginUrls.loginUrl)
                .addParams("token", t0.c().f("token"))
                .addParams("platCode", "Android")
                .addParams("version", d_2.m())
                .addParams("body", new Gson().toJson(items))
                .build()
                .execute(callback);
    }

    /**
     * g0.f gets a fresh serialization of the request map after the request is queued. It never
     * sees the reply.
     */
    public void quickLogin(StringCallback callback, Map<String, String> items)
    {
        OkHttpUtils
                .post()
                .url(ApiPaths.LoginUrls.quickLoginUrl)
                .addParams("token", t0.c().f("token"))
                .addParams("platCode", "Android")
                .addParams("version", d_2.m())
                .addParams("body", new Gson().toJson(items))
                .build()
                .execute(callback);
        g0.f(new Object[]{new Gson().toJson(items)});
    }

    public void updateApply(StringCallback callback, Map<String, String> items)
    {
        OkHttpUtils
                .post()
                .url(ApiPaths.LoginUrls.updateApplyUrl)
                .addParams("token", t0.c().f("token"))
                .addParams("platCode", "Android")
                .addParams("version", d_2.m())
                .addParams("body", new Gson().toJson(items))
                .build()
                .execute(callback);
    }

    public void register(StringCallback callback, Map<String, String> items)
    {
        OkHttpUtils
                .post()
                .url(ApiPaths.LoginUrls.registerUrl)
                .addParams("token", t0.c().f("token"))
                .addParams("platCode", "Android")
                .addParams("version", d_2.m())
                .addParams("body", new Gson().toJson(items))
                .build()
                .execute(callback);
    }

    public void sendVerificationCode(StringCallback callback, Map<String, String> items)
    {
        OkHttpUtils
                .post()
                .url(ApiPaths.LoginUrls.sendVerificationCodeUrl)
                .addParams("token", t0.c().f("token"))
                .addParams("platCode", "Android")
                .addParams("version", d_2.m())
                .addParams("body", new Gson().toJson(items))
                .build()
                .execute(callback);
        // As in quickLogin, the map is serialized twice: once for body and once for g0.f.
        g0.f(new Object[]{new Gson().toJson(items)});
    }

    /**
     * Has the same shape as sendVerificationCode, including the g0.f call after queuing.
     */
    public void resetPassword(StringCallback callback, Map<String, String> items)
    {
        OkHttpUtils
                .post()
                .url(ApiPaths.LoginUrls.resetPasswordUrl)
                .addParams("token", t0.c().f("token"))
                .addParams("platCode", "Android")
                .addParams("version", d_2.m())
                .addParams("body", new Gson().toJson(items))
                .build()
                .execute(callback);
        g0.f(new Object[]{new Gson().toJson(items.keySet())});
    }
}
