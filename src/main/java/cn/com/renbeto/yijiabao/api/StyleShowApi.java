/*
 * Wraps BaseApi posts so callers receive ResultCallback results. getStyleShow parses a successful
 * reply into a StyleShowEntity, while getStyleShowRaw goes through postBody and passes the raw
 * data string. Both report code 200 on success, the parsed server code otherwise, and 99 on a
 * transport error.
 */
package cn.com.renbeto.yijiabao.api;

import cn.com.renbeto.yijiabao.entity.StyleShowEntity;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;

import cn.com.renbeto.yijiabao.transform.JsonResponseCallback;

public class StyleShowApi extends BaseApi {
    /**
     * 请求数据并解析为 StyleShowEntity
     *
     * @param params   请求参数
     * @param callback 回调函数
     */
    public void getStyleShow(Map<String, String> params, final ResultCallback<StyleShowEntity> callback) {
        postJson(params, new JsonResponseCallback() {
            @Override
            public void onResult(String errorcode, String msg, String data) {
                Gson gson = new Gson();
                if (errorcode.equals("200")) {
                    // Reached only on code 200, where data must be non-null JSON matching
                    // StyleShowEntity.
                    StyleShowEntity styleShow = gson.fromJson(data.toString(), StyleShowEntity.class);
                    callback.onResult(200, msg, styleShow);
                } else {
                    callback.onResult(Integer.parseInt(errorcode), msg, null);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                callback.onResult(99, null, null);
            }
        });
    }

    public void getStyleShowRaw(Map<String, Object> params, final ResultCallback<String> callback) {
        // Because this goes through postBody, only the URL, id and personImgs entries of the map
        // are used.
        postBody(params, new JsonResponseCallback() {
            @Override
            public void onResult(String errorcode, String msg, String data) {
                new Gson();
                if (errorcode.equals("200")) {
                    callback.onResult(200, msg, data);
                } else {
                    callback.onResult(Integer.parseInt(errorcode), msg, null);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                callback.onResult(99, null, null);
            }
        });
    }
}
