/*
 * Carries one team's summary as six text fields with plain getters and setters and no checks.
 */
package cn.com.renbeto.yijiabao.entity.team;

public class TrainingTeamEntity{
    /**
     * Every field, the counts and totalPrem included, is a String, so any arithmetic or sorting by
     * value needs parsing first; unset fields read as null.
     */
    private String brokerCount;
    private String general;
    private String majorName;
    /**
     * Unlike the int saleCount of TeamPersonInfoEntity, this count is text.
     */
    private String saleCount;
    private String teamName;
    private String totalPrem;

    public String getBrokerCount() {
        return brokerCount;
    }

    public String getGeneral() {
        return general;
    }

    public String getMajorName() {
        return majorName;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTotalPrem() {
        return totalPrem;
    }

    public void setBrokerCount(String brokerCount) {
        this.brokerCount = brokerCount;
    }

    public void setGeneral(String general) {
        this.general = general;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTotalPrem(String totalPrem) {
        this.totalPrem = totalPrem;
    }
}
