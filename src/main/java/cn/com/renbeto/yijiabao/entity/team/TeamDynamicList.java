/*
 * Holds one record of six String fields with plain getters and setters, no defaults and no
 * validation, so every getter returns null until its setter runs.
 */
package cn.com.renbeto.yijiabao.entity.team;

/**
 * Carries the same broker fields as BelongTeam2Entity.ResultBean.TeamDynamicsBean, except that the
 * time is held in date instead of createTime and there is no action field. The two types are
 * unrelated, so converting between them means copying field by field.
 */
public class TeamDynamicList {

    private String headImg;
    /**
     * Kept as text exactly as set, so sorting records by it is textual unless the caller parses it
     * first.
     */
    private String date;
    private String brokerId;
    private String note;
    private String brokerName;
    private String brokerGrade;

    public String getHeadImg() {
        return headImg;
    }

    public String getDate() {
        return date;
    }

    public String getBrokerId() {
        return brokerId;
    }

    public String getNote() {
        return note;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public String getBrokerGrade() {
        return brokerGrade;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }

    public void setBrokerGrade(String brokerGrade) {
        this.brokerGrade = brokerGrade;
    }
}
