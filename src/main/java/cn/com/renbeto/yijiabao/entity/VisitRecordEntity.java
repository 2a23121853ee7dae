/*
 * Holds a response of code, message and a result object that itself wraps the list of records, so
 * the rows are reached by getResult().getResult(). Each record has a numeric id, while its event,
 * remark, visit time and image are all kept as strings.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

/** One page of visit records. */
public class VisitRecordEntity {
    private int code;
    private String msg;
    /**
     * Null until assigned, so the second getResult can only be called after checking this one.
     */
    private ResultBeanX result;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public ResultBeanX getResult() { return result; }

    public static class ResultBeanX {
        private List<ResultBean> result;

        public List<ResultBean> getResult() { return result; }

        public static class ResultBean {
            private int id;
            private String visitEvent;
            private String remark;
            private String visitTime;
            private String img;

            public int getId() { return id; }
            public String getVisitEvent() { return visitEvent; }
            public String getRemark() { return remark; }
            public String getVisitTime() { return visitTime; }
            public String getImg() { return img; }
        }
    }
}
