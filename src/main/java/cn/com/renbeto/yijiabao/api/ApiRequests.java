package cn.com.renbeto.yijiabao.api;

import static cn.com.renbeto.yijiabao.common.ServerConfig.apiBaseUrl;

import cn.com.renbeto.yijiabao.newbase.ApiUrls;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

/**
 * Request helpers of the My, team, policy and wage screens. Each posts through RequestUtil
 * (token, platCode, version and the params map as JSON in "body") and hands the reply to callback.
 */
public class ApiRequests {

    /** Badge counts and role of the logged-in broker. */
    public void getAccIndex(StringCallback callback) {
        RequestUtil.postTo(ApiUrls.AccountApi.accIndex, callback);
    }

    public void checkVersion(StringCallback callback) {
        RequestUtil.postTo(apiBaseUrl + "api/common/checkVersion", callback);
    }

    /** Fresh login details (token, broker) for the stored token. */
    public void refreshAuth(StringCallback callback) {
        RequestUtil.postTo(apiBaseUrl + "api/refreshAuth", callback);
    }

    /** Saves an uploaded recording's details. */
    public void addAudio(StringCallback callback, Map<String, String> params) {
        RequestUtil.postMapTo(apiBaseUrl + "api/audio/add", callback, params);
    }

    public void getPersonalInfo(StringCallback callback, Map<String, String> params) {
        RequestUtil.postMapTo(apiBaseUrl + "api/broker/show", callback, params);
    }

    public void updateInfo(StringCallback callback, Map<String, String> params) {
        editBroker(callback, params);
    }

    public void editBroker(StringCallback callback, Map<String, String> params) {
        RequestUtil.postMapTo(apiBaseUrl + "api/broker/edit", callback, params);
    }

    public void getOrderList(StringCallback callback, Map<String, String> params) {
        RequestUtil.postMapTo(ApiUrls.CustomerApi.orderList, callback, params);
    }

    public void getOrderDetail(StringCallback callback, Map<String, String> params) {
        RequestUtil.postMapTo(apiBaseUrl + "api/order/detail", callback, params);
    }

    public void getInsurStates(StringCallback callback) {
        RequestUtil.postTo(ApiUrls.CustomerApi.orderStateList, callback);
    }

    public void getHisSalList(StringCallback callback, Map<String, String> params) {
        RequestUtil.postMapTo(apiBaseUrl + "api/salary/hisList", callback, params);
    }

    public void getHisSalDetail(StringCallback callback, Map<String, String> params) {
        RequestUtil.postMapTo(apiBaseUrl + "api/salary/hisDetail", callback, params);
    }

    public void getMyComm(StringCallback callback) {
        RequestUtil.postTo(apiBaseUrl + "api/salary/myComm", callback);
    }

    /** Title and head image of the article at params' "url". */
    public void pullHeadlineHtml(StringCallback callback, Map<String, String> params) {
        RequestUtil.postMapTo(apiBaseUrl + "api/headline/pull", callback, params);
    }

    public void getRemindPage(StringCallback callback, Map<String, String> params) {
        new ReminderApi().getRemindPage(callback, params);
    }

    public void postToUrl(String url, StringCallback callback, Map<String, String> params) {
        RequestUtil.postMapTo(url, callback, params);
    }
}
