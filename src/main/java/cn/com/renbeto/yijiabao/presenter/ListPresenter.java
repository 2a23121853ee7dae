/*
 * Fetches lists, text and one-off actions through BrokerApi.requestBrokerString. List replies are
 * turned into objects of the class the caller passes, decoded one array element at a time with
 * Gson. The three list loaders differ in where the array sits: a bare array, an array possibly
 * wrapped under "result" or "page", or an array under pageInfo.data. The view is the PagedListView
 * bound by the generic BasePresenter, so no casts are needed, and non-200 codes go to
 * showErrorDialog.
 */
package cn.com.renbeto.yijiabao.presenter;

import cn.com.renbeto.yijiabao.api.BrokerApi;
import cn.com.renbeto.yijiabao.api.ResultCallback;
import cn.com.renbeto.yijiabao.mvp.BasePresenter;
import cn.com.renbeto.yijiabao.transform.JsonResponseCallback;
import cn.com.renbeto.yijiabao.view.PagedListView;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListPresenter<T> extends BasePresenter<PagedListView> {
    public BrokerApi request;
    private Class entityClass;

    /**
     * Expects the body to be a bare JSON array. If parsing fails partway, the items decoded so far
     * are shown; a body that does not parse at all shows an empty list.
     */
    public void loadList(Map<String, String> params, final Class<T> tClass) {
        request = new BrokerApi();
        request.requestBrokerString(params, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String result) {
                if (code == 200) {
                    List<T> items = new ArrayList<>();
                    try {
                        JSONArray array = new JSONArray(result);
                        Gson gson = new Gson();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            T item = gson.fromJson(object.toString(), tClass);
                            items.add(item);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getView().showList(items);
                } else {
                    getView().showErrorDialog(message);
                }
            }
        });
    }

    public void loadPagedList(Map<String, String> params, final Class<T> tClass) {
        request = new BrokerApi();
        request.requestBrokerString(params, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String result) {
                if (code == 200) {
                    LogUtils.e("ListFragmentPresent", result);
                    getView().dismissLoadingDialog();
                    List<T> items = new ArrayList<>();
                    try {
                        String r = result;
                        // For a body that starts with '{', this is a substring test over the
                        // whole body, and "result" is tried before "page". A bare array is
                        // parsed directly.
                        if (r.trim().startsWith("{") && r.contains("result")) {
                            JSONObject json = new JSONObject(r);
                            // For {"result":[{...}]}, optString returns the text of the inner
                            // array, and that text is then parsed as the array below.
                            r = json.optString("result").toString();
                        } else if (r.trim().startsWith("{") && r.contains("page")) {
                            JSONObject json = new JSONObject(r);
                            r = json.optString("page").toString();
                        }
                        JSONArray array = new JSONArray(r);
                        Gson gson = new Gson();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            // An empty-string prodSup is replaced with an empty JSON array before
                            // Gson runs, so Gson sees an array in that field instead of a string.
                            if (object.has("prodSup") && object.optString("prodSup").equals("")) {
                                object.put("prodSup", new JSONArray());
                            }
                            T item = gson.fromJson(object.toString(), tClass);
                            items.add(item);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getView().showList(items);
                } else {
                    getView().showErrorDialog(message);
                }
            }
        });
    }

    /**
     * The raw body goes to showText as it arrives, without parsing.
     */
    public void loadText(Map<String, String> params, final Class<T> tClass) {
        request = new BrokerApi();
        request.requestBrokerString(params, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String result) {
                if (code == 200) {
                    getView().showText(result);
                } else {
                    getView().showErrorDialog(message);
                }
            }
        });
    }


    public void loadPageInfoList(Map<String, String> params, final Class<T> tClass) {
        request = new BrokerApi();
        request.requestBrokerString(params, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String result) {
                if (code == 200) {
                    List<T> items = new ArrayList<>();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The array is read from a nested object, as in
                        // {"pageInfo":{"data":[...]}}.
                        JSONArray array = jsonObject.optJSONObject("pageInfo").optJSONArray("data");
                        // With no data array, the view shows an empty list and showList is
                        // never called. A parse error, by contrast, still shows the items gathered
                        // so far.
                        if (array == null) {
                            getView().showEmptyList();
                            return;
                        }
                        Gson gson = new Gson();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            if (object.has("prodSup") && object.optString("prodSup").equals("")) {
                                object.put("prodSup", new JSONArray());
                            }
                            T item = gson.fromJson(object.toString(), tClass);
                            items.add(item);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Only this loader checks for a null view before calling showList.
                    if (getView() != null) {
                        getView().showList(items);
                    }

                } else {
                    getView().showErrorDialog(message);
                }
            }
        });
    }


    /**
     * Sends the poster id to the delete path; the view is not told of the outcome.
     */
    public void deletePoster(String posterId) {
        Map<String, String> params = new HashMap<>();
        params.put("posterId", posterId);
        params.put("URL", "api/poster/delPoster");
        request = new BrokerApi();
        request.requestBrokerString(params, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String result) {
            }
        });
    }

    /**
     * Hands the caller's map and callback straight to requestBrokerString, so the caller does its
     * own parsing and view updates.
     */
    public void sendRequest(Map<String, String> params, final JsonResponseCallback callback) {
        request = new BrokerApi();
        request.requestBrokerString(params, callback);
    }
}
