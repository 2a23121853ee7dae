/*
 * Sends poster requests through the inherited postJson, with the endpoint path placed in a fresh
 * map under "URL". getPosterCategories builds a list of PosterTypeEntity from a JSON array reply,
 * while createPoster sends an image address and passes the raw data on. In both, the reply code is
 * parsed to an int and given to the caller whatever its value, and transport errors arrive as code
 * 99.
 */
package cn.com.renbeto.yijiabao.api;

import cn.com.renbeto.yijiabao.entity.Poster.PosterTypeEntity;
import cn.com.renbeto.yijiabao.transform.JsonResponseCallback;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PosterApi extends BaseApi {
    public void getPosterCategories(final ResultCallback callback) {
        Map<String, String> params=new HashMap<>();
        params.put("URL","api/poster/categoryList");
        postJson(params, new JsonResponseCallback() {
            @Override
            public void onResult(String code, String msg, String data) {
                List<PosterTypeEntity> entities =new ArrayList<>();
                JSONArray array;
                try {
                     // The list is built from data whatever the code; if data is not a JSON array
                     // the constructor throws before the loop, and the caller gets an empty list.
                     array = new JSONArray(data);
                    for (int i=0;i<array.length();i++){
                        JSONObject object=array.optJSONObject(i);
                        // Each element is turned back into text and mapped by Gson onto
                        // PosterTypeEntity by field name.
                        PosterTypeEntity entity= new Gson().fromJson(object.toString(),PosterTypeEntity.class);
                        entities.add(entity);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onResult(Integer.parseInt(code), msg, entities);
            }
            // A transport error reaches the callback as code 99 with an empty list.
            @Override
            public void onError(Call call, Exception e) {
                callback.onResult(99, null, new ArrayList<PosterTypeEntity>());
            }
        });
    }
    public void createPoster(String url, final ResultCallback callback) {
        Map<String, String> params=new HashMap<>();
        params.put("URL","api/poster/create");
        // The url argument goes into "img" unchanged.
        params.put("img",url);
        postJson(params, new JsonResponseCallback() {
            @Override
            public void onResult(String code, String msg, String data) {
                callback.onResult(Integer.parseInt(code), msg, data);

            }
            @Override
            public void onError(Call call, Exception e) {
                callback.onResult(99, null, null);
            }
        });
    }
}
