/*
 * Models a response of a code, a message and one nested ResultBean record whose fields are all
 * Strings, each with a plain getter and setter. The outer getResult returns the stored record,
 * which is null until setResult is called. Unlike InsurDetailEntity.ResultBean, id and state are
 * Strings here, so any comparison against them is a string comparison, not a numeric one.
 */
package cn.com.renbeto.yijiabao.entity;

public class InternetInsurDetailEntity {

    /**
     * code is an int defaulting to 0, and msg and result default to null.
     */
    private int code;
    private String msg;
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
     * ResultBean is static nested, so a record can be created without an enclosing instance.
     */
    public static class ResultBean {

        /**
         * amount and premium are text, so no numeric parsing or rounding happens in this class,
         * and callers that need numbers convert them themselves.
         */
        private String amount;
        private String bbrCertCode;
        private String bbrMobile;
        private String bbrName;
        private String brokerId;
        private String companyName;
        private String createTime;
        /**
         * startDate, endDate, createTime and paytime are unparsed Strings. Their format is
         * whatever was set, and nothing checks that the start comes before the end.
         */
        private String endDate;
        /**
         * id is a String here, whereas the other shown records use int ids, so an id value cannot
         * move between them without conversion.
         */
        private String id;
        private String paytime;
        private String policyNo;
        private String premium;
        private String riskName;
        private String startDate;
        /**
         * state is a String, so comparing it with == against a literal compares references; equals
         * is needed to compare values.
         */
        private String state;
        private String tbrCertCode;
        private String tbrMobile;
        private String tbrName;

        public String getAmount() {
            return amount;
        }

        public String getBbrCertCode() {
            return bbrCertCode;
        }

        public String getBbrMobile() {
            return bbrMobile;
        }

        public String getBbrName() {
            return bbrName;
        }

        public String getBrokerId() {
            return brokerId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEndDate() {
            return endDate;
        }

        /**
         * Returns the stored text as is, or null when it was never set.
         */
        public String getId() {
            return id;
        }

        public String getPaytime() {
            return paytime;
        }

        public String getPolicyNo() {
            return policyNo;
        }

        public String getPremium() {
            return premium;
        }

        public String getRiskName() {
            return riskName;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getState() {
            return state;
        }

        public String getTbrCertCode() {
            return tbrCertCode;
        }

        public String getTbrMobile() {
            return tbrMobile;
        }

        public String getTbrName() {
            return tbrName;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBbrCertCode(String bbrCertCode) {
            this.bbrCertCode = bbrCertCode;
        }

        public void setBbrMobile(String bbrMobile) {
            this.bbrMobile = bbrMobile;
        }

        public void setBbrName(String bbrName) {
            this.bbrName = bbrName;
        }

        public void setBrokerId(String brokerId) {
            this.brokerId = brokerId;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPaytime(String paytime) {
            this.paytime = paytime;
        }

        public void setPolicyNo(String policyNo) {
            this.policyNo = policyNo;
        }

        public void setPremium(String premium) {
            this.premium = premium;
        }

        public void setRiskName(String riskName) {
            this.riskName = riskName;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setTbrCertCode(String tbrCertCode) {
            this.tbrCertCode = tbrCertCode;
        }

        public void setTbrMobile(String tbrMobile) {
            this.tbrMobile = tbrMobile;
        }

        public void setTbrName(String tbrName) {
            this.tbrName = tbrName;
        }
    }
}
