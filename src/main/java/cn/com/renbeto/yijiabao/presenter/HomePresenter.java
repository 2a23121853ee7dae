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
import com.blankj.utilcode.util.t0;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.f_2;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.h_2;

public class HomePresenter extends BasePresenter {
    public BrokerApi request;

    /**
     * Writes "URL" into the caller's map, so it must be mutable. The body is parsed whatever the
     * code. The view must implement JsonView.
     */
    public void calculatePay(Map<String, String> map) {
        map.put("URL", "api/pay/calculate");
        request = new BrokerApi();
        request.requestBroker(map, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String result) {
                try {
                    h_2 object = new h_2(result);
                    if (isViewAttached()) {
                        ((JsonView) getView()).showJson(object);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * All parsing happens in one try. A JSONException at any step leaves entity partly filled:
     * fields set before the failure keep their values, later ones keep the HomeInfoEntity
     * defaults. showHomeInfo is still called with that entity.
     */
    public void loadHomeInfo() {
        request = new BrokerApi();
        Map<String, String> params = new HashMap<>();
        String city = t0.c().f("city");
        if (null == city || city.equals("")) {
        }
        params.put("bokerId", t0.c().f("brokerId"));
        params.put("URL", "api/page/show");
        request.requestBroker(params, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String result) {
                if (200 == code) {
                    HomeInfoEntity entity = new HomeInfoEntity();
                    Gson gson = new Gson();
                    LogUtils.f("Home", result);
                    try {
                        h_2 response = new h_2(result);
                        entity.setYj(response.p("yeji"));
                        entity.setTuijian(response.o("tuijian"));
                        JSONArray teamRanks = response.o("teamRank");
                        // With no teamRank array, setTeamRank is never called.
                        if (teamRanks != null) {
                            entity.setTeamRank(new TeamRank().fromJsonList(teamRanks.toString()));
                        }
                        entity.setIsMail(response.n("isMail"));
                        h_2 nextTeam = response.p("nextTeam");
                        // NextTeam is built only when both nested checks pass. Otherwise null is
                        // stored explicitly.
                        if (nextTeam == null || !nextTeam.i("nextTeam") || !nextTeam.i("team")) {
                            entity.setNextTeam(null);
                        } else {
                            NextTeam nt = new NextTeam();
                            nt.setNextTeam(nextTeam.p("nextTeam"));
                            nt.setTeam(nextTeam.p("team"));
                            entity.setNextTeam(nt);
                        }
                        f_2 orders = response.o("orders");
                        List<Orders> orderList = new ArrayList<>();
                        for (int i = 0; orders != null && i < orders.a(); i++) {
                            JSONObject o = orders.o(i);
                            Orders order = gson.fromJson(o.toString(), Orders.class);
                            orderList.add(order);
                        }
                        entity.setOrders(orderList);
                        // Products are mapped field by field rather than with Gson.
                        f_2 insProds = response.o("insProds");
                        List<InsuranceEntity> insuranceList = new ArrayList<>();
                        for (int i = 0; insProds != null && i < insProds.a(); i++) {
                            h_2 ent = insProds.o(i);
                            InsuranceEntity insuranceEntity = new InsuranceEntity();
                            insuranceEntity.setId(ent.n("id"));
                            insuranceEntity.setInsName(ent.r("insName"));
                            insuranceEntity.setMiniPrem(ent.r("miniPrem"));
                            insuranceEntity.setShortInsurerName(ent.r("shortInsurerName"));
                            insuranceEntity.setInsImg(ent.r("insImg"));
                            insuranceEntity.setSup_1(ent.r("sup_1"));
                            insuranceEntity.setSup_2(ent.r("sup_2"));
                            insuranceEntity.setIsPlan(ent.n("isPlan"));
                            insuranceEntity.setIsHot(ent.n("isHot"));
                            insuranceEntity.setSup_3(ent.r("sup_3"));
                            f_2 prodSup = ent.o("prodSup");
                            List<String> prodSups = new ArrayList<>();
                            // A null prodSup gives an empty list, so setProdSup never receives
                            // null.
                            if (null != prodSup) {
                                for (int j = 0; j < prodSup.a(); j++) {
                                    prodSups.add(prodSup.q(j));
                                }
                            }
                            insuranceEntity.setProdSup(prodSups);
                            insuranceList.add(insuranceEntity);
                        }
                        entity.setInsProds(insuranceList);
                        f_2 banner = response.o("banners");
                        List<Banners> bannerList = new ArrayList<>();
                        // Banners are always set to a list, empty when the array is null.
                        if (null != banner) {
                            bannerList.addAll(Banners.fromJson(banner));
                        }
                        entity.setBanners(bannerList);
                        response.o("infos");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Every branch checks getView() for null before using it.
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
     * Uses get rather than requestBroker. On 200, the response's code is passed to t0.c() under
     * "brokerRoleCode". Non-200 replies and parse failures make no call.
     */
    public void loadBrokerRole() {
        Map<String, String> params = new HashMap<>();
        params.put("URL", "api/broker/role");
        params.put("brokerId", t0.c().f("brokerId"));
        request = new BrokerApi();
        request.get(params, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String result) {
                if (code == 200) {
                    try {
                        h_2 jsonObject = new h_2(result);
                        t0.c().b("brokerRoleCode", jsonObject.n("code"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //提交反馈
    public void submitFeedback(String feedback, String mobile) {
        // The view must implement RefreshViews.RefreshView. onRefresh runs only on 200. Other
        // codes produce no view call.
        Map<String, String> params = new HashMap<>();
        params.put("URL", "api/common/feedback");
        params.put("feedback", feedback);
        params.put("mobile", mobile);
        request = new BrokerApi();
        request.requestBroker(params, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String result) {
                if (code == 200 && isViewAttached()) {
                    ((RefreshViews.RefreshView) getView()).onRefresh();
                }
            }
        });
    }

}
