/*
 * An OkHttp callback that reads the body as a string, parses it as a JSON object, and reports
 * code, msg and one payload string to the abstract onResult. Code 401 shows a re-login toast and
 * 402 notifies the current activity; onResult still runs afterwards in both cases. The payload
 * comes from result if present, otherwise broker, otherwise an empty string.
 */
package cn.com.renbeto.yijiabao.transform;

import android.util.Log;
import android.widget.Toast;

import cn.com.renbeto.yijiabao.MyApp;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponseCallback extends Callback<String> {


    public abstract void onResult(String code, String msg, String result);

    @Override
    public void onResponse(String response) {
        Log.e("response.json", response);
        try {
            JSONObject json = new JSONObject(response);
            // optString turns a numeric code into text, so a code sent as the number 401 still
            // matches "401".
            if (json.optString("code").equals("401"))
                Toast.makeText(MyApp.getInstance(), "请重新登录", Toast.LENGTH_SHORT).show();
            else if (json.optString("code").equals("402")) {
                MyApp.getInstance().notifyCurrentActivity();
            }

            // The payload stays a string: a nested object or array arrives as its JSON text, and
            // the onResult implementation must parse it.
            if (json.has("result")) {
                onResult(json.optString("code"), json.optString("msg"), json.optString("result"));
            } else if (json.has("broker")) {
                onResult(json.optString("code"), json.optString("msg"), json.optString("broker"));
            } else
                onResult(json.optString("code"), json.optString("msg"), "");
        } catch (JSONException e) {
            // When a JSONException is thrown, onResult is skipped and onError receives the exception.
            e.printStackTrace();
            onError(null, e);
        }

    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public String parseNetworkResponse(Response response) throws IOException {

        // Reads the whole body into memory. An OkHttp body can be consumed only once, so nothing
        // else may read it after this.
        return response.body().string();
    }
}
