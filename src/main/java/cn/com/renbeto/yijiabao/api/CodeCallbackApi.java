/*
 * Turns the code, msg and data strings that BaseApi.postJson hands back into an int status plus
 * raw data for a ResultCallback. Both methods do this in the same way.
 */
package cn.com.renbeto.yijiabao.api;

import cn.com.renbeto.yijiabao.transform.JsonResponseCallback;

import java.util.Map;

import okhttp3.Call;

public class CodeCallbackApi extends BaseApi {
    public void queryResult(Map<String, String> params, final ResultCallback<String> callback) {
        postJson(params, new JsonResponseCallback() {
            @Override
            public void onResult(String code, String msg, String data) {
                if (code.equals("200")) {
                    callback.onResult(200, msg, data);
                } else {
                    // A server code such as "404" is passed on as 404. A code that is not a plain
                    // integer makes Integer.parseInt throw here instead of calling back.
                    callback.onResult(Integer.parseInt(code), msg, data);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Transport failures report 99 with an empty message and null data.
                callback.onResult(99, "", null);
            }
        });
    }

    public void queryResultRaw(Map<String, String> params, final ResultCallback<String> callback) {
        postJson(params, new JsonResponseCallback() {
            @Override
            public void onResult(String code, String msg, String data) {
                if (code.equals("200")) {
                    callback.onResult(200, msg, data);
                } else {
                    callback.onResult(Integer.parseInt(code), msg, data);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                callback.onResult(99, "", null);
            }
        });
    }
}
