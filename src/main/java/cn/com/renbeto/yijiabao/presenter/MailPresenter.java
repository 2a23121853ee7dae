/*
 * Reads a mail's detail and updates mail state through ContentApi.postJson; each call builds a map
 * with a "URL" path and its fields. Replies arrive through a JsonResponseCallback, whose code is a
 * String compared with "200". readMailDetail hands the raw body to the view, which is cast to
 * JsonCallbacks.JsonParseCallback and parses the body itself.
 */
package cn.com.renbeto.yijiabao.presenter;

import cn.com.renbeto.yijiabao.api.ContentApi;
import cn.com.renbeto.yijiabao.mvp.BasePresenter;
import cn.com.renbeto.yijiabao.transform.JsonResponseCallback;
import cn.com.renbeto.yijiabao.view.JsonCallbacks;

import com.blankj.utilcode.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;

public class MailPresenter extends BasePresenter {
    /**
     * Package-private and replaced by each call.
     */
    ContentApi request;

    public void readMailDetail(String id, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("URL", "api/mail/readDetail");
        map.put("id", id);
        map.put("type", type);
        request = new ContentApi();
        request.postJson(map, new JsonResponseCallback() {
            @Override
            public void onResult(String code, String message, final String result) {
                if (code.equals("200")) {
                    try {
                        // The view is cast only when the reply arrives, so the attached view must
                        // implement JsonParseCallback by then. A JSONException thrown by its
                        // parseJson is logged here.
                        JsonCallbacks.JsonParseCallback callback = (JsonCallbacks.JsonParseCallback) getView();
                        callback.parseJson(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * brokerId is read from SPUtils.getInstance() at call time.
     */
    public void updateMailState(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("URL", "api/mail/updateState");
        map.put("type", type);
        map.put("brokerId", SPUtils.getInstance().getString("brokerId"));
        request = new ContentApi();
        request.postJson(map, new JsonResponseCallback() {
            @Override
            public void onResult(String code, String message, final String result) {
                if (code.equals("200")) {

                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }
}
