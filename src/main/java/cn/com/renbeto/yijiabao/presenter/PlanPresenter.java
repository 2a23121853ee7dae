/*
 * Loads, creates and edits plans and plan comparisons through DefaultApiPaths.postBody, reporting
 * to the PlanView bound by the generic BasePresenter. loadPlanPkList and showContrast build their
 * own map with a "URL" path. editPlan and createPlan add the path to the caller's map, and
 * loadPlanContrast sends the caller's map as it is. Replies are parsed with org.json or Gson, and
 * a 402 code in editPlan, createPlan or loadPlanContrast calls authAgain on the view.
 */
package cn.com.renbeto.yijiabao.presenter;

import cn.com.renbeto.yijiabao.api.DefaultApiPaths;
import cn.com.renbeto.yijiabao.api.ResultCallback;
import cn.com.renbeto.yijiabao.entity.PlanEditEntity;
import cn.com.renbeto.yijiabao.entity.PlanPKEntity;
import cn.com.renbeto.yijiabao.mvp.BasePresenter;
import cn.com.renbeto.yijiabao.view.PlanView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlanPresenter extends BasePresenter<PlanView> {
    /**
     * Package-private and replaced by each call.
     */
    DefaultApiPaths request;

    public void loadPlanPkList(String insCode) {
        Map<String, String> map = new HashMap<>();
        map.put("URL", "api/prosp/pk/list");
        map.put("insCode", insCode);
        request = new DefaultApiPaths();
        request.postBody(map, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String result) {
                // Success depends on whether the body parses as a JSON array, whatever the code.
                // If it does not, the exception is logged and no list is shown.
                try {
                    List<PlanPKEntity> entities = new ArrayList<>();
                    JSONArray array = new JSONArray(result);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        PlanPKEntity entity = new Gson().fromJson(object.toString(), PlanPKEntity.class);
                        entities.add(entity);
                    }
                    getView().showPkPlans(entities);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void loadPlanContrast(Map<String, String> map) {
        request = new DefaultApiPaths();
        request.postBody(map, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String result) {
                try {
                    if (code == 200) {
                        JSONObject object = new JSONObject(result);
                        // id and nextId are read as ints and turned back into strings, so a
                        // missing field becomes "0". For example, {"id":12} shows "12" and "0".
                        getView().showPlanFields("" + object.optInt("id"), "" + object.optInt("nextId"));
                    } else if (code == 402) {
                        getView().authAgain();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void editPlan(Map<String, String> map) {
        // Overwrites any "URL" entry already in the caller's map.
        map.put("URL", "api/plan/app/edit");
        request = new DefaultApiPaths();
        request.postBody(map, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String result) {
                if (code == 200) {
                    try {
                        // PlanEditEntity.fromJson parses the whole body; a JSONException is logged
                        // and the view is not updated.
                        getView().showEditPlans(PlanEditEntity.fromJson(result));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (code == 402) {
                    getView().authAgain();
                }
            }
        });
    }

    public void createPlan(Map<String, String> map) {
        map.put("URL", "api/plan/app/create");
        request = new DefaultApiPaths();
        request.postBody(map, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String result) {
                if (code == 200) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // Missing share fields reach the view as empty strings through optString.
                        getView().showPlanDetail(object.optString("id"), object.optString("shareTitle"),
                                object.optString("shareDesc"),
                                object.optString("shareImg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (code == 402) {
                    getView().authAgain();
                }
            }
        });
    }

    public void showContrast(int id, int nextId) {
        Map<String, String> map = new HashMap<>();
        map.put("URL", "api/plan/contrast/show");
        // The keys are "Id" and "NextId", capitalised, and both ints are sent as decimal strings;
        // the reply is not read.
        map.put("Id", id + "");
        map.put("NextId", nextId + "");
        request = new DefaultApiPaths();
        request.postBody(map, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String result) {

            }
        });
    }
}
