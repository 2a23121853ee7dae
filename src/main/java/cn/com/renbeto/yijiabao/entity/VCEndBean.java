/*
 * Holds a flat set of string values with a getter and setter for each, plus two string constants
 * for the attentStatus field. Setters store exactly what they receive and getters return it.
 * Nothing is validated, converted or derived, and every field stays null until its setter runs.
 */
package cn.com.renbeto.yijiabao.entity;

public class VCEndBean {

    // Values of attentStatus
    public static final String ATTENTION = "1";
    /**
     * Because these are strings, compare them with equals rather than ==. The setter for
     * attentStatus does not restrict it to these two values, so null or any other string can be
     * stored.
     */
    public static final String NOT_ATTENTION = "2";

    private String advisoryId;
    private String advisoryTime;
    private String anchorCode;
    private String anchorName;
    private String anchorid;
    private String attentStatus;
    private String company;
    private String headerUrl;
    private String job;
    /**
     * moneyValue and payValue are strings, so any arithmetic needs the caller to parse them first;
     * a value such as "12.50" stays text here.
     */
    private String moneyValue;
    private String payValue;
    private String userid;

    public String getAdvisoryId() {
        return advisoryId;
    }

    public String getAdvisoryTime() {
        return advisoryTime;
    }

    public String getAnchorCode() {
        return anchorCode;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getAnchorid() {
        return anchorid;
    }

    public String getAttentStatus() {
        return attentStatus;
    }

    public String getCompany() {
        return company;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public String getJob() {
        return job;
    }

    public String getMoneyValue() {
        return moneyValue;
    }

    public String getPayValue() {
        return payValue;
    }

    public String getUserid() {
        return userid;
    }

    public void setAdvisoryId(String advisoryId) {
        this.advisoryId = advisoryId;
    }

    public void setAdvisoryTime(String advisoryTime) {
        this.advisoryTime = advisoryTime;
    }

    public void setAnchorCode(String anchorCode) {
        this.anchorCode = anchorCode;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setAnchorid(String anchorid) {
        this.anchorid = anchorid;
    }

    public void setAttentStatus(String attentStatus) {
        this.attentStatus = attentStatus;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setMoneyValue(String moneyValue) {
        this.moneyValue = moneyValue;
    }

    public void setPayValue(String payValue) {
        this.payValue = payValue;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
