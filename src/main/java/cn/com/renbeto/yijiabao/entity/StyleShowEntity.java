/*
 * Holds one profile as flat strings, an int type and a list of image strings, read and written
 * only through matching getters and setters with no checks, parsing or defaults beyond Java's own.
 * Callers fill it field by field and read back exactly what was set.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

public class StyleShowEntity {
    private String id;
    private String nickName;
    private String mobile;
    private String wechat;
    private String individual;
    private String companyPro;
    private String brokerCode;
    private String password;
    /**
     * Times are kept as raw strings with no format enforced here, so comparing or sorting them
     * needs parsing by the caller; the same holds for appRegTime and updateTime.
     */
    private String regTime;
    private String appRegTime;
    private String brokeRole;
    private String name;
    private String headImg;
    /**
     * The only int field; it reads 0 when never set, unlike the string fields, which read null.
     */
    private int brokerType;
    private String state;
    private String pinCodes;
    private String updateTime;
    private String updateId;
    private String markserviceId;
    /**
     * Kept apart from mobile; setting one never updates the other.
     */
    private String regMobile;
    private String brokeGrade;
    /**
     * Null until setPersonImgs is called.
     */
    private List<String> personImgs;

    public String getAppRegTime() {
        return appRegTime;
    }

    public String getBrokeGrade() {
        return brokeGrade;
    }

    public String getBrokeRole() {
        return brokeRole;
    }

    public String getBrokerCode() {
        return brokerCode;
    }

    public int getBrokerType() {
        return brokerType;
    }

    public String getCompanyPro() {
        return companyPro;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getId() {
        return id;
    }

    public String getIndividual() {
        return individual;
    }

    public String getMarkserviceId() {
        return markserviceId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Returns the stored list, not a copy, so adding or removing entries through it changes this
     * object's images.
     */
    public List<String> getPersonImgs() {
        return personImgs;
    }

    public String getPinCodes() {
        return pinCodes;
    }

    public String getRegMobile() {
        return regMobile;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getState() {
        return state;
    }

    public String getUpdateId() {
        return updateId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getWechat() {
        return wechat;
    }

    public void setAppRegTime(String appRegTime) {
        this.appRegTime = appRegTime;
    }

    public void setBrokeGrade(String brokeGrade) {
        this.brokeGrade = brokeGrade;
    }

    public void setBrokeRole(String brokeRole) {
        this.brokeRole = brokeRole;
    }

    public void setBrokerCode(String brokerCode) {
        this.brokerCode = brokerCode;
    }

    /**
     * No range check: any int is accepted and returned by getBrokerType unchanged.
     */
    public void setBrokerType(int brokerType) {
        this.brokerType = brokerType;
    }

    public void setCompanyPro(String companyPro) {
        this.companyPro = companyPro;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    /**
     * Ids are strings here, so values such as "07" and "7" stay distinct.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setIndividual(String individual) {
        this.individual = individual;
    }

    public void setMarkserviceId(String markserviceId) {
        this.markserviceId = markserviceId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Stores the string exactly as passed; no hashing or transformation happens in this class.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Stores the caller's reference; if the caller keeps editing that list afterwards, the edits
     * are visible through getPersonImgs.
     */
    public void setPersonImgs(List<String> personImgs) {
        this.personImgs = personImgs;
    }

    public void setPinCodes(String pinCodes) {
        this.pinCodes = pinCodes;
    }

    public void setRegMobile(String regMobile) {
        this.regMobile = regMobile;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUpdateId(String updateId) {
        this.updateId = updateId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }
}
