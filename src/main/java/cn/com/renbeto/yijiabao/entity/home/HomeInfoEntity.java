/*
 * Aggregates the parsed sections of one combined payload: lists of banners, info messages,
 * insurance products, links, orders and team ranks, plus a NextTeam holder, an integer flag and
 * two org.json values. It holds no parsing logic of its own. Everything arrives through setters,
 * and each getter returns exactly what was set, so a section that was never set comes back null
 * rather than as an empty list.
 */
package cn.com.renbeto.yijiabao.entity.home;

import cn.com.renbeto.yijiabao.entity.InsuranceEntity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeInfoEntity {
    private List<Banners> banners;
    private List<Infos> infos;
    /**
     * Products are held as InsuranceEntity, the type InsProds.toEntity produces, and not as
     * InsProds itself.
     */
    private List<InsuranceEntity> insProds;
    private int isMail;
    private List<Links> links;
    private NextTeam nextTeam;
    private List<Orders> orders;
    private List<TeamRank> teamRank;
    /**
     * tuijian and yj stay as raw JSONArray and JSONObject values, so consumers read their keys
     * directly with no typed model in between.
     */
    private JSONArray tuijian;
    private JSONObject yj;

    public List<Banners> getBanners() {
        return banners;
    }

    public List<Infos> getInfos() {
        return infos;
    }

    public List<InsuranceEntity> getInsProds() {
        return insProds;
    }

    public int getIsMail() {
        return isMail;
    }

    public List<Links> getLinks() {
        return links;
    }

    public NextTeam getNextTeam() {
        return nextTeam;
    }

    public List<Orders> getOrders() {
        return orders;
    }

    public List<TeamRank> getTeamRank() {
        return teamRank;
    }

    public JSONArray getTuijian() {
        return tuijian;
    }

    public JSONObject getYj() {
        return yj;
    }

    public void setBanners(List<Banners> banners) {
        this.banners = banners;
    }

    public void setInfos(List<Infos> infos) {
        this.infos = infos;
    }

    public void setInsProds(List<InsuranceEntity> insProds) {
        this.insProds = insProds;
    }

    public void setIsMail(int isMail) {
        this.isMail = isMail;
    }

    public void setLinks(List<Links> links) {
        this.links = links;
    }

    public void setNextTeam(NextTeam nextTeam) {
        this.nextTeam = nextTeam;
    }

    public void setOrders(List<Orders> orders) {
        this.orders = orders;
    }

    public void setTeamRank(List<TeamRank> teamRank) {
        this.teamRank = teamRank;
    }

    public void setTuijian(JSONArray tuijian) {
        this.tuijian = tuijian;
    }

    public void setYj(JSONObject yj) {
        this.yj = yj;
    }
}
