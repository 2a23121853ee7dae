/*
 * A presenter that fetches team data over HTTP and hands the results to the attached view, casting
 * getView() to whichever view interface each method needs. loadHomeInfo posts a form map directly
 * through RequestUtil and parses the reply with Gson. The other three methods go through a fresh
 * BasicInfoApi and pass the endpoint path under the key "URL" in the same map as their parameters.
 * Replies are routed by code: 200 shows data, 402 (where handled) asks the view to authenticate
 * again, and each method treats other codes differently. The attached view must implement each
 * interface cast to, or a ClassCastException follows.
 */
package cn.com.renbeto.yijiabao.presenter;

import cn.com.renbeto.yijiabao.api.BasicInfoApi;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.api.ResultCallback;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.entity.BasicInfo;
import cn.com.renbeto.yijiabao.entity.team.BelongTeam2Entity;
import cn.com.renbeto.yijiabao.entity.team.TeamPersonInfoEntity;
import cn.com.renbeto.yijiabao.mvp.BasePresenter;
import cn.com.renbeto.yijiabao.view.BasicInfoView;
import cn.com.renbeto.yijiabao.view.JsonListView;
import cn.com.renbeto.yijiabao.view.TeamViews;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;

public class TeamHomePresenter extends BasePresenter {

    /**
     * Reassigned at the start of every load method, so each request runs on the instance created
     * in that same call.
     */
    private BasicInfoApi api;

    /**
     * type is final because the anonymous callback reads it after this method has returned.
     */
    public void loadHomeInfo(final String type, String brokerCode) {
        api = new BasicInfoApi();
        Map map = new HashMap();
        map.put("type", type);
        // type "99" also sends the broker code and stores the returned broker id
        if (type.equals("99"))
            map.put("brokerCode", brokerCode);
        // The URL is plain concatenation, so apiBaseUrl must end with a slash for the path to join
        // correctly.
        RequestUtil.postMapTo(ApiUrls.apiBaseUrl+"api/team/homeInfo", new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Errors are only logged, and the view receives no callback on failure.
                LogUtils.e(e.getMessage());


            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                // Gson fills the entity from the raw body. A code other than 200 reaches no view
                // method.
                BelongTeam2Entity entity = new Gson().fromJson(response, BelongTeam2Entity.class);
                if (entity.getCode() == 200) {
                    // The broker id is written to SPUtils before showBelongTeam runs, so the view
                    // can already read it under brokerId_other.
                    if (type.equals("99"))
                        SPUtils.getInstance().put("brokerId_other", entity.getResult().getBrokerId() + "");
                    ((TeamViews.BelongTeamView) getView()).showBelongTeam(entity);
                }
            }
        }, map);
    }

    public void loadRiskTypes(String type, String brokerCode) {
        api = new BasicInfoApi();
        // The dialog shown here is dismissed at the start of the callback, before the code is
        // checked, so every reply closes it.
        getView().showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("URL", "api/team/riskTypes");
        map.put("type", type);
        map.put("brokerCode", brokerCode);
        api.postJson(map, new ResultCallback<JSONArray>() {
            @Override
            public void onResult(int code, String msg, JSONArray result) {
                getView().dismissLoadingDialog();
                // 500 calls onLoaded instead of showing data. Any code other than 200, 500 or 402
                // does nothing further once the dialog is closed.
                if (code == 200) {
                    ((JsonListView) getView()).showJsonArray(result);
                } else if (code == 500) {
                    ((JsonListView) getView()).onLoaded();
                } else if (code == 402) {
                    getView().authAgain();
                }
            }
        });
    }

    public void loadBasicInfo() {
        api = new BasicInfoApi();
        Map<String, String> map = new HashMap<>();
        map.put("URL", "api/team/basicInfo");
        api.getBasicInfo(map, new ResultCallback<BasicInfo>() {

            @Override
            public void onResult(int code, String msg, BasicInfo basicInfo) {

                // Every non-200 code, including 402, goes to showError with the server message.
                // After either branch, msg is logged.
                if (code == 200) {
                    ((BasicInfoView) getView()).showBasicInfo(basicInfo);
                } else {
                    ((BasicInfoView) getView()).showError(msg);
                }
                LogUtils.e("log", msg);
            }
        });
    }


    public void loadBrokerHomeInfo(String id) {
        api = new BasicInfoApi();
        Map<String, String> map = new HashMap<>();
        map.put("URL", "api/team/brokerHomeInfo");
        map.put("brokerId",id);
        api.postString(map, new ResultCallback<String>() {

            @Override
            public void onResult(int code, String msg, String result) {
                LogUtils.e(msg);
                // The dialog is dismissed before the code is checked. result is parsed into
                // TeamPersonInfoEntity only on 200, and 402 triggers re-authentication; other
                // codes show nothing.
                getView().dismissLoadingDialog();
                if (code == 200) {
                    TeamPersonInfoEntity entity = new Gson().fromJson(result, TeamPersonInfoEntity.class);
                    ((TeamViews.TeamPersonView) getView()).showTeamPerson(entity);
                } else if (code == 402) {
                    getView().authAgain();
                }
                LogUtils.e("log", msg);
            }
        });
    }

}
