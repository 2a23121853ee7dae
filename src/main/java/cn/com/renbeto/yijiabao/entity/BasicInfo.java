/*
 * Holds a team's summary figures as strings, plus a list of OrderList rows that each describe one
 * order with its broker and product details. Values are stored and returned as given, with no
 * parsing, so numeric-looking fields such as sumPrem and standPrem stay strings.
 * TeamHomePresenter.loadBasicInfo receives this type from its API call and hands it to the view on
 * code 200.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

public class BasicInfo{

    private String planNum;
    private String rank;
    private String orderNum;
    private String sumPrem;
    private String brokerNum;
    private String mkServiceName;
    /**
     * May be null when never set. getOrderList returns this list itself, so a caller's changes to
     * it show up here.
     */
    private List<OrderList> orderList;

    public String getBrokerNum() {
        return brokerNum;
    }

    public String getMkServiceName() {
        return mkServiceName;
    }

    public List<OrderList> getOrderList() {
        return orderList;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPlanNum() {
        return planNum;
    }

    public String getRank() {
        return rank;
    }

    public String getSumPrem() {
        return sumPrem;
    }

    public void setBrokerNum(String brokerNum) {
        this.brokerNum = brokerNum;
    }

    public void setMkServiceName(String mkServiceName) {
        this.mkServiceName = mkServiceName;
    }

    public void setOrderList(List<OrderList> orderList) {
        this.orderList = orderList;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setPlanNum(String planNum) {
        this.planNum = planNum;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setSumPrem(String sumPrem) {
        this.sumPrem = sumPrem;
    }

    /**
     * A non-static inner class, so each OrderList holds a hidden reference to its enclosing
     * BasicInfo. Code outside BasicInfo must create one as basicInfo.new OrderList().
     */
    public class OrderList {

        private String headImg;
        private String standPrem;
        private String wrDate;
        private String brokerLevelName;
        private String insName;
        private String proposalCode;
        private String brokerName;

        public String getBrokerLevelName() {
            return brokerLevelName;
        }

        public String getBrokerName() {
            return brokerName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getInsName() {
            return insName;
        }

        public String getProposalCode() {
            return proposalCode;
        }

        public String getStandPrem() {
            return standPrem;
        }

        public String getWrDate() {
            return wrDate;
        }

        public void setBrokerLevelName(String brokerLevelName) {
            this.brokerLevelName = brokerLevelName;
        }

        public void setBrokerName(String brokerName) {
            this.brokerName = brokerName;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setInsName(String insName) {
            this.insName = insName;
        }

        public void setProposalCode(String proposalCode) {
            this.proposalCode = proposalCode;
        }

        public void setStandPrem(String standPrem) {
            this.standPrem = standPrem;
        }

        public void setWrDate(String wrDate) {
            this.wrDate = wrDate;
        }
    }
}
