/*
 * Holds nine string fields for one record: the same seven as IncomeEntity plus brokerCode and
 * insCompany. The two classes share no supertype, so an IncomeTeamEntity cannot be used where an
 * IncomeEntity is expected, and copying between them means calling each setter by hand.
 */
package cn.com.renbeto.yijiabao.entity;

public class IncomeTeamEntity {

    /**
     * brokerCode and insCompany are the only two fields IncomeEntity lacks, so a copy into
     * IncomeEntity drops them.
     */
    private String brokerCode;
    private String brokerLevelName;
    private String brokerName;
    private String insCompany;
    private String insImg;
    private String insName;
    private String proposalCode;
    /**
     * Kept as a String, as in IncomeEntity, so any numeric work needs parsing first.
     */
    private String standPrem;
    private String wrDate;

    public String getBrokerCode() {
        return brokerCode;
    }

    public String getBrokerLevelName() {
        return brokerLevelName;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public String getInsCompany() {
        return insCompany;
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

    public void setBrokerCode(String brokerCode) {
        this.brokerCode = brokerCode;
    }

    public void setBrokerLevelName(String brokerLevelName) {
        this.brokerLevelName = brokerLevelName;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }

    public void setInsCompany(String insCompany) {
        this.insCompany = insCompany;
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
