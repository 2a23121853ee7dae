/*
 * Wraps code and msg around a result that holds estimateAmt and a list of monthly rows. Every
 * amount, month and time is a string, so any sum or comparison needs parsing by the caller.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

/** Commission records: the estimated amount and one row a month. */
public class CommissionRecordEntity {
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        /**
         * Reads null when unset, not zero.
         */
        private String estimateAmt;
        private List<ListBean> list;

        public String getEstimateAmt() { return estimateAmt; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String month;
            private String time;
            private String amount;

            public String getMonth() { return month; }
            public String getTime() { return time; }
            public String getAmount() { return amount; }
        }
    }
}
