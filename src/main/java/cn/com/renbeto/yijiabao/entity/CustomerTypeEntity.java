/*
 * Wraps code and msg around a list whose rows carry only a value string and no key, so apart from
 * that text only list position tells rows apart.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

/** The customer kinds; value is the tab title. */
public class CustomerTypeEntity {
    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String value;

        public String getValue() { return value; }
    }
}
