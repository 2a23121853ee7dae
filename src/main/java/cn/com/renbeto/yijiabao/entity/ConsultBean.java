/*
 * A serializable holder for one consultation entry. It carries the user and topic, an anchor's
 * name, picture and profession, two price strings, a remaining time, an attention count and flag,
 * and two ids. Every value is stored and returned unchanged. The fixed serialVersionUID keeps a
 * serialized instance readable after the class changes, as long as the changes stay
 * serialization-compatible.
 */
package cn.com.renbeto.yijiabao.entity;

import java.io.Serializable;

public class ConsultBean implements Serializable{

    /**
     * Fixed explicitly so that editing the class does not change the stream id. Changing this
     * value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 492753746086986398L;


    private String userName;
    private String topic;
    private String anchorName;
    private String anchorPic;
    private String profession;
    private String goldPrice;
    private String usDall;
    /**
     * The only non-String field: a float, read and written without conversion.
     */
    private float remainTime;
    private String attentionCount;
    /**
     * A string flag rather than a boolean; this class does not interpret its values.
     */
    private String ifAttention;
    private String targetId;
    private String advisoryId;


    public String getUserName() {
        return userName;
    }

    public String getTopic() {
        return topic;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getAnchorPic() {
        return anchorPic;
    }

    public String getProfession() {
        return profession;
    }

    public String getGoldPrice() {
        return goldPrice;
    }

    public String getUsDall() {
        return usDall;
    }

    public float getRemainTime() {
        return remainTime;
    }

    public String getAttentionCount() {
        return attentionCount;
    }

    public String getIfAttention() {
        return ifAttention;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getAdvisoryId() {
        return advisoryId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setAnchorPic(String anchorPic) {
        this.anchorPic = anchorPic;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setGoldPrice(String goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setUsDall(String usDall) {
        this.usDall = usDall;
    }

    public void setRemainTime(float remainTime) {
        this.remainTime = remainTime;
    }

    public void setAttentionCount(String attentionCount) {
        this.attentionCount = attentionCount;
    }

    public void setIfAttention(String ifAttention) {
        this.ifAttention = ifAttention;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setAdvisoryId(String advisoryId) {
        this.advisoryId = advisoryId;
    }
}
