/*
 * Flat record of one plan: who it is for (age, gender, name), the plan and the insurer, several
 * premium values, a view count and a creation time kept as text. It is a plain mutable holder;
 * each getter returns its field and each setter overwrites it without checks.
 */
package cn.com.renbeto.yijiabao.entity;

public class HealthInsuranceEntity {

    /**
     * The int fields all default to 0, so a field that was never set reads the same as a stored 0.
     */
    private int age;
    private int amount;
    private String brokerName;
    private String createTime;
    private int gender;
    private int hxPremium;
    private int id;
    private String insurerName;
    private int isYibao;
    /**
     * A String, while hxPremium and yibaoPremium are int, so comparing or adding the three
     * premiums needs this one parsed first.
     */
    private String jbpPremium;
    private String name;
    private String planImg;
    private String planName;
    /**
     * Kept as free text; no values are checked here.
     */
    private String planType;
    /**
     * Changed only through setViewCount; the class never increments it itself.
     */
    private int viewCount;
    private int yibaoPremium;

    public int getAge() {
        return age;
    }

    public int getAmount() {
        return amount;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getGender() {
        return gender;
    }

    public int getHxPremium() {
        return hxPremium;
    }

    public int getId() {
        return id;
    }

    public String getInsurerName() {
        return insurerName;
    }

    public int getIsYibao() {
        return isYibao;
    }

    public String getJbpPremium() {
        return jbpPremium;
    }

    public String getName() {
        return name;
    }

    public String getPlanImg() {
        return planImg;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPlanType() {
        return planType;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getYibaoPremium() {
        return yibaoPremium;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHxPremium(int hxPremium) {
        this.hxPremium = hxPremium;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInsurerName(String insurerName) {
        this.insurerName = insurerName;
    }

    public void setIsYibao(int isYibao) {
        this.isYibao = isYibao;
    }

    public void setJbpPremium(String jbpPremium) {
        this.jbpPremium = jbpPremium;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlanImg(String planImg) {
        this.planImg = planImg;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setYibaoPremium(int yibaoPremium) {
        this.yibaoPremium = yibaoPremium;
    }
}
