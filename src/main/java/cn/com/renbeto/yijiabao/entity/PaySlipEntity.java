/*
 * Wraps code and msg around one result that holds three totals, comm, firstPrem and standPrem, and
 * a list of monthly rows, each with an int id, month, time and commActual.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

/** Pay slips: totals and one row a month. */
public class PaySlipEntity {
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        /**
         * The totals are strings, so any arithmetic on them or on commActual needs parsing first,
         * and each reads null when unset.
         */
        private String comm;
        private String firstPrem;
        private String standPrem;
        private List<ListBean> list;

        public String getComm() { return comm; }
        public String getFirstPrem() { return firstPrem; }
        public String getStandPrem() { return standPrem; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private String month;
            private String time;
            private String commActual;

            public int getId() { return id; }
            public String getMonth() { return month; }
            public String getTime() { return time; }
            public String getCommActual() { return commActual; }
        }
    }
}
