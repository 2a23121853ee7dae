/*
 * Models a response of a code, a message and a list of ResultBean rows, each a plain record with
 * getter and setter pairs.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

public class InsurPersonList {

    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored list reference, not a copy. It is null until setResult runs, and edits to
     * the returned list change this object's contents.
     */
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
     * Each row keeps prem and applyDate as Strings, so no arithmetic or date handling happens
     * here. Only orderId is numeric, and it reads 0 when unset.
     */
    public static class ResultBean {

        private String applyDate;
        private String insName;
        private int orderId;
        private String prem;
        /**
         * status is a String here, while the records in InsurDetailEntity keep their state as an
         * int.
         */
        private String status;
        private String tbrMobile;
        private String tbrName;

        public String getApplyDate() {
            return applyDate;
        }

        public String getInsName() {
            return insName;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getPrem() {
            return prem;
        }

        public String getStatus() {
            return status;
        }

        public String getTbrMobile() {
            return tbrMobile;
        }

        public String getTbrName() {
            return tbrName;
        }

        public void setApplyDate(String applyDate) {
            this.applyDate = applyDate;
        }

        public void setInsName(String insName) {
            this.insName = insName;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setPrem(String prem) {
            this.prem = prem;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTbrMobile(String tbrMobile) {
            this.tbrMobile = tbrMobile;
        }

        public void setTbrName(String tbrName) {
            this.tbrName = tbrName;
        }
    }
}
