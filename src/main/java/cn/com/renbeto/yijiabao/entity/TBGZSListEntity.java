/*
 * Carries a result code, a message and a list of items, each item a set of strings plus an int
 * orderId, with plain getters and setters and no checks. Callers read code and msg, then iterate
 * the list if it was set.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

public class TBGZSListEntity {

    private int code;
    private String msg;
    /**
     * Null when never set; an empty list means no items were given, while null means nothing was
     * assigned at all.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored list itself, so edits through it alter this object.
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

    public static class ResultBean {

        private String applyDate;
        /**
         * Held as a string, so arithmetic or sorting by this value needs parsing first; as text,
         * "100" sorts before "20".
         */
        private String prem;
        private String insName;
        /**
         * Status and noticeState are free strings; no set of allowed values is enforced here.
         */
        private String status;
        private String url;
        private String policyCode;
        private String tbrName;
        private String tbrMobile;
        private String noticeState;
        /**
         * Separate from url; setting one leaves the other unchanged.
         */
        private String shareNoticeUrl;
        /**
         * The only numeric field; it reads 0 when unset, which callers cannot tell apart from a
         * real id of 0.
         */
        private int orderId;

        public String getApplyDate() {
            return applyDate;
        }

        public String getInsName() {
            return insName;
        }

        public String getNoticeState() {
            return noticeState;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getPolicyCode() {
            return policyCode;
        }

        public String getPrem() {
            return prem;
        }

        public String getShareNoticeUrl() {
            return shareNoticeUrl;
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

        public String getUrl() {
            return url;
        }

        public void setApplyDate(String applyDate) {
            this.applyDate = applyDate;
        }

        public void setInsName(String insName) {
            this.insName = insName;
        }

        public void setNoticeState(String noticeState) {
            this.noticeState = noticeState;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setPolicyCode(String policyCode) {
            this.policyCode = policyCode;
        }

        public void setPrem(String prem) {
            this.prem = prem;
        }

        public void setShareNoticeUrl(String shareNoticeUrl) {
            this.shareNoticeUrl = shareNoticeUrl;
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

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
