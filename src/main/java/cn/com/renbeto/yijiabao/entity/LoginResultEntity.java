/*
 * Flat holder for the logged-in broker's account and session data, with one public static slot for
 * sharing a single instance across the process. It keeps 16 of the 24 fields of
 * LoginEntity.ResultBean under the same names and types; cardUrl, companyName, dataSource,
 * evaUserid, isBinding, isEvaExpert, isOfficial and wechat have no counterpart. No method here
 * copies between the two classes, so each field must be set one by one.
 */
package cn.com.renbeto.yijiabao.entity;

public class LoginResultEntity {
    /**
     * Shared, mutable and unsynchronized; nothing in this class assigns it, so it reads null until
     * a caller stores an instance, and each assignment replaces what every other reader sees.
     */
    public static LoginResultEntity loginResultEntity;
    private String brokeGrade;
    private String brokeRole;
    private String brokerCode;
    private String brokerId;
    private String brokerType;
    private String companyPro;
    /**
     * The only int field; every other field is a String, including the yes/no flag individual and
     * the joined codes in pinCodes.
     */
    private int expire;
    private String headImg;
    private String individual;
    private String markserviceId;
    private String name;
    private String nickName;
    private String pinCodes;
    private String regMobile;
    private String regTime;
    /**
     * Held in memory only; the class neither saves nor clears it.
     */
    private String token;

    public String getBrokeGrade() {
        return brokeGrade;
    }

    public String getBrokeRole() {
        return brokeRole;
    }

    public String getBrokerCode() {
        return brokerCode;
    }

    public String getBrokerId() {
        return brokerId;
    }

    public String getBrokerType() {
        return brokerType;
    }

    public String getCompanyPro() {
        return companyPro;
    }

    public int getExpire() {
        return expire;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getIndividual() {
        return individual;
    }

    public String getMarkserviceId() {
        return markserviceId;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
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

    public String getToken() {
        return token;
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

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    public void setBrokerType(String brokerType) {
        this.brokerType = brokerType;
    }

    public void setCompanyPro(String companyPro) {
        this.companyPro = companyPro;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIndividual(String individual) {
        this.individual = individual;
    }

    public void setMarkserviceId(String markserviceId) {
        this.markserviceId = markserviceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public void setToken(String token) {
        this.token = token;
    }
}
