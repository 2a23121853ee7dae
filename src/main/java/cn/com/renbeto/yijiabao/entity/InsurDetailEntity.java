/*
 * Models a response made of a numeric code, a message and one nested ResultBean record. Both the
 * outer class and the record are plain holders with getter and setter pairs and no logic. Callers
 * reach the record through getResult, which returns null until setResult is called. Unlike
 * InsListFragmentEntity, neither class here implements Serializable.
 */
package cn.com.renbeto.yijiabao.entity;

public class InsurDetailEntity {

    /**
     * code is an int, so it reads 0 when never set, and nothing in this class interprets its
     * value.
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

    /**
     * Returns the stored ResultBean itself, so changes made through the returned object are seen
     * by later getResult calls.
     */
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
     * ResultBean is static nested, so a record can be created on its own without an enclosing
     * InsurDetailEntity instance.
     */
    public static class ResultBean {

        /**
         * Every field in ResultBean is a String except orderId and state. Amounts, premiums and
         * dates therefore stay as the raw text they were set with and are never parsed or checked
         * here.
         */
        private String acceptTime;
        private String amount;
        private String applicantTel;
        private String applyDate;
        private String beneficiary;
        private String company;
        private String firstPrem;
        private String hotline;
        private String idCard;
        private String insured;
        /**
         * linkFlag is a String in this record but an int in InsurPoliEntity.ResultBean, so a value
         * cannot be copied between the two without conversion.
         */
        private String linkFlag;
        /**
         * orderId and state are ints that read 0 when never set, so an unset value cannot be told
         * apart from an explicit 0.
         */
        private int orderId;
        private String period;
        private String phCertiName;
        private String policyCode;
        private String prodName;
        private int state;
        private String tbrcid;
        private String validate;

        public String getAcceptTime() {
            return acceptTime;
        }

        public String getAmount() {
            return amount;
        }

        public String getApplicantTel() {
            return applicantTel;
        }

        public String getApplyDate() {
            return applyDate;
        }

        public String getBeneficiary() {
            return beneficiary;
        }

        public String getCompany() {
            return company;
        }

        public String getFirstPrem() {
            return firstPrem;
        }

        public String getHotline() {
            return hotline;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getInsured() {
            return insured;
        }

        public String getLinkFlag() {
            return linkFlag;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getPeriod() {
            return period;
        }

        public String getPhCertiName() {
            return phCertiName;
        }

        public String getPolicyCode() {
            return policyCode;
        }

        public String getProdName() {
            return prodName;
        }

        /**
         * Returns state as stored; no code here maps it to a label or checks its range.
         */
        public int getState() {
            return state;
        }

        public String getTbrcid() {
            return tbrcid;
        }

        public String getValidate() {
            return validate;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setApplicantTel(String applicantTel) {
            this.applicantTel = applicantTel;
        }

        public void setApplyDate(String applyDate) {
            this.applyDate = applyDate;
        }

        public void setBeneficiary(String beneficiary) {
            this.beneficiary = beneficiary;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setFirstPrem(String firstPrem) {
            this.firstPrem = firstPrem;
        }

        public void setHotline(String hotline) {
            this.hotline = hotline;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public void setInsured(String insured) {
            this.insured = insured;
        }

        public void setLinkFlag(String linkFlag) {
            this.linkFlag = linkFlag;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public void setPhCertiName(String phCertiName) {
            this.phCertiName = phCertiName;
        }

        public void setPolicyCode(String policyCode) {
            this.policyCode = policyCode;
        }

        public void setProdName(String prodName) {
            this.prodName = prodName;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTbrcid(String tbrcid) {
            this.tbrcid = tbrcid;
        }

        public void setValidate(String validate) {
            this.validate = validate;
        }
    }
}
