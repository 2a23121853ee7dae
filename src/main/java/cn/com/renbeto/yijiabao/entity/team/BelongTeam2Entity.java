/*
 * Holds a three-level snapshot of a broker's team figures as plain mutable data. The outer object
 * has an integer code, a message string and one ResultBean, which carries the broker's own counts
 * and totals plus three lists of nested beans. Every member is a private field with a getter that
 * returns it unchanged and a setter that overwrites it, so nothing is validated, defaulted or
 * computed. Readers go from getResult to the ResultBean getters and then into TeamDiscoversBean,
 * ActiveBrokersBean or TeamDynamicsBean elements, and must null-check each reference on the way
 * because no reference field is initialised.
 */
package cn.com.renbeto.yijiabao.entity.team;

import java.util.List;

public class BelongTeam2Entity {

    /**
     * Primitive int, so it reads 0 until setCode is called, and callers cannot tell an unset code
     * from a real 0.
     */
    private int code;
    private String msg;
    /**
     * Null until setResult runs, and getResult passes that null straight through, so callers must
     * check it before reaching any ResultBean getter.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so instances can be created and used without any outer
     * BelongTeam2Entity.
     */
    public static class ResultBean {

        /**
         * The numeric fields here (rank, brokerType, the int counts and todayPremium) are
         * primitives that default to 0 or 0.0. The other figures are Strings that stay null when
         * unset, so the two groups need different missing-value checks.
         */
        private int rank;
        private String mkServiceName;
        private String headImg;
        private int brokerType;
        private String brokeGrade;
        private String brokerId;
        private int todayBrokerNum;
        private int totalBrokerNum;
        /**
         * todayPremium is a double while totalPremium is a String, so code that compares or sums
         * them must convert one side first. Double.parseDouble on totalPremium throws
         * NumberFormatException for non-numeric text and NullPointerException for null.
         */
        private double todayPremium;
        private String totalPremium;
        private int todaySales;
        private int totalSales;
        private String totalHeadlineGuests;
        private String brokerName;
        private String todayHeadlineGuests;
        private String countMyGroup;
        /**
         * Here the total is the int and the today value is a String, the reverse of the premium
         * pair, where the today value is numeric.
         */
        private int totalPlanGuests;
        private String todayPlanGuests;
        private String totalPosterGuests;
        private String todayPosterGuests;
        /**
         * All three lists start as null and are stored by reference, so callers see an absent list
         * and an empty list as different states.
         */
        private List<TeamDiscoversBean> teamDiscovers;
        private List<ActiveBrokersBean> activeBrokers;
        private List<TeamDynamicsBean> teamDynamics;

        public int getRank() {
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

        public int getTodayBrokerNum() {
            return todayBrokerNum;
        }

        public int getTotalBrokerNum() {
            return totalBrokerNum;
        }

        public double getTodayPremium() {
            return todayPremium;
        }

        public String getTotalPremium() {
            return totalPremium;
        }

        public int getTodaySales() {
            return todaySales;
        }

        public int getTotalSales() {
            return totalSales;
        }

        public String getTotalHeadlineGuests() {
            return totalHeadlineGuests;
        }

        public String getBrokerName() {
            return brokerName;
        }

        public String getTodayHeadlineGuests() {
            return todayHeadlineGuests;
        }

        public String getCountMyGroup() {
            return countMyGroup;
        }

        public int getTotalPlanGuests() {
            return totalPlanGuests;
        }

        public String getTodayPlanGuests() {
            return todayPlanGuests;
        }

        public String getTotalPosterGuests() {
            return totalPosterGuests;
        }

        public String getTodayPosterGuests() {
            return todayPosterGuests;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing elements through the
         * result changes this bean.
         */
        public List<TeamDiscoversBean> getTeamDiscovers() {
            return teamDiscovers;
        }

        public List<ActiveBrokersBean> getActiveBrokers() {
            return activeBrokers;
        }

        public List<TeamDynamicsBean> getTeamDynamics() {
            return teamDynamics;
        }

        public void setRank(int rank) {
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

        public void setTodayBrokerNum(int todayBrokerNum) {
            this.todayBrokerNum = todayBrokerNum;
        }

        public void setTotalBrokerNum(int totalBrokerNum) {
            this.totalBrokerNum = totalBrokerNum;
        }

        public void setTodayPremium(double todayPremium) {
            this.todayPremium = todayPremium;
        }

        public void setTotalPremium(String totalPremium) {
            this.totalPremium = totalPremium;
        }

        public void setTodaySales(int todaySales) {
            this.todaySales = todaySales;
        }

        public void setTotalSales(int totalSales) {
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

        public void setTotalPlanGuests(int totalPlanGuests) {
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
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up through getTeamDiscovers.
         */
        public void setTeamDiscovers(List<TeamDiscoversBean> teamDiscovers) {
            this.teamDiscovers = teamDiscovers;
        }

        public void setActiveBrokers(List<ActiveBrokersBean> activeBrokers) {
            this.activeBrokers = activeBrokers;
        }

        public void setTeamDynamics(List<TeamDynamicsBean> teamDynamics) {
            this.teamDynamics = teamDynamics;
        }

        /**
         * Element type of teamDiscovers; each entry pairs one broker's identity strings with its
         * own list of DymaicBean entries.
         */
        public static class TeamDiscoversBean {

            private String grade;
            private String headImg;
            private String brokerId;
            private String name;
            /**
             * Null until setDymaic is called, and getDymaic returns the same reference.
             */
            private List<DymaicBean> dymaic;

            public String getGrade() {
                return grade;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getBrokerId() {
                return brokerId;
            }

            public String getName() {
                return name;
            }

            public List<DymaicBean> getDymaic() {
                return dymaic;
            }

            public void setGrade(String grade) {
                this.grade = grade;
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

            public void setDymaic(List<DymaicBean> dymaic) {
                this.dymaic = dymaic;
            }

            /**
             * Innermost level: a date and a note, both held as Strings with no parsing, so any
             * date text is accepted as given.
             */
            public static class DymaicBean {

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
        }

        /**
         * Element type of activeBrokers, holding only an id, a name and an image string. It shares
         * no state with TeamDiscoversBean, even when both carry the same brokerId.
         */
        public static class ActiveBrokersBean {

            private String brokerId;
            private String name;
            private String headImg;

            public String getBrokerId() {
                return brokerId;
            }

            public String getName() {
                return name;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setBrokerId(String brokerId) {
                this.brokerId = brokerId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }
        }

        /**
         * Element type of teamDynamics. createTime is a String, so callers that sort by time must
         * parse it, or compare text, which orders correctly only if every value uses the same
         * fixed-width format.
         */
        public static class TeamDynamicsBean {

            private String headImg;
            private String createTime;
            private String brokerGrade;
            private String action;
            private String brokerId;
            private String note;
            private String brokerName;

            public String getHeadImg() {
                return headImg;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getBrokerGrade() {
                return brokerGrade;
            }

            public String getAction() {
                return action;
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

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setBrokerGrade(String brokerGrade) {
                this.brokerGrade = brokerGrade;
            }

            public void setAction(String action) {
                this.action = action;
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
        }
    }
}
