/*
 * Handles reminder, recording and visit-record requests. Each method makes one form POST to a
 * fixed Urls.ReminderUrls address, with the token read from SPUtils at call time, the platform
 * code and the app version. The reply goes to the caller's StringCallback, with no connectivity
 * check. Methods that take a map send it as a single JSON string in the body field. getAudioList
 * and updateAudioName add no logic of their own and only forward to other methods here.
 */
package cn.com.renbeto.yijiabao.api;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

public class ReminderApi {

    /**
     * Takes no map, so the request carries just the three common fields.
     */
    public void getRemindList(StringCallback callback) {
        OkHttpUtils
                .post()
                .url(Urls.ReminderUrls.audioListUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .build()
                .execute(callback);
    }

    /**
     * Of the calls here that send a body, this is the only one with no LogUtils.i call after it.
     */
    public void getRemindDetail(StringCallback callback, Map<String, String> params) {
        // Posts to audioListArrangeUrl; a map with page=1 goes as body={"page":"1"}. getAudioList
        // forwards here, so a change to this method affects both.
        OkHttpUtils
                .post()
                .url(Urls.ReminderUrls.audioListArrangeUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
    }
    public void addRemind(StringCallback callback, Map<String, String> params) {
        OkHttpUtils
                .post()
                .url(Urls.ReminderUrls.addRemindUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        // The same map is serialized a second time for LogUtils.i, with "BirthdayRemind" as the first
        // argument. update, delete, save, birthday and page calls pass that same string.
        LogUtils.i("BirthdayRemind", new Object[]{new Gson().toJson(params)});
    }
    /**
     * Differs from addRemind only in the address, updateRemindUrl. Gson writes only the entries
     * present and, by default, leaves out entries whose value is null, so such keys are absent
     * from the body.
     */
    public void updateRemind(StringCallback callback, Map<String, String> params) {
        OkHttpUtils
                .post()
                .url(Urls.ReminderUrls.updateRemindUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.i("BirthdayRemind", new Object[]{new Gson().toJson(params)});
    }
    /**
     * Posts to deleteRemindUrl. The JSON is built from the map when the call is made, so changing
     * the map afterwards does not alter what is sent.
     */
    public void deleteRemind(StringCallback callback, Map<String, String> params) {
        OkHttpUtils
                .post()
                .url(Urls.ReminderUrls.deleteRemindUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.i("BirthdayRemind", new Object[]{new Gson().toJson(params)});
    }
    /**
     * Posts to saveRemindUrl with the same fields and body handling as addRemind and updateRemind.
     */
    public void saveRemind(StringCallback callback, Map<String, String> params) {
        OkHttpUtils
                .post()
                .url(Urls.ReminderUrls.saveRemindUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.i("BirthdayRemind", new Object[]{new Gson().toJson(params)});
    }

    /**
     * Posts to addVisitRecordUrl and, unlike the reminder calls, logs the JSON after the string
     * AddVisitRecordActivity.
     */
    public void addVisitRecord(StringCallback callback, Map<String, String> params) {
        OkHttpUtils
                .post()
                .url(Urls.ReminderUrls.addVisitRecordUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.i("AddVisitRecordActivity", new Object[]{new Gson().toJson(params)});
    }

    /**
     * Posts to birthdayRemindUrl. updateAudioName routes here, so changing this address also
     * changes where recording renames are sent.
     */
    public void getBirthdayRemind(StringCallback callback, Map<String, String> params) {
        OkHttpUtils
                .post()
                .url(Urls.ReminderUrls.birthdayRemindUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.i("BirthdayRemind", new Object[]{new Gson().toJson(params)});
    }

    /**
     * setRelieve and cancelRelieve differ only in address, setRelieveUrl against cancelRelieveUrl,
     * and both log the JSON after the string setRelieve.
     */
    public void setRelieve(StringCallback callback,Map<String, String> params) {
        OkHttpUtils
                .post()
                .url(Urls.ReminderUrls.setRelieveUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.i("setRelieve", new Object[]{new Gson().toJson(params)});
    }

    public void cancelRelieve(StringCallback callback,Map<String, String> params) {
        OkHttpUtils
                .post()
                .url(Urls.ReminderUrls.cancelRelieveUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.i("setRelieve", new Object[]{new Gson().toJson(params)});
    }

    /**
     * Posts to remindPageUrl. The log line follows the execute call and records the JSON that was
     * sent, not the reply.
     */
    public void getRemindPage(StringCallback callback, Map<String, String> params) {
        OkHttpUtils
                .post()
                .url(Urls.ReminderUrls.remindPageUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.i("BirthdayRemind", new Object[]{new Gson().toJson(params)});
    }

    /** The recordings to sort out (audioListArrangeUrl), as getRemindDetail. */
    public void getAudioList(StringCallback callback, Map<String, String> params) {
        getRemindDetail(callback, params);
    }

    /** Renames a recording ("Id", "audioName"), as getBirthdayRemind. */
    public void updateAudioName(StringCallback callback, Map<String, String> params) {
        getBirthdayRemind(callback, params);
    }
}
