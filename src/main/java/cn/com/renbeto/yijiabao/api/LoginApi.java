/*
 * Wraps login-related posts made through BaseApi.postJson and turns the code, msg and data strings
 * of each reply into a three-value ResultCallback result. The methods differ only in what they
 * hand on: a parsed LoginResultEntity, nothing, the data string, or the data string even on
 * failure. Any server code other than "200" collapses to 100, and a transport error becomes 99
 * with null message and data.
 */
package cn.com.renbeto.yijiabao.api;

import cn.com.renbeto.yijiabao.entity.LoginResultEntity;

import com.google.gson.Gson;

import cn.com.renbeto.yijiabao.transform.JsonResponseCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * 登录校验接口
 */
public class LoginApi extends BaseApi {

    /**
     * 登录-封装好的需要获取结果的方式
     */
    public void loginForResult(Map<String, String> params, final ResultCallback<LoginResultEntity> callback) {
        postJson(params, new JsonResponseCallback() {
            @Override
            public void onResult(String code, String msg, String data) {
                Gson gson = new Gson();
                if (code.equals("200")) {
                    // Requires data to be non-null when code is "200", since data.toString() would
                    // throw. The JSON text is mapped field by field onto LoginResultEntity.
                    LoginResultEntity entity = gson.fromJson(data.toString(), LoginResultEntity.class);
                    callback.onResult(200, msg, entity);
                } else {
                    // The server's own code is dropped here: "401" and "500" both reach the caller
                    // as 100, with only msg to tell them apart.
                    callback.onResult(100, msg, null);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                callback.onResult(99, null, null);
            }
        });
    }

    /**
     * 封装好的需要获取结果的方式（不带参数的）
     */
    public void checkResult(Map<String, String> params, final ResultCallback callback) {
        postJson(params, new JsonResponseCallback() {
            @Override
            public void onResult(String code, String msg, String data) {
                if (code.equals("200")) {
                    // Success carries no data even if the reply had some, so callers learn only
                    // 200, 100 or 99.
                    callback.onResult(200, msg, null);
                } else {
                    callback.onResult(100, msg, null);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                callback.onResult(99, null, null);
            }
        });
    }

    /**
     * 封装好的需要获取结果的方式（只返回字符串的）
     */
    public void loadDetail(Map<String, String> params, final ResultCallback callback) {
        postJson(params, new JsonResponseCallback() {
            @Override
            public void onResult(String code, String msg, String data) {
                if (code.equals("200")) {
                    callback.onResult(200, msg, data);
                } else {
                    callback.onResult(100, msg, null);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                callback.onResult(99, null, null);
            }
        });
    }

    /**
     * 封装好的需要获取结果的方式 可返回错误数据
     */
    public void loadStatus(Map<String, String> params, final ResultCallback callback) {
        postJson(params, new JsonResponseCallback() {
            @Override
            public void onResult(String code, String msg, String data) {
                if (code.equals("200")) {
                    callback.onResult(200, msg, data);
                } else {
                    // Unlike loadDetail, a failed reply still passes its data string on, so the
                    // caller can read error details alongside code 100.
                    callback.onResult(100, msg, data);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                callback.onResult(99, null, null);
            }
        });
    }
}
