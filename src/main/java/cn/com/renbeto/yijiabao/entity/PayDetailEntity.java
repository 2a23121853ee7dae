/*
 * Holds a response envelope with a code, a message and one ResultBean. The ResultBean pairs a
 * month string and two int values with a detail table of string rows. Only plain accessors exist:
 * unset ints read 0 and unset references read null.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

public class PayDetailEntity {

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

        private String month;
        private int area;
        private int grade;
        /**
         * Each inner list is one row of string cells. Both levels are stored and returned as the
         * same list instances, with no copying.
         */
        private List<List<String>> detail;

        public String getMonth() {
            return month;
        }

        public int getArea() {
            return area;
        }

        public int getGrade() {
            return grade;
        }

        public List<List<String>> getDetail() {
            return detail;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public void setArea(int area) {
            this.area = area;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public void setDetail(List<List<String>> detail) {
            this.detail = detail;
        }
    }
}
