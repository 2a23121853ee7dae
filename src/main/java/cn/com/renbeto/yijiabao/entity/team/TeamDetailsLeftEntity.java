/*
 * Holds one team member's details as eleven String fields with plain getters and setters and no
 * defaults, so every getter returns null until its setter runs. Counts, the premium total and the
 * isActive flag are all text, which leaves parsing and interpretation to the caller.
 */
package cn.com.renbeto.yijiabao.entity.team;

public class TeamDetailsLeftEntity {

    private String brokeGrade;
    private String brokerId;
    private String general;
    /**
     * saleCount, addCount and premTotal are text. Summing them needs parsing, for example
     * Integer.parseInt on saleCount, which throws NumberFormatException for non-numeric text.
     */
    private String saleCount;
    private String addCount;
    private String premTotal;
    private String headImg;
    private String brokerName;
    /**
     * id and brokerId are separate fields, and nothing here links or checks one against the other.
     */
    private String id;
    private String mobile;
    /**
     * A String rather than a boolean, so code that tests it must compare text, and a null value
     * differs from any text value.
     */
    private String isActive;

    public String getBrokeGrade() {
        return brokeGrade;
    }

    public String getBrokerId() {
        return brokerId;
    }

    public String getGeneral() {
        return general;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public String getAddCount() {
        return addCount;
    }

    public String getPremTotal() {
        return premTotal;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setBrokeGrade(String brokeGrade) {
        this.brokeGrade = brokeGrade;
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    public void setGeneral(String general) {
        this.general = general;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public void setAddCount(String addCount) {
        this.addCount = addCount;
    }

    public void setPremTotal(String premTotal) {
        this.premTotal = premTotal;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }
}
