/*
 * Wraps an int code, a msg string and a nested ResultBean holding several sums, a grade and a
 * table of strings. Every sum is a string, so the class does no arithmetic. It neither adds the
 * parts into a total nor checks that they agree, and callers parse each value themselves.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

public class WageEntity {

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

    public static class ResultBean {

        private String businessCommSum;
        private String commActual;
        private String commAmt;
        /**
         * grade is an int, so an unset grade reads as 0.
         */
        private int grade;
        /**
         * list is a list of rows, each row a list of strings. No row length is enforced, so one
         * row may hold 3 cells and the next 5, and code reading it must check each row's size.
         */
        private List<List<String>> list;
        private String majCommSum;
        private String otherSum;
        private String partnerCommSum;
        private String sendSalaryTime;

        public String getBusinessCommSum() {
            return businessCommSum;
        }

        public String getCommActual() {
            return commActual;
        }

        public String getCommAmt() {
            return commAmt;
        }

        public int getGrade() {
            return grade;
        }

        /**
         * Returns the stored list itself, so changes made through it are seen by every holder of
         * this bean.
         */
        public List<List<String>> getList() {
            return list;
        }

        public String getMajCommSum() {
            return majCommSum;
        }

        public String getOtherSum() {
            return otherSum;
        }

        public String getPartnerCommSum() {
            return partnerCommSum;
        }

        public String getSendSalaryTime() {
            return sendSalaryTime;
        }

        public void setBusinessCommSum(String businessCommSum) {
            this.businessCommSum = businessCommSum;
        }

        public void setCommActual(String commActual) {
            this.commActual = commActual;
        }

        public void setCommAmt(String commAmt) {
            this.commAmt = commAmt;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public void setList(List<List<String>> list) {
            this.list = list;
        }

        public void setMajCommSum(String majCommSum) {
            this.majCommSum = majCommSum;
        }

        public void setOtherSum(String otherSum) {
            this.otherSum = otherSum;
        }

        public void setPartnerCommSum(String partnerCommSum) {
            this.partnerCommSum = partnerCommSum;
        }

        public void setSendSalaryTime(String sendSalaryTime) {
            this.sendSalaryTime = sendSalaryTime;
        }
    }
}
