/*
 * Fetches insurance data through CodeCallbackApi and turns the JSON text into entities with Gson.
 * The presenter extends the raw MvpPresenter, so each method casts getView() to InsuranceView or
 * InsuranceTypeView, and the attached view must implement the one that method uses.
 * loadInsuranceTypes and cacheInsuranceTypes both replace the static InsuranceTypeEntity.list, and
 * only the first also updates the view.
 */
package cn.com.renbeto.yijiabao.presenter;

import cn.com.renbeto.yijiabao.api.CodeCallbackApi;
import cn.com.renbeto.yijiabao.api.ResultCallback;
import cn.com.renbeto.yijiabao.entity.InsuranceEntity;
import cn.com.renbeto.yijiabao.entity.InsuranceTypeEntity;
import cn.com.renbeto.yijiabao.mvp.MvpPresenter;
import cn.com.renbeto.yijiabao.view.InsuranceTypeView;
import cn.com.renbeto.yijiabao.view.InsuranceView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class InsurancePresenter extends MvpPresenter {
    private CodeCallbackApi api;

    /**
     * The caller's params are passed on unchanged. On 200 a JSONException is printed and the view
     * is not updated. 402 asks for authentication again, and any other status shows msg in an
     * error dialog.
     */
    public void loadInsurance(Map<String, String> params) {
        api = new CodeCallbackApi();

        api.queryResult(params, new ResultCallback<String>() {
            @Override
            public void onResult(int status, String msg, String result) {
                if (status == 200) {
                    try {
                        Gson gson = new Gson();
                        // 校验返回内容是否为合法 JSON
                        new org.json.JSONObject(result);
                        InsuranceEntity insuranceEntity = gson.fromJson(result, InsuranceEntity.class);
                        ((InsuranceView) getView()).showInsurance(insuranceEntity, msg, status);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (status == 402) {
                    getView().authAgain();
                } else {
                    getView().showErrorDialog(msg);
                }
            }
        });
    }

    /**
     * The request goes to the "api/clas/list" path. Any non-200 status gives the view the list
     * from getDebugeList instead of server data.
     */
    public void loadInsuranceTypes() {
        api = new CodeCallbackApi();
        Map<String, String> params = new HashMap<>();
        params.put("URL", "api/clas/list");

        api.queryResultRaw(params, new ResultCallback<String>() {
            @Override
            public void onResult(int status, String msg, String result) {
                if (status == 200) {
                    try {
                        org.json.JSONArray jsonArray = new org.json.JSONArray(result);
                        Gson gson = new Gson();
                        List<InsuranceTypeEntity> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each array element must be a JSON object, since optJSONObject
                            // returns null for any other element.
                            InsuranceTypeEntity entity = gson.fromJson(jsonArray.optJSONObject(i).toString(), InsuranceTypeEntity.class);
                            list.add(entity);
                        }
                        // The static list is stored before the view gets the same instance, so
                        // other readers of InsuranceTypeEntity.list see what the view shows.
                        InsuranceTypeEntity.list = list;
                        ((InsuranceTypeView) getView()).showInsuranceTypes(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ((InsuranceTypeView) getView()).showInsuranceTypes(InsuranceTypeEntity.getDebugeList());
                }
            }
        });
    }

    /**
     * Ignores status and msg and parses result as an array either way. If result is not an array,
     * the JSONException is printed and the static list stays as it was.
     */
    public void cacheInsuranceTypes() {
        api = new CodeCallbackApi();
        Map<String, String> params = new HashMap<>();
        params.put("URL", "api/clas/list");

        api.queryResultRaw(params, new ResultCallback<String>() {
            @Override
            public void onResult(int status, String msg, String result) {
                try {
                    org.json.JSONArray jsonArray = new org.json.JSONArray(result);
                    Gson gson = new Gson();
                    List<InsuranceTypeEntity> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        InsuranceTypeEntity entity = gson.fromJson(jsonArray.optJSONObject(i).toString(), InsuranceTypeEntity.class);
                        list.add(entity);
                    }
                    InsuranceTypeEntity.list = list;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
