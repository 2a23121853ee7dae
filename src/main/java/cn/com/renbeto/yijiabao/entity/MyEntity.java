/*
 * Carries one response envelope with an int code, a message and a single ResultBean. The
 * ResultBean collects many unrelated counters, names, image and sign strings and display flags in
 * one object. Neither class computes anything: each getter returns its field and each setter
 * overwrites it, so values are only what was last written. Unset ints read as 0, the double as 0.0
 * and Strings as null, so callers that render these must handle null text.
 */
package cn.com.renbeto.yijiabao.entity;

public class MyEntity {

    private int code;
    private String msg;
    /**
     * Null until setResult is called; callers reading nested values through getResult must check
     * for that first.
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
     * Flat payload of scalar values with no nested objects or lists, so copying it field by field
     * copies all its state.
     */
    public static class ResultBean {

        private int look;
        /**
         * The only floating-point field here. Because it is a double, decimal amounts may not be
         * exact, and formatting for display is the caller's job.
         */
        private double comm;
        private int unread;
        private String nickName;
        private int notContactNum;
        private int planViewed;
        private int totalPlan;
        private int accumuGuest;
        private String img;
        private int score;
        private int couponSum;
        private String brokerName;
        private String auth;
        private String brokerSign;
        private String mobile;
        private String brokerSignUrl;
        /**
         * Kept as a String, unlike the int grade fields in MyCommissionEntity and PayDetailEntity.
         */
        private String brokeGrade;
        /**
         * Also an int, not a boolean; like the other ints it reads as 0 when never set.
         */
        private int birthdayRemind;
        /**
         * These four flags are ints, not booleans. The class places no limit on their values, so
         * any check such as comparing to 0 is made by the caller.
         */
        private int isCongratShow;
        private int isEstimateInputShow;
        private int isEstimateReportShow;
        private int isShowApplyList;

        public int getLook() {
            return look;
        }

        public double getComm() {
            return comm;
        }

        public int getUnread() {
            return unread;
        }

        public String getNickName() {
            return nickName;
        }

        public int getNotContactNum() {
            return notContactNum;
        }

        public int getPlanViewed() {
            return planViewed;
        }

        public int getTotalPlan() {
            return totalPlan;
        }

        public int getAccumuGuest() {
            return accumuGuest;
        }

        public String getImg() {
            return img;
        }

        public int getScore() {
            return score;
        }

        public int getCouponSum() {
            return couponSum;
        }

        public String getBrokerName() {
            return brokerName;
        }

        public String getAuth() {
            return auth;
        }

        public String getBrokerSign() {
            return brokerSign;
        }

        public String getMobile() {
            return mobile;
        }

        public String getBrokerSignUrl() {
            return brokerSignUrl;
        }

        public String getBrokeGrade() {
            return brokeGrade;
        }

        public int getBirthdayRemind() {
            return birthdayRemind;
        }

        public int getIsCongratShow() {
            return isCongratShow;
        }

        public int getIsEstimateInputShow() {
            return isEstimateInputShow;
        }

        public int getIsEstimateReportShow() {
            return isEstimateReportShow;
        }

        public int getIsShowApplyList() {
            return isShowApplyList;
        }

        /**
         * The setters below mirror the getters above one to one. Each replaces a single field with
         * no checks, so the order of calls does not matter.
         */
        public void setLook(int look) {
            this.look = look;
        }

        public void setComm(double comm) {
            this.comm = comm;
        }

        public void setUnread(int unread) {
            this.unread = unread;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setNotContactNum(int notContactNum) {
            this.notContactNum = notContactNum;
        }

        public void setPlanViewed(int planViewed) {
            this.planViewed = planViewed;
        }

        public void setTotalPlan(int totalPlan) {
            this.totalPlan = totalPlan;
        }

        public void setAccumuGuest(int accumuGuest) {
            this.accumuGuest = accumuGuest;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setCouponSum(int couponSum) {
            this.couponSum = couponSum;
        }

        public void setBrokerName(String brokerName) {
            this.brokerName = brokerName;
        }

        public void setAuth(String auth) {
            this.auth = auth;
        }

        public void setBrokerSign(String brokerSign) {
            this.brokerSign = brokerSign;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setBrokerSignUrl(String brokerSignUrl) {
            this.brokerSignUrl = brokerSignUrl;
        }

        public void setBrokeGrade(String brokeGrade) {
            this.brokeGrade = brokeGrade;
        }

        public void setBirthdayRemind(int birthdayRemind) {
            this.birthdayRemind = birthdayRemind;
        }

        public void setIsCongratShow(int isCongratShow) {
            this.isCongratShow = isCongratShow;
        }

        public void setIsEstimateInputShow(int isEstimateInputShow) {
            this.isEstimateInputShow = isEstimateInputShow;
        }

        public void setIsEstimateReportShow(int isEstimateReportShow) {
            this.isEstimateReportShow = isEstimateReportShow;
        }

        public void setIsShowApplyList(int isShowApplyList) {
            this.isShowApplyList = isShowApplyList;
        }
    }
}
