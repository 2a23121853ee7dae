/*
 * Loads the broker home screen and sends a few broker actions through BrokerApi, each building a
 * map whose "URL" entry names the path. loadHomeInfo does most of the work: it parses the reply by
 * hand into a HomeInfoEntity, one section at a time, and gives absent sections an empty list or
 * null before handing the entity to the HomeView. The broker id is read from SPUtils when each
 * call is made, and loadBrokerRole writes the returned role value back into the same store.
 * request is public and replaced on every call.
 */
package cn.com.renbeto.yijiabao.presenter;

import cn.com.renbeto.yijiabao.api.BrokerApi;
import cn.com.renbeto.yijiabao.api.ResultCallback;
import cn.com.renbeto.yijiabao.entity.InsuranceEntity;
import cn.com.renbeto.yijiabao.entity.home.Banners;
import cn.com.renbeto.yijiabao.entity.home.HomeInfoEntity;
import cn.com.renbeto.yijiabao.entity.home.NextTeam;
import cn.com.renbeto.yijiabao.entity.home.Orders;
import cn.com.renbeto.yijiabao.entity.home.TeamRank;
import cn.com.renbeto.yijiabao.mvp.BasePresenter;
import cn.com.renbeto.yijiabao.view.HomeView;
import cn.com.renbeto.yijiabao.view.JsonView;
import cn.com.renbeto.yijiabao.view.RefreshViews;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter extends BasePresenter {
    public BrokerApi request;

    /**
     * The caller's map is changed in place: its "URL" entry is set to the calculate path before
     * sending.
     */
    public void calculatePay(Map<String, String> map) {
        map.put("URL", "api/pay/calculate");
        request = new BrokerApi();
        request.requestBroker(map, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String result) {
                // The body is parsed whatever the code. A body that is not a JSON object is logged
                // and dropped, and the view receives the object only while it is attached.
                try {
                    JSONObject object = new JSONObject(result);
                    if (isViewAttached()) {
                        ((JsonView) getView()).showJson(object);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void loadHomeInfo() {
        request = new BrokerApi();
        Map<String, String> params = new HashMap<>();
        String city = SPUtils.getInstance().getString("city");
        if (null == city || city.equals("")) {
        }
        // The stored brokerId value is sent under the key "bokerId".
        params.put("bokerId", SPUtils.getInstance().getString("brokerId"));
        params.put("URL", "api/page/show");
        request.requestBroker(params, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String result) {
                // Only a 200 reply is parsed. 402 asks the view to authenticate again, and any
                // other code shows the message; each branch first checks that the view is not
                // null.
                if (200 == code) {
                    HomeInfoEntity entity = new HomeInfoEntity();
                    Gson gson = new Gson();
                    LogUtils.i("Home", result);
                    try {
                        JSONObject response = new JSONObject(result);
                        // The yeji object and tuijian array are kept as raw JSON. The opt
                        // accessors return null for missing keys instead of throwing.
                        entity.setYj(response.optJSONObject("yeji"));
                        entity.setTuijian(response.optJSONArray("tuijian"));
                        JSONArray teamRanks = response.optJSONArray("teamRank");
                        if (teamRanks != null) {
                            // The teamRank array is turned back into text and parsed by
                            // TeamRank.fromJsonList; when the array is absent the field is left
                            // unset.
                            entity.setTeamRank(new TeamRank().fromJsonList(teamRanks.toString()));
                        }
                        entity.setIsMail(response.optInt("isMail"));
                        JSONObject nextTeam = response.optJSONObject("nextTeam");
                        // A next team is built only when the object has both a "nextTeam" and a
                        // "team" key. A missing object or a missing key stores null, so the
                        // HomeView must cope with a null next team.
                        if (nextTeam == null || !nextTeam.has("nextTeam") || !nextTeam.has("team")) {
                            entity.setNextTeam(null);
                        } else {
                            NextTeam nt = new NextTeam();
                            nt.setNextTeam(nextTeam.optJSONObject("nextTeam"));
                            nt.setTeam(nextTeam.optJSONObject("team"));
                            entity.setNextTeam(nt);
                        }
                        JSONArray orders = response.optJSONArray("orders");
                        List<Orders> orderList = new ArrayList<>();
                        // The null test sits in the loop condition, so a missing orders array
                        // yields an empty list, never null.
                        for (int i = 0; orders != null && i < orders.length(); i++) {
                            JSONObject o = orders.optJSONObject(i);
                            Orders order = gson.fromJson(o.toString(), Orders.class);
                            orderList.add(order);
                        }
                        entity.setOrders(orderList);
                        JSONArray insProds = response.optJSONArray("insProds");
                        List<InsuranceEntity> insuranceList = new ArrayList<>();
                        for (int i = 0; insProds != null && i < insProds.length(); i++) {
                            JSONObject ent = insProds.optJSONObject(i);
                            // Products are mapped field by field instead of through Gson. Missing
                            // fields become 0 or an empty string through optInt and optString.
                            InsuranceEntity insuranceEntity = new InsuranceEntity();
                            insuranceEntity.setId(ent.optInt("id"));
                            insuranceEntity.setInsName(ent.optString("insName"));
                            insuranceEntity.setMiniPrem(ent.optString("miniPrem"));
                            insuranceEntity.setShortInsurerName(ent.optString("shortInsurerName"));
                            insuranceEntity.setInsImg(ent.optString("insImg"));
                            insuranceEntity.setSup_1(ent.optString("sup_1"));
                            insuranceEntity.setSup_2(ent.optString("sup_2"));
                            insuranceEntity.setIsPlan(ent.optInt("isPlan"));
                            insuranceEntity.setIsHot(ent.optInt("isHot"));
                            insuranceEntity.setSup_3(ent.optString("sup_3"));
                            // prodSup becomes a list of strings, and an empty list when the key is
                            // absent.
                            JSONArray prodSup = ent.optJSONArray("prodSup");
                            List<String> prodSups = new ArrayList<>();
                            if (null != prodSup) {
                                for (int j = 0; j < prodSup.length(); j++) {
                                    prodSups.add(prodSup.optString(j));
                                }
                            }
                            insuranceEntity.setProdSup(prodSups);
                            insuranceList.add(insuranceEntity);
                        }
                        entity.setInsProds(insuranceList);
                        JSONArray banner = response.optJSONArray("banners");
                        List<Banners> bannerList = new ArrayList<>();
                        if (null != banner) {
                            bannerList.addAll(Banners.fromJson(banner));
                        }
                        entity.setBanners(bannerList);
                        response.optJSONArray("infos");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (getView() != null) {
                        ((HomeView) getView()).showHomeInfo(entity);
                    }
                } else if (code == 402) {
                    if (getView() != null) {
                        getView().authAgain();
                    }
                } else {
                    if (getView() != null) {
                        getView().showErrorDialog(message);
                    }
                }
            }
        });
    }

    /**
     * Uses get rather than requestBroker. On 200, the response's code is passed to SPUtils.getInstance() under
     * "brokerRoleCode". Non-200 replies and parse failures make no call.
     */
    public void loadBrokerRole() {
        Map<String, String> params = new HashMap<>();
        params.put("URL", "api/broker/role");
        params.put("brokerId", SPUtils.getInstance().getString("brokerId"));
        request = new BrokerApi();
        request.get(params, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String result) {
                if (code == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The stored role is the reply's own "code" field; optInt gives 0 when
                        // that field is missing.
                        SPUtils.getInstance().put("brokerRoleCode", jsonObject.optInt("code"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //提交反馈
    public void submitFeedback(String feedback, String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("URL", "api/common/feedback");
        params.put("feedback", feedback);
        params.put("mobile", mobile);
        request = new BrokerApi();
        request.requestBroker(params, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String result) {
                // On a non-200 code, or with no view attached, the view hears nothing.
                if (code == 200 && isViewAttached()) {
                    ((RefreshViews.RefreshView) getView()).onRefresh();
                }
            }
        });
    }

}
