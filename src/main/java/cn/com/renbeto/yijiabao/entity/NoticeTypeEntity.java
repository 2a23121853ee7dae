package cn.com.renbeto.yijiabao.entity;

import java.util.List;

/** Notice kinds; each is one tab, code its key and state its title. */
public class NoticeTypeEntity {
    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String code;
        private String state;

        public String getCode() { return code; }
        public String getState() { return state; }
    }
}
