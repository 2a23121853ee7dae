/*
 * Wraps the inherited postJson call and turns its (code, msg, data) reply into typed
 * ResultCallback results. A "200" code yields parsed data with code 200, any other code is passed
 * on as an integer with null data, and a transport error becomes code 99 with null message and
 * data. getBasicInfo parses data with Gson into BasicInfo; the other two methods parse it into a
 * JSONArray.
 */
package cn.com.renbeto.yijiabao.api;

import cn.com.renbeto.yijiabao.entity.BasicInfo;
import cn.com.renbeto.yijiabao.transform.JsonResponseCallback;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

public class BasicInfoApi extends BaseApi {
    public void getBasicInfo(Map<String, String> params, final ResultCallback<BasicInfo> callback) {
        postJson(params, new JsonResponseCallback() {
            @Override
            public void onResult(String code, String msg, String data) {
                BasicInfo basicInfo;
                Gson gson=new Gson();
                if (code.equals("200")){
                    // Gson maps JSON fields of data onto BasicInfo by name; data that is not a
                    // JSON object makes fromJson throw, and nothing here catches it.
                    basicInfo=gson.fromJson(data.toString(), BasicInfo.class);
                    callback.onResult(200, msg, basicInfo);
                }else{
                    // Integer.parseInt needs a numeric code string: "500" becomes 500, while a
                    // non-numeric code throws NumberFormatException.
                    callback.onResult(Integer.parseInt(code), msg,null);
                }
            }
            @Override
            public void onError(Call call, Exception e) {
                // Any transport onError reaches the caller as code 99, with no message and no
                // data.
                callback.onResult(99,null,null);
            }
        });
    }
   public void getBasicInfoJson(Map<String, String> params, final ResultCallback<JSONArray> callback) {
        postJson(params, new JsonResponseCallback() {
            @Override
            public void onResult(String code, String msg, String data) {
                JSONArray jsonArray;
                Gson gson=new Gson();
                if (code.equals("200")){
                    // If data is not a JSON array, the exception is printed and the callback
                    // reports code 99 with null data.
                    try {
                        jsonArray=new JSONArray(data);
                        callback.onResult(200, msg, jsonArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onResult(99, msg, null);
                    }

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

    /** Like getBasicInfoJson, with the array as an org.json.JSONArray. */
    public void postJson(Map<String, String> params, final ResultCallback<org.json.JSONArray> callback) {
        postJson(params, new JsonResponseCallback() {
            @Override
            public void onResult(String code, String msg, String data) {
                // Handling every non-200 code first and returning keeps the JSONArray parse below
                // for successful replies only.
                if (!code.equals("200")) {
                    callback.onResult(Integer.parseInt(code), msg, null);
                    return;
                }
                try {
                    callback.onResult(200, msg, new org.json.JSONArray(data));
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onResult(99, msg, null);
                }
            }
            @Override
            public void onError(Call call, Exception e) {
                callback.onResult(99, null, null);
            }
        });
    }
}
