/*
 * Sends requests to paths under ApiUrls.apiBaseUrl, taking the path from the "URL" entry of the
 * params map. Every method first checks connectivity; when offline it only shows a short toast and
 * returns, so the callback is never called. The POST methods send the stored token, the platform
 * code and the app version as form fields, plus the request data as a JSON string in "body".
 * postString sits on top of postJson and turns its string error codes into numbers for a
 * ResultCallback.
 */
package cn.com.renbeto.yijiabao.api;

import android.util.Log;
import android.widget.Toast;

import cn.com.renbeto.yijiabao.MyApp;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.transform.JsonResponseCallback;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseApi {
    /**
     * Code "200" passes the data through. Any other code must parse as an int and is passed on
     * with null data, and a transport error is reported as 99 with no message or data.
     */
    public void postString(final Map<String, String> params, final ResultCallback<String> callback){
        postJson(params,new JsonResponseCallback() {
            @Override
            public void onResult(String errorcode, String msg, String data) {
                if (errorcode.equals("200")){
                    callback.onResult(200, msg, data);
                }else {
                    callback.onResult(Integer.parseInt(errorcode), msg, null);
                }
            }
            @Override
            public void onError(Call call, Exception e) {
                callback.onResult(99,null,null);
            }
        });
    }

    public void postBody(Map<String, Object> params, final Callback callback){
        if (!CommonUtils.isNetworkAvailable(MyApp.getInstance())) {
            Toast.makeText(MyApp.getInstance(), R.string.net_work_cant_use, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the id and personImgs entries reach the JSON body; URL builds the address, and any
        // other entry is dropped.
        JSONObject jsonObject2 = new JSONObject();
        try {
            jsonObject2.put("id",params.get("id"));
            jsonObject2.put("personImgs",params.get("personImgs"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike postJson, the app version goes in a field named version rather than appVersion.
        OkHttpUtils
                .post()
                .url(ApiUrls.apiBaseUrl +params.get("URL"))
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body",jsonObject2.toString())
                .build()
                .execute(callback);
    }

    /**
     * 基础的调接口的方法
     *
     * @param params   body需要的数据,map格式
     * @param callback OKhttp 的callback
     */
    public void postJson(final Map<String, String> params, final Callback callback) {
        if (!CommonUtils.isNetworkAvailable(MyApp.getInstance())) {
            Toast.makeText(MyApp.getInstance(), R.string.net_work_cant_use, Toast.LENGTH_SHORT).show();
            return;
        }
        // The whole map becomes the body JSON, URL entry included, so a map of URL=a/b and id=5
        // gives a body holding both keys.
        String json = new Gson().toJson(params);
        Log.e("log",json.toString());
        StringBuffer StringBuffer = new StringBuffer();
        Log.e(params.get("URL"), "All=" + StringBuffer.toString());
        OkHttpUtils
                .post()
                .url(ApiUrls.apiBaseUrl + params.get("URL"))
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("body",json.toString())
                .addParams("appVersion", AppUtils.getAppVersionName())
                .build()
                .execute(callback);
    }

    /**
     * 使用get方法的默认请求方法,URL 项只用于拼接地址
     *
     * @param params   请求参数
     * @param callback 监听
     */
    protected void get(Map<String, String> params, Callback callback) {
        if (!CommonUtils.isNetworkAvailable(MyApp.getInstance())) {
            Toast.makeText(MyApp.getInstance(), R.string.net_work_cant_use, Toast.LENGTH_SHORT).show();
            return;
        }
        // The path is read before the entry is removed. Removing it from the caller's own map
        // keeps it out of the query string, and the remaining entries become query parameters.
        String url = ApiUrls.apiBaseUrl + params.get("URL");
        params.remove("URL");
        OkHttpUtils
                .get()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }
    /**
     * 使用get方法下载文件
     *
     * @param params   请求参数
     * @param callback 监听
     */
    protected void download(Map<String, String> params, FileCallBack callback) {
        if (!CommonUtils.isNetworkAvailable(MyApp.getInstance())) {
            Toast.makeText(MyApp.getInstance(), R.string.net_work_cant_use, Toast.LENGTH_SHORT).show();
            return;
        }
        OkHttpUtils
                .get()
                .url(ApiUrls.apiBaseUrl + params.get("URL"))
                .params(params)
                .build()
                .execute(callback);
    }
}
