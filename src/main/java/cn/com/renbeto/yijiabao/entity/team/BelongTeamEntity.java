/*
 * Holds a broker's team figures as one flat mutable object plus nested element types. Every figure
 * except the int brokerType is stored as a String. Most getters replace a null field with "0", and
 * countMyGroup with an empty string, so display code can use them without null checks. rank,
 * mkServiceName, headImg, brokeGrade, brokerId and brokerName have no such default. The
 * TeamDynamics list is reached through getTeamDynamics and setTeamDynamics, which read and write
 * the field named teamDiscovers.
 */
package cn.com.renbeto.yijiabao.entity.team;

import java.util.List;

public class BelongTeamEntity {

    private String rank;
    private String mkServiceName;
    private String headImg;
    /**
     * The only primitive field; it reads 0 until setBrokerType is called and needs no null
     * default.
     */
    private int brokerType;
    private String brokeGrade;
    private String brokerId;
    private String todayBrokerNum;
    private String totalBrokerNum;
    private String todayPremium;
    private String totalPremium;
    private String todaySales;
    private String totalSales;
    private String totalHeadlineGuests;
    private String brokerName;
    private String todayHeadlineGuests;
    private String countMyGroup;
    private String totalPlanGuests;
    private String todayPlanGuests;
    private String totalPosterGuests;
    private String todayPosterGuests;
    /**
     * Read and written only through getTeamDynamics and setTeamDynamics; no accessor uses this
     * field's own name.
     */
    private List<TeamDynamics>  teamDiscovers;
    private List<ActiveBrokers> activeBrokers;

    public String getRank() {
        return rank;
    }

    public String getMkServiceName() {
        return mkServiceName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getBrokerType() {
        return brokerType;
    }

    public String getBrokeGrade() {
        return brokeGrade;
    }

    public String getBrokerId() {
        return brokerId;
    }

    /**
     * The default applies only on read: setTodayBrokerNum(null) stores null and this getter then
     * returns "0". An empty string is returned unchanged because only null is replaced.
     */
    public String getTodayBrokerNum() {
        return todayBrokerNum==null?"0":todayBrokerNum;
    }

    public String getTotalBrokerNum() {
        return totalBrokerNum==null?"0":totalBrokerNum;
    }

    /**
     * Uses the same null-to-"0" rule as the counts, so a premium that was never set reads as "0"
     * and cannot be told apart from a real zero.
     */
    public String getTodayPremium() {
        return todayPremium==null?"0":todayPremium;
    }

    public String getTotalPremium() {
        return totalPremium==null?"0":totalPremium;
    }

    public String getTodaySales() {
        return todaySales==null?"0":todaySales;
    }

    public String getTotalSales() {
        return totalSales==null?"0":totalSales;
    }

    public String getTotalHeadlineGuests() {
        return totalHeadlineGuests==null?"0":totalHeadlineGuests;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public String getTodayHeadlineGuests() {
        return todayHeadlineGuests==null?"0":todayHeadlineGuests;
    }

    /**
     * Unlike the other figures, a null countMyGroup becomes an empty string rather than "0".
     */
    public String getCountMyGroup() {
        return countMyGroup==null?"":countMyGroup;
    }

    public String getTotalPlanGuests() {
        return totalPlanGuests==null?"0":totalPlanGuests;
    }

    public String getTodayPlanGuests() {
        return todayPlanGuests==null?"0":todayPlanGuests;
    }

    public String getTotalPosterGuests() {
        return totalPosterGuests==null?"0":totalPosterGuests;
    }

    public String getTodayPosterGuests() {
        return todayPosterGuests==null?"0":todayPosterGuests;
    }

    /**
     * Returns the teamDiscovers field as is and passes null through, with no empty default like
     * the String getters have.
     */
    public List<TeamDynamics> getTeamDynamics() {
        return teamDiscovers;
    }

    public List<ActiveBrokers> getActiveBrokers() {
        return activeBrokers;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setMkServiceName(String mkServiceName) {
        this.mkServiceName = mkServiceName;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setBrokerType(int brokerType) {
        this.brokerType = brokerType;
    }

    public void setBrokeGrade(String brokeGrade) {
        this.brokeGrade = brokeGrade;
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    public void setTodayBrokerNum(String todayBrokerNum) {
        this.todayBrokerNum = todayBrokerNum;
    }

    public void setTotalBrokerNum(String totalBrokerNum) {
        this.totalBrokerNum = totalBrokerNum;
    }

    public void setTodayPremium(String todayPremium) {
        this.todayPremium = todayPremium;
    }

    public void setTotalPremium(String totalPremium) {
        this.totalPremium = totalPremium;
    }

    public void setTodaySales(String todaySales) {
        this.todaySales = todaySales;
    }

    public void setTotalSales(String totalSales) {
        this.totalSales = totalSales;
    }

    public void setTotalHeadlineGuests(String totalHeadlineGuests) {
        this.totalHeadlineGuests = totalHeadlineGuests;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }

    public void setTodayHeadlineGuests(String todayHeadlineGuests) {
        this.todayHeadlineGuests = todayHeadlineGuests;
    }

    public void setCountMyGroup(String countMyGroup) {
        this.countMyGroup = countMyGroup;
    }

    public void setTotalPlanGuests(String totalPlanGuests) {
        this.totalPlanGuests = totalPlanGuests;
    }

    public void setTodayPlanGuests(String todayPlanGuests) {
        this.todayPlanGuests = todayPlanGuests;
    }

    public void setTotalPosterGuests(String totalPosterGuests) {
        this.totalPosterGuests = totalPosterGuests;
    }

    public void setTodayPosterGuests(String todayPosterGuests) {
        this.todayPosterGuests = todayPosterGuests;
    }

    /**
     * Stores into teamDiscovers, making this the setter paired with getTeamDynamics.
     */
    public void setTeamDynamics(List<TeamDynamics> teamDiscovers) {
        this.teamDiscovers = teamDiscovers;
    }

    public void setActiveBrokers(List<ActiveBrokers> activeBrokers) {
        this.activeBrokers = activeBrokers;
    }

    /**
     * Element type of the list behind getTeamDynamics. brokerId starts as an empty string, so
     * getBrokerId returns non-null until setBrokerId(null) is called; headImg, name and grade
     * start as null.
     */
    public static class TeamDynamics{
        private String brokerId="";
        private String headImg;
        private String name;
        private String grade;
        /**
         * Package-private, so classes in this package can read or replace the list directly,
         * bypassing getDymaic and setDymaic.
         */
        List<Dymaic> dymaic;

        public String getBrokerId() {
            return brokerId;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getName() {
            return name;
        }

        public String getGrade() {
            return grade;
        }

        public List<Dymaic> getDymaic() {
            return dymaic;
        }

        public void setDymaic(List<Dymaic> dymaic) {
            this.dymaic = dymaic;
        }

        public void setBrokerId(String brokerId) {
            this.brokerId = brokerId;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

    }

    /**
     * Nested directly in BelongTeamEntity rather than inside TeamDynamics, so other code names it
     * as BelongTeamEntity.Dymaic.
     */
    public static class Dymaic{
        private String date;
        private String note;

        public String getDate() {
            return date;
        }

        public String getNote() {
            return note;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }

    /**
     * All three fields start as null, and the getters pass null through.
     */
    public static class ActiveBrokers{
        private String headImg;
        private String brokerId;
        private String name;

        public String getHeadImg() {
            return headImg;
        }

        public String getBrokerId() {
            return brokerId;
        }

        public String getName() {
            return name;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setBrokerId(String brokerId) {
            this.brokerId = brokerId;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
