/*
 * Wraps code and msg around a list of kinds. Each kind has a string code, separate from the
 * response's int code, and a name.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

/** Kinds of shareable posts: code and tab name. */
public class FriendTypeEntity {
    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String code;
        private String name;

        public String getCode() { return code; }
        public String getName() { return name; }
    }
}
