/*
 * Posts customer birthday and blessing requests to fixed Urls.MailUrls addresses through
 * OkHttpUtils. Each sends the stored token, platform code and app version as form fields, with no
 * connectivity check of its own, and passes the raw reply to the caller's StringCallback.
 */
package cn.com.renbeto.yijiabao.api;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

public class CustomerApi {

    /**
     * Reads the token from SPUtils at call time and sends only the three common fields, with no
     * body.
     */
    public void getBirthdayRemindList(StringCallback callback) {
        OkHttpUtils
                .post()
                .url(Urls.MailUrls.birthdayRemindListUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .build()
                .execute(callback);
    }

    /**
     * The map becomes one JSON string in the body field, so a map with id=3 is sent as
     * body={"id":"3"}.
     */
    public void sendBlessing(StringCallback callback, Map<String, String> params) {
        OkHttpUtils
                .post()
                .url(Urls.MailUrls.sendBlessingUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        // sendBlessing and updateBlessState both pass "BirthdayRemind" as the first argument to
        // LogUtils.i.
        LogUtils.i("BirthdayRemind", new Object[]{new Gson().toJson(params)});
    }

    /**
     * Same form fields and body handling as sendBlessing, aimed at blessStateUrl.
     */
    public void updateBlessState(StringCallback callback, Map<String, String> params) {
        OkHttpUtils
                .post()
                .url(Urls.MailUrls.blessStateUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.i("BirthdayRemind", new Object[]{new Gson().toJson(params)});
    }

    /** Customers with birthdays coming up (birthdayRemindListUrl), as getBirthdayRemindList. */
    public void getBirthdayList(StringCallback callback) {
        getBirthdayRemindList(callback);
    }
}
