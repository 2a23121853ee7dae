package cn.com.renbeto.yijiabao.entity;

import java.util.List;

/** Article reading reminders; each is one message (id, title, log, crateTime). */
public class NewsRemindEntity {
    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean extends MessageDetailsEntity {
    }
}
