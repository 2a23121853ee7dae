/*
 * Holds one row of sales detail as six String fields with plain getters and setters. saleCount and
 * totalPrem are text, so any arithmetic or numeric sort on them needs parsing by the caller, and
 * every field reads null until its setter runs.
 */
package cn.com.renbeto.yijiabao.entity.team;

public class SaleListDetailEntity {

    private String general;
    private String saleCount;
    private String totalPrem;
    /**
     * Kept exactly as set, with no parsing or format check.
     */
    private String date;
    private String headImg;
    private String brokerName;

    public String getGeneral() {
        return general;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public String getTotalPrem() {
        return totalPrem;
    }

    public String getDate() {
        return date;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public void setGeneral(String general) {
        this.general = general;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public void setTotalPrem(String totalPrem) {
        this.totalPrem = totalPrem;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }
}
