/*
 * Holds a response envelope: an int status code, a message string and one nested ResultBean. Both
 * classes are plain mutable holders with paired getters and setters, no validation and no logic.
 * Any field never set stays at its Java default, 0 for ints and null for references.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

public class MyCommissionEntity {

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
     * Nested payload. The four sum values are kept as Strings, not numbers, so any arithmetic or
     * numeric formatting needs the caller to parse them first.
     */
    public static class ResultBean {

        private String estimateEmol;
        private String businessCommSum;
        private String partnerCommSum;
        private String majCommSum;
        private int grade;
        /**
         * Rows of string cells. The outer and inner lists are held exactly as passed to setList
         * and handed back by getList without copying, so edits through either reference show up in
         * this bean.
         */
        private List<List<String>> list;

        public String getEstimateEmol() {
            return estimateEmol;
        }

        public String getBusinessCommSum() {
            return businessCommSum;
        }

        public String getPartnerCommSum() {
            return partnerCommSum;
        }

        public String getMajCommSum() {
            return majCommSum;
        }

        public int getGrade() {
            return grade;
        }

        public List<List<String>> getList() {
            return list;
        }

        public void setEstimateEmol(String estimateEmol) {
            this.estimateEmol = estimateEmol;
        }

        public void setBusinessCommSum(String businessCommSum) {
            this.businessCommSum = businessCommSum;
        }

        public void setPartnerCommSum(String partnerCommSum) {
            this.partnerCommSum = partnerCommSum;
        }

        public void setMajCommSum(String majCommSum) {
            this.majCommSum = majCommSum;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public void setList(List<List<String>> list) {
            this.list = list;
        }
    }
}
