/*
 * Represents one banner with per-platform image and link fields and builds instances from org.json
 * data. The single-object fromJson fills only the id and the two Android fields. Name, order and
 * the other platform fields keep their defaults (null or 0) unless a setter is called later. The
 * array overload maps each element through that single-object parser and keeps the array order.
 */
package cn.com.renbeto.yijiabao.entity.home;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Banners {
    private int id;
    private String andriodImgUrl;
    private String andriodLink;
    private int order;
    private String iosImgUrl;
    private String iosLink;
    private String name;
    private String wechatImgUrl;
    private String wechatLink;
    private String weprogramImgUrl;


    /**
     * optInt and optString return defaults instead of throwing when a key is absent, so a missing
     * id becomes 0 and the missing Android fields become empty strings. A null jsonObject makes
     * the first call throw NullPointerException.
     */
    public static Banners fromJson(JSONObject jsonObject) throws JSONException {
        Banners banners = new Banners();
        banners.setId(jsonObject.optInt("id"));
        banners.setAndriodImgUrl(jsonObject.optString("andriodImgUrl"));
        banners.setAndriodLink(jsonObject.optString("andriodLink"));
        return banners;
    }

    public String getAndriodImgUrl() {
        return andriodImgUrl;
    }

    public String getAndriodLink() {
        return andriodLink;
    }

    public int getId() {
        return id;
    }

    public String getIosImgUrl() {
        return iosImgUrl;
    }

    public String getIosLink() {
        return iosLink;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public String getWechatImgUrl() {
        return wechatImgUrl;
    }

    public String getWechatLink() {
        return wechatLink;
    }

    public String getWeprogramImgUrl() {
        return weprogramImgUrl;
    }

    public void setAndriodImgUrl(String andriodImgUrl) {
        this.andriodImgUrl = andriodImgUrl;
    }

    public void setAndriodLink(String andriodLink) {
        this.andriodLink = andriodLink;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIosImgUrl(String iosImgUrl) {
        this.iosImgUrl = iosImgUrl;
    }

    public void setIosLink(String iosLink) {
        this.iosLink = iosLink;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setWechatImgUrl(String wechatImgUrl) {
        this.wechatImgUrl = wechatImgUrl;
    }

    public void setWechatLink(String wechatLink) {
        this.wechatLink = wechatLink;
    }

    public void setWeprogramImgUrl(String weprogramImgUrl) {
        this.weprogramImgUrl = weprogramImgUrl;
    }

    /**
     * An empty array yields an empty list. optJSONObject returns null for an element that is not
     * an object, and that null then reaches the single-object fromJson, which throws
     * NullPointerException on its first lookup.
     */
    public static List<Banners> fromJson(JSONArray jsonArray) throws JSONException {
        List<Banners> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(fromJson(jsonArray.optJSONObject(i)));
        }
        return list;
    }
}
