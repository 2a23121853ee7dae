package cn.com.renbeto.yijiabao.api;

import com.blankj.utilcode.util.d_2;
import com.blankj.utilcode.util.g0;
import com.blankj.utilcode.util.t0;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

/**
 * Customer requests. Each sends token, platCode and version as form parameters, plus the map as
 * JSON in "body" when params are given.
 */
public class CustomerApi {

    /**
     * Sends no body, only the three common parameters.
     */
    public void getBirthdayRemindList(StringCallback callback) {
        OkHttpUtils
                .post()
                .url(Urls.MailUrls.birthdayRemindListUrl)
                .addParams("token", t0.c().f("token"))
                .addParams("platCode", "Android")
                .addParams("version", d_2.m())
                .build()
                .execute(callback);
    }

    public void sendBlessing(StringCallback callback, Map<String, String> params) {
        OkHttpUtils
                .post()
                .url(Urls.MailUrls.sendBlessingUrl)
                .addParams("token", t0.c().f("token"))
                .addParams("platCode", "Android")
                .addParams("version", d_2.m())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        // sendBlessing and updateBlessState both pass "BirthdayRemind" as the first argument to
        // g0.f.
        g0.f("BirthdayRemind", new Object[]{new Gson().toJson(params)});
    }

    public void updateBlessState(StringCallback callback, Map<String, String> params) {
        OkHttpUtils
                .post()
                .url(Urls.MailUrls.blessStateUrl)
                .addParams("token", t0.c().f("token"))
                .addParams("platCode", "Android")
                .addParams("version", d_2.m())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        g0.f("BirthdayRemind", new Object[]{new Gson().toJson(params)});
    }

    /** Customers with birthdays coming up (birthdayRemindListUrl), as getBirthdayRemindList. */
    public void getBirthdayList(StringCallback callback) {
        getBirthdayRemindList(callback);
    }
}
