/*
 * Wraps code and msg around a flat list of customer rows. Each row keeps name, source, time and
 * headImg as strings and has no id, so a row cannot be matched by key against another response.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

/** One page of customers with where each came from. */
public class CustomerFromEntity {
    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String name;
        private String source;
        private String time;
        private String headImg;

        public String getName() { return name; }
        public String getSource() { return source; }
        public String getTime() { return time; }
        public String getHeadImg() { return headImg; }
    }
}
