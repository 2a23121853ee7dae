/*
 * Holds a response envelope whose result is a list of ResultBean records rather than a single
 * object. Each record describes one order with an amount, names, product, dates and a state code.
 * The classes only store and return values. Dates stay as Strings, so sorting or comparing them
 * needs parsing by the caller, and the list returned is the same instance that was set.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

public class OrderListEntity {

    private int code;
    private String msg;
    /**
     * Null until setResult runs. An empty list and a null list are different cases, and callers
     * iterating the result must handle both.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One order record; every getter has a matching setter and nothing is computed or checked.
     */
    public static class ResultBean {

        /**
         * A double, so amounts carry binary floating-point rounding; convert before summing many
         * values if exact totals matter.
         */
        private double amt;
        private String bbrName;
        /**
         * The period is split into two Strings, an enum-like part and a value part, both kept as
         * text.
         */
        private String coveragePeriodEnum;
        private String coveragePeriodValue;
        private String effectiveDate;
        private String endDate;
        private String insCompay;
        private String prdName;
        private String proposalCode;
        private String startDate;
        /**
         * Stored as a raw int; the class defines no names or range for its values.
         */
        private int state;
        private String tbrName;

        public double getAmt() {
            return amt;
        }

        public String getBbrName() {
            return bbrName;
        }

        public String getCoveragePeriodEnum() {
            return coveragePeriodEnum;
        }

        public String getCoveragePeriodValue() {
            return coveragePeriodValue;
        }

        public String getEffectiveDate() {
            return effectiveDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getInsCompay() {
            return insCompay;
        }

        public String getPrdName() {
            return prdName;
        }

        public String getProposalCode() {
            return proposalCode;
        }

        public String getStartDate() {
            return startDate;
        }

        public int getState() {
            return state;
        }

        public String getTbrName() {
            return tbrName;
        }

        public void setAmt(double amt) {
            this.amt = amt;
        }

        public void setBbrName(String bbrName) {
            this.bbrName = bbrName;
        }

        public void setCoveragePeriodEnum(String coveragePeriodEnum) {
            this.coveragePeriodEnum = coveragePeriodEnum;
        }

        public void setCoveragePeriodValue(String coveragePeriodValue) {
            this.coveragePeriodValue = coveragePeriodValue;
        }

        public void setEffectiveDate(String effectiveDate) {
            this.effectiveDate = effectiveDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setInsCompay(String insCompay) {
            this.insCompay = insCompay;
        }

        public void setPrdName(String prdName) {
            this.prdName = prdName;
        }

        public void setProposalCode(String proposalCode) {
            this.proposalCode = proposalCode;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTbrName(String tbrName) {
            this.tbrName = tbrName;
        }
    }
}
