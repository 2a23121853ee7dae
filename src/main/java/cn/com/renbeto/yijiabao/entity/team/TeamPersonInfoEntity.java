/*
 * Holds one person's profile as plain data, which is handed to
 * TeamViews.TeamPersonView.showTeamPerson. Each field has its own getter and setter, with no
 * checks or conversion. Besides profile text, it carries totals and counts plus a list of Dynamics
 * entries, each a small record of its own. Nothing is validated, so an unset object field reads as
 * null and an unset number reads as zero.
 */
package cn.com.renbeto.yijiabao.entity.team;

import java.util.List;

public class TeamPersonInfoEntity {
    /**
     * 个人资料
     */
    private int addCount;
    private String addName;
    /**
     * Kept as a long, so codes beyond the int range fit; unset, it reads as 0.
     */
    private long brokerCode;
    private String brokerGrade;
    private String brokerName;
    /**
     * Entries of the nested Dynamics type; the list is null until setDynamics is called.
     */
    private List<Dynamics> dynamics;
    private String general;
    private String headImg;
    private String mkServiceName;
    private String mobile;
    /**
     * The one fractional value in the profile, held as a double, while addCount and saleCount are
     * int.
     */
    private double premTotal;
    private int saleCount;
    /**
     * The three guest totals are text, not numbers, so summing or comparing them needs parsing
     * first.
     */
    private String totalHeadlineGuests;
    private String totalPlanGuests;
    private String totalPosterGuests;
    private String wechat;

    public int getAddCount() {
        return addCount;
    }

    public String getAddName() {
        return addName;
    }

    public long getBrokerCode() {
        return brokerCode;
    }

    public String getBrokerGrade() {
        return brokerGrade;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public List<Dynamics> getDynamics() {
        return dynamics;
    }

    public String getGeneral() {
        return general;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getMkServiceName() {
        return mkServiceName;
    }

    public String getMobile() {
        return mobile;
    }

    public double getPremTotal() {
        return premTotal;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public String getTotalHeadlineGuests() {
        return totalHeadlineGuests;
    }

    public String getTotalPlanGuests() {
        return totalPlanGuests;
    }

    public String getTotalPosterGuests() {
        return totalPosterGuests;
    }

    public String getWechat() {
        return wechat;
    }

    public void setAddCount(int addCount) {
        this.addCount = addCount;
    }

    public void setAddName(String addName) {
        this.addName = addName;
    }

    public void setBrokerCode(long brokerCode) {
        this.brokerCode = brokerCode;
    }

    public void setBrokerGrade(String brokerGrade) {
        this.brokerGrade = brokerGrade;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getDynamics.
     */
    public void setDynamics(List<Dynamics> dynamics) {
        this.dynamics = dynamics;
    }

    public void setGeneral(String general) {
        this.general = general;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setMkServiceName(String mkServiceName) {
        this.mkServiceName = mkServiceName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPremTotal(double premTotal) {
        this.premTotal = premTotal;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public void setTotalHeadlineGuests(String totalHeadlineGuests) {
        this.totalHeadlineGuests = totalHeadlineGuests;
    }

    public void setTotalPlanGuests(String totalPlanGuests) {
        this.totalPlanGuests = totalPlanGuests;
    }

    public void setTotalPosterGuests(String totalPosterGuests) {
        this.totalPosterGuests = totalPosterGuests;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    /**
     * One entry of the dynamics list. It is static, so it can be created without an outer
     * TeamPersonInfoEntity. Its brokerGrade, brokerName and headImg are separate from the outer
     * object's fields of the same names.
     */
    public static class Dynamics {
        private String brokerGrade;
        private String brokerName;
        /**
         * Held as text exactly as set; no date parsing or ordering happens here.
         */
        private String date;
        private String headImg;
        private String note;

        public String getBrokerGrade() {
            return brokerGrade;
        }

        public String getBrokerName() {
            return brokerName;
        }

        public String getDate() {
            return date;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getNote() {
            return note;
        }

        public void setBrokerGrade(String brokerGrade) {
            this.brokerGrade = brokerGrade;
        }

        public void setBrokerName(String brokerName) {
            this.brokerName = brokerName;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }
}
