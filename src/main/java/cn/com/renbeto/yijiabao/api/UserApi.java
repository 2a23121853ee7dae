/*
 * Covers customer-management requests: customer lists and details, family members, prospects,
 * communication records and the to-do list. Each method is one form POST through OkHttpUtils to a
 * fixed Urls.MailUrls address. It carries the token read from SPUtils at call time, the platform
 * code and the app version, and returns the raw reply to the caller's StringCallback with no
 * connectivity check. Methods that take a map send it as one JSON string in body, where every
 * value is a JSON string because the map holds only Strings.
 */
package cn.com.renbeto.yijiabao.api;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

public class UserApi {

    /**
     * Takes no map, so nothing beyond the three common fields is sent to customerManageUrl.
     */
    public void getCustomerManage(StringCallback callback) {
        OkHttpUtils
                .post()
                .url(Urls.MailUrls.customerManageUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .build()
                .execute(callback);
    }

    /**
     * Posts to cusDetailsNewUrl; a map with cusId=9 is sent as body={"cusId":"9"}.
     */
    public void getCustomerDetails(StringCallback callback, Map<String, String> params) {
        OkHttpUtils
                .post()
                .url(Urls.MailUrls.cusDetailsNewUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        // Here LogUtils.i receives "log" followed by the JSON. getProspPkList, saveCommunicationRecord,
        // saveCustomerInfo and saveFamilyEntry pass the JSON alone.
        LogUtils.i(new Object[]{"log", new Gson().toJson(params)});
    }

    /**
     * getCustomerInfo, getFamilyMembers, getMyCustomers and viewCommRecord send their body with no
     * LogUtils.i call.
     */
    public void getCustomerInfo(StringCallback callback, Map<String, String> params) {
        OkHttpUtils
                .post()
                .url(Urls.MailUrls.cusInfoUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
    }

    /**
     * Posts to familyMemberUrl. By default Gson leaves out entries whose value is null, so such a
     * key is simply missing from the body.
     */
    public void getFamilyMembers(StringCallback callback, Map<String, String> params) {
        OkHttpUtils
                .post()
                .url(Urls.MailUrls.familyMemberUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
    }

    /**
     * Posts to prospPkListUrl and serializes the map twice, once for the body and once for the
     * log.
     */
    public void getProspPkList(StringCallback callback, Map<String, String> params) {
        OkHttpUtils
                .post()
                .url(Urls.MailUrls.prospPkListUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.i(new Object[]{new Gson().toJson(params)});
    }

    /**
     * Posts to myCustomerUrl. getAssocCustomers forwards here too, so a change to this method
     * affects both.
     */
    public void getMyCustomers(StringCallback callback, Map<String, String> params) {
        OkHttpUtils
                .post()
                .url(Urls.MailUrls.myCustomerUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
    }

    /**
     * Posts to communicationRecordUrl. Numbers in the map arrive as JSON strings, so a value of 3
     * is sent as "3", not 3.
     */
    public void saveCommunicationRecord(StringCallback callback, Map<String, String> params) {
        OkHttpUtils
                .post()
                .url(Urls.MailUrls.communicationRecordUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.i(new Object[]{new Gson().toJson(params)});
    }

    /**
     * Posts to saveCustomerInfoUrl with the same form fields as the other save calls.
     */
    public void saveCustomerInfo(StringCallback callback, Map<String, String> params) {
        OkHttpUtils
                .post()
                .url(Urls.MailUrls.saveCustomerInfoUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.i(new Object[]{new Gson().toJson(params)});
    }

    /**
     * Posts to familyEntryUrl. The body is built when the call is made, so later edits to the map
     * do not change the request.
     */
    public void saveFamilyEntry(StringCallback callback, Map<String, String> params) {
        OkHttpUtils
                .post()
                .url(Urls.MailUrls.familyEntryUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.i(new Object[]{new Gson().toJson(params)});
    }

    /**
     * viewCommRecord also sends a "token" parameter, using whatever SPUtils.getInstance().getString("token") returns at call time.
     */
    public void viewCommRecord(StringCallback callback, Map<String, String> params) {
        // Posts to viewCommRecordUrl with the map as the JSON body.
        OkHttpUtils
                .post()
                .url(Urls.MailUrls.viewCommRecordUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
    }

    public void getToDoList(StringCallback callback) {
        OkHttpUtils
                .post()
                .url(Urls.MailUrls.toDoListUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .build()
                .execute(callback);
    }

    /** Customers of a "type" to link a recording to (myCustomerUrl), as getMyCustomers. */
    public void getAssocCustomers(StringCallback callback, Map<String, String> params) {
        getMyCustomers(callback, params);
    }
}
