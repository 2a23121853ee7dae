package cn.com.renbeto.yijiabao.entity;

import java.util.List;

/** Policy states; each is one tab, code its number and state its title. */
public class MyInsurStateEntity {
    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private int code;
        private String state;

        public int getCode() { return code; }
        public String getState() { return state; }
    }
}
