/*
 * Sends broker requests through the inherited postJson or get and hands the replies to callers in
 * a few shapes. logBrokerAction only logs the reply. requestBroker and requestBrokerString pass on
 * the data string for a "200" code and null otherwise, with transport errors reported as code 99.
 * requestBrokerString also unwraps a "result" array from the data when one is present.
 */
package cn.com.renbeto.yijiabao.api;

import com.blankj.utilcode.util.LogUtils;

import cn.com.renbeto.yijiabao.transform.JsonResponseCallback;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BrokerApi extends BaseApi {
    public void logBrokerAction(Map<String, String> params) {
        // Writes the endpoint into the caller's own map, so the map passed in is changed and keeps
        // the "URL" entry afterwards.
        params.put("URL", "api/broker/log");
        postJson(params, new JsonResponseCallback() {
            @Override
            public void onResult(String code, String msg, String data) {
                LogUtils.d(msg+""+code+""+data);
            }
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }
        });
    }
    /**
     * Declared with a raw ResultCallback, so the data string is handed on without a type check.
     */
    public void requestBroker(Map<String, String> params, final ResultCallback callback) {
        postJson(params, new JsonResponseCallback() {
            @Override
            public void onResult(String code, String msg, String data) {
                if (code.equals("200")){
                    callback.onResult(200, msg, data);
                }else{
                    callback.onResult(Integer.parseInt(code), msg,null);
                }
            }
            @Override
            public void onError(Call call, Exception e) {
                callback.onResult(99,null,null);
            }
        });
    }
    public void requestBrokerString(Map<String, String> params, final ResultCallback<String> callback) {
        postJson(params, new JsonResponseCallback() {
            @Override
            public void onResult(String code, String msg, String data) {
                if (code.equals("200")){
                    // A plain substring test: for data such as {"result":[{"id":1}]} the text
                    // [{"id":1}] is passed on; if parsing throws JSONException the data goes out
                    // unchanged.
                    if (data.contains("result")){
                        try {
                            data = new JSONObject(data).optJSONArray("result").toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onResult(200, msg, data);
                }else{
                    callback.onResult(Integer.parseInt(code), msg,null);
                }
            }
            @Override
            public void onError(Call call, Exception e) {
                callback.onResult(99,null,null);
            }
        });
    }

    /** Hands the reply straight to the caller's JsonResponseCallback. */
    public void requestBrokerString(Map<String, String> params, JsonResponseCallback callback) {
        postJson(params, callback);
    }

    /** A GET to params' "URL"; the reply comes back as postString gives it. */
    public void get(Map<String, String> params, final ResultCallback<String> callback) {
        get(params, new JsonResponseCallback() {
            @Override
            public void onResult(String code, String msg, String data) {
                // parseInt runs for every reply, "200" included; data is passed only for "200", so
                // code "404" gives 404 with null data.
                callback.onResult(Integer.parseInt(code), msg, code.equals("200") ? data : null);
            }
            @Override
            public void onError(Call call, Exception e) {
                callback.onResult(99, null, null);
            }
        });
    }
}
