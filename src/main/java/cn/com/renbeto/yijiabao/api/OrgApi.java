/*
 * Sends organization and training queries as form posts through OkHttpUtils, handing each reply
 * straight to the caller's StringCallback. The organization and company lookups build their
 * address inline through ServerConfig.onServer, while the training calls use ApiPaths.TrainUrls.
 * Every post reads token and version at call time. Map-taking methods add the map's Gson JSON as
 * the body field and then log that JSON at info level after queuing.
 */
package cn.com.renbeto.yijiabao.api;

import cn.com.renbeto.yijiabao.common.ServerConfig;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

public class OrgApi {
    /**
     * Takes no map, so no body field is sent and nothing is logged.
     */
    public void getTrainTypes(StringCallback callback) {
        OkHttpUtils
                .post()
                .url(ApiPaths.TrainUrls.trainTypesUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .build()
                .execute(callback);
    }

    //查询营业部数据
    public void queryOrgList(StringCallback callback, Map<String, String> items) {
        // The address is written inline and not taken from ApiPaths; only the server setting
        // (ServerConfig) moves it.
        OkHttpUtils
                .post()
                .url(ServerConfig.onServer("https://api.insurer.example/api/enter/apply/queryOrgList"))
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(items))
                .build()
                .execute(callback);
        LogUtils.i(new Object[]{new Gson().toJson(items)});
    }

    /**
     * Any filter the server expects must already be in items; the method sends the map as one JSON
     * body and adds nothing.
     */
    public void getTrainList(StringCallback callback, Map<String, String> items) {
        OkHttpUtils
                .post()
                .url(ApiPaths.TrainUrls.trainListUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(items))
                .build()
                .execute(callback);
        LogUtils.i(new Object[]{new Gson().toJson(items)});
    }


    /**
     * 查询公司数据
     */
    public void queryCompanyList(StringCallback callback, Map<String, String> items) {
        // Has the same shape as queryOrgList, differing only in the path passed to
        // ServerConfig.onServer.
        OkHttpUtils
                .post()
                .url(ServerConfig.onServer("https://api.insurer.example/api/enter/apply/queryCompanyList"))
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(items))
                .build()
                .execute(callback);
        LogUtils.i(new Object[]{new Gson().toJson(items)});
    }
}
