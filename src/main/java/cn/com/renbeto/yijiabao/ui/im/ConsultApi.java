/*
 * Sends two consultation-related POST requests that share one header and form envelope, and keeps
 * one consultation record in the private "consultinfo" SharedPreferences file. Each request
 * carries a version, a timestamp, a random request id, Accept and an Authorization value read from
 * SPUtils. It also carries token, platform, app version and a JSON "body" built from the call's
 * arguments. submitAdvisory ties the two halves together: after a response it reads the stored
 * record back, sets its state to 501 and writes it again. Both requests are asynchronous, so
 * callers return before any response arrives.
 */
package cn.com.renbeto.yijiabao.ui.im;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.renbeto.yijiabao.api.ApiPaths;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

public class ConsultApi {
    public static void submitAdvisory(final Context context, String advisoryId, String advisoryTime){
        // The map is final so the anonymous callback can log it later. Gson turns it into one JSON
        // object string holding both keys, which is sent as the single "body" form field.
        final Map<String, String> params = new HashMap<>();
        params.put("advisoryId", advisoryId);
        params.put("advisoryTime", advisoryTime);
        // X-ReqTs and X-ReqId are computed afresh on every call, so each request gets its own
        // timestamp and UUID.
        OkHttpUtils.post().addHeader("X-Version", "1.0")
                .addHeader("X-ReqTs", String.valueOf(TimeUtils.getNowMills()))
                .addHeader("X-ReqId", UUID.randomUUID().toString())
                .addHeader("Accept", "application/json;charset=UTF-8")
                .addHeader("Authorization", SPUtils.getInstance().getString("RYtoken"))
                .url(ApiPaths.RoUrls.vcEndUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", com.blankj.utilcode.util.AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.e(new Object[]{e.getMessage()});
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.d(response);
                        LogUtils.d(new Gson().toJson(params));
                        // Runs after a response arrives, whatever its body says. loadConsultInfo
                        // builds a new holder even when nothing is stored, so a first success
                        // saves state 501 with a null id and time.
                        StatusHolder statusHolder = loadConsultInfo(context);
                        if (statusHolder != null) {
                            statusHolder.setCode(501);
                            saveConsultInfo(context, statusHolder);
                        }
                    }
                });
    }

    /**
     * Uses the same request envelope as submitAdvisory but persists nothing; the response is only
     * logged. "times" and the X-ReqTs header come from two separate TimeUtils.getNowMills() calls.
     */
    public static void reportCallStatus(String advisoryId, String callStatus){
        final Map<String, String> params = new HashMap<>();
        params.put("advisoryId", advisoryId);
        params.put("callStatus", callStatus);
        params.put("times", TimeUtils.getNowMills() + "");
        OkHttpUtils.post().addHeader("X-Version", "1.0")
                .addHeader("X-ReqTs", String.valueOf(TimeUtils.getNowMills()))
                .addHeader("X-ReqId", UUID.randomUUID().toString())
                .addHeader("Accept", "application/json;charset=UTF-8")
                .addHeader("Authorization", SPUtils.getInstance().getString("RYtoken"))
                .url(ApiPaths.RoUrls.vcLinkRoUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", com.blankj.utilcode.util.AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.e(new Object[]{e.getMessage()});
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.d(response);
                        LogUtils.d(new Gson().toJson(params));
                    }
                });
    }

    /**
     * Writes the holder's code, name and message under the keys state, advisoryId and
     * advisoryTime. apply() commits asynchronously, and putString with null removes that key,
     * which loadConsultInfo then reads back as null.
     */
    public static void saveConsultInfo(Context context, StatusHolder info) {
        SharedPreferences sharedPref = context.getSharedPreferences("consultinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        try {
            editor.putInt("state", info.getCode());
            editor.putString("advisoryId", info.getName());
            editor.putString("advisoryTime", info.getMessage());
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses saveConsultInfo's key mapping and never returns null. With no saved record the
     * holder gets state 0 and a null id and time. If a read throws, the exception is printed and
     * the holder comes back without the stored values.
     */
    public static StatusHolder loadConsultInfo(Context context) {
        StatusHolder info = new StatusHolder();
        SharedPreferences sharedPref = context.getSharedPreferences("consultinfo", Context.MODE_PRIVATE);
        try {
            int state = sharedPref.getInt("state",0);
            String advisoryId = sharedPref.getString("advisoryId", null);
            String advisoryTime = sharedPref.getString("advisoryTime", null);
            info.setCode(state);
            info.setName(advisoryId);
            info.setMessage(advisoryTime);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }
}
