/*
 * Holds seven string fields describing one record, each with a getter that returns the stored
 * value and a setter that replaces it. No field is parsed, checked or derived from another.
 */
package cn.com.renbeto.yijiabao.entity;

public class IncomeEntity {

    private String brokerLevelName;
    private String brokerName;
    private String insImg;
    private String insName;
    private String proposalCode;
    /**
     * standPrem is text, not a number, so a value like "500.00" must be parsed before summing.
     * wrDate is text as well, and compares as a string unless it is parsed.
     */
    private String standPrem;
    private String wrDate;

    public String getBrokerLevelName() {
        return brokerLevelName;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public String getInsImg() {
        return insImg;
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

    public void setInsImg(String insImg) {
        this.insImg = insImg;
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
