/*
 * Carries a result code, a message and one result object holding a userType string and a list of
 * entries. Each entry implements MultiItemEntity from BaseRecyclerViewAdapterHelper, so a
 * multi-type adapter asks getItemType for every row and picks a layout by that number. An entry's
 * itemType comes only from setItemType; nothing here derives it from applyState or any other
 * field.
 */
package cn.com.renbeto.yijiabao.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class TMVEntity {

    private int code;
    private String msg;
    /**
     * A single object rather than a list, null until setResult is called, so callers check it
     * before reading getList.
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

    public static class ResultBean {
        private String userType;
        /**
         * Null until setList is called; getList returns this same reference, not a copy.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public String getUserType() {
            return userType;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        /**
         * Four int constants, 1 to 4, are the values declared for itemType; an adapter can
         * register one layout per constant.
         */
        public static class ListBean implements MultiItemEntity {
            public static final int dqr = 1;
            public static final int sh = 2;
            public static final int qy = 3;
            public static final int xx = 4;

            /**
             * Kept as a string and not linked to itemType; changing applyState does not change the
             * row type the adapter sees.
             */
            private String applyState;
            private String brokerName;
            private String brokerType;
            private String confirmName;
            /**
             * Times are raw strings; any format or ordering is up to whoever sets and reads them,
             * and the same applies to createTime, reviewTime and signTime.
             */
            private String confirmTime;
            private String contractId;
            private String createTime;
            private String reason;
            private String reviewName;
            private String reviewTime;
            private String signTime;
            private String headImg;
            /**
             * Numeric id, unlike contractId, which is a string; they default independently, id to
             * 0 and contractId to null.
             */
            private int id;
            /**
             * Defaults to 0, which matches none of the four constants, so an entry whose
             * setItemType was never called maps to no declared type.
             */
            private int itemType;
            private String inviterName;

            public String getHeadImg() {
                return headImg;
            }

            public int getId() {
                return id;
            }

            public String getInviterName() {
                return inviterName;
            }

            public String getApplyState() {
                return applyState;
            }

            public String getBrokerName() {
                return brokerName;
            }

            public String getBrokerType() {
                return brokerType;
            }

            public String getConfirmName() {
                return confirmName;
            }

            public String getConfirmTime() {
                return confirmTime;
            }

            public String getContractId() {
                return contractId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getReason() {
                return reason;
            }

            public String getReviewName() {
                return reviewName;
            }

            public String getReviewTime() {
                return reviewTime;
            }

            public String getSignTime() {
                return signTime;
            }

            public void setApplyState(String applyState) {
                this.applyState = applyState;
            }

            public void setBrokerName(String brokerName) {
                this.brokerName = brokerName;
            }

            public void setBrokerType(String brokerType) {
                this.brokerType = brokerType;
            }

            public void setConfirmName(String confirmName) {
                this.confirmName = confirmName;
            }

            public void setConfirmTime(String confirmTime) {
                this.confirmTime = confirmTime;
            }

            public void setContractId(String contractId) {
                this.contractId = contractId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public void setReviewName(String reviewName) {
                this.reviewName = reviewName;
            }

            public void setReviewTime(String reviewTime) {
                this.reviewTime = reviewTime;
            }

            public void setSignTime(String signTime) {
                this.signTime = signTime;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setInviterName(String inviterName) {
                this.inviterName = inviterName;
            }

            /**
             * Call this for each entry before the list reaches a multi-type adapter; for example
             * setItemType(2) makes getItemType return 2, the value of sh.
             */
            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            /**
             * Required by MultiItemEntity; returns the stored itemType unchanged, without checking
             * it against the constants.
             */
            @Override
            public int getItemType() {
                return itemType;
            }
        }
    }
}
