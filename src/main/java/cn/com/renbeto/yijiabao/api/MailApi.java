/*
 * Posts mail requests as forms through OkHttpUtils, each carrying the saved token, platCode
 * "Android", the app version name and the caller's map as Gson JSON in "body". Replies go straight
 * to the caller's StringCallback without parsing. Two endpoints come from ApiPaths.AccUrls; the
 * read-detail address is built from ApiUrls.apiBaseUrl plus a fixed path.
 */
package cn.com.renbeto.yijiabao.api;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import cn.com.renbeto.yijiabao.common.ApiUrls;

public class MailApi {
    public void getMailList(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post().url(ApiPaths.AccUrls.mailListUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
    }
    public void sendMail(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post().url(ApiPaths.AccUrls.sendMailUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body",new Gson().toJson(params))
                .build()
                .execute(callback);
        // Logs the body after the call has been queued; getMailList and readMailDetail log
        // nothing.
        LogUtils.d(new Gson().toJson(params));
    }
    public void readMailDetail(StringCallback callback, Map<String, String> params) {
        // The address is joined by plain string concatenation, so apiBaseUrl must end with a slash
        // for the path to attach correctly.
        OkHttpUtils.post().url(ApiUrls.apiBaseUrl+"api/mail/readDetail")
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body",new Gson().toJson(params))
                .build()
                .execute(callback);
    }
}
