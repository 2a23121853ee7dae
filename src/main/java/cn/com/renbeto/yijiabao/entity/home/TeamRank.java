/*
 * Models one ranking row with counts, an id, a service name and a premium sum held both as int and
 * as string, and parses such rows from JSON with Gson. fromJsonList splits a JSON array text with
 * org.json and turns each element back into a string. It hands each string to fromJson, which
 * builds a fresh Gson on every call and maps matching keys onto the fields by name.
 */
package cn.com.renbeto.yijiabao.entity.home;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class TeamRank implements Serializable {
    private int brokerNum;
    private int index;
    private int markserviceId;
    private String mkServiceName;
    private int sumPrem;
    private String sumPremString;

    /**
     * Uses no state of the instance it is called on. The receiver only provides access to the
     * method.
     */
    public TeamRank fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, TeamRank.class);
    }

    /**
     * new JSONArray throws JSONException for text that is not an array. A non-object element makes
     * optJSONObject return null, and calling toString on that null throws NullPointerException. An
     * empty array yields an empty list.
     */
    public List<TeamRank> fromJsonList(String json) throws JSONException {
        JSONArray jsonArray = new JSONArray(json);
        List<TeamRank> list = new ArrayList<>();
        TeamRank teamRank = new TeamRank();
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(teamRank.fromJson(jsonArray.optJSONObject(i).toString()));
        }
        return list;
    }


    public int getBrokerNum() {
        return brokerNum;
    }

    public int getIndex() {
        return index;
    }

    public int getMarkserviceId() {
        return markserviceId;
    }

    public String getMkServiceName() {
        return mkServiceName;
    }

    public int getSumPrem() {
        return sumPrem;
    }

    public String getSumPremString() {
        return sumPremString;
    }

    public void setBrokerNum(int brokerNum) {
        this.brokerNum = brokerNum;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMarkserviceId(int markserviceId) {
        this.markserviceId = markserviceId;
    }

    public void setMkServiceName(String mkServiceName) {
        this.mkServiceName = mkServiceName;
    }

    public void setSumPrem(int sumPrem) {
        this.sumPrem = sumPrem;
    }

    public void setSumPremString(String sumPremString) {
        this.sumPremString = sumPremString;
    }
}
