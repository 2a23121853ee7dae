package cn.com.renbeto.yijiabao.entity;

import java.util.List;

/** The kinds of added persons: each result row is one tab, key its code and value its title. */
public class AddPersonEntity {
    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String key;
        private String value;

        public String getKey() { return key; }
        public String getValue() { return value; }
    }
}
