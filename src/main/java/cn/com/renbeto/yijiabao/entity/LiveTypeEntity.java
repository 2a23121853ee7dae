/*
 * Wraps code and msg around a list of categories, each pairing a string code with a label. The row
 * code is text, while the response code is an int.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

/** Live video categories: code and label. */
public class LiveTypeEntity {
    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String code;
        private String label;

        public String getCode() { return code; }
        public String getLabel() { return label; }
    }
}
