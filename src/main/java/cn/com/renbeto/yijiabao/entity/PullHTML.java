package cn.com.renbeto.yijiabao.entity;

/** The pushed page offered to the broker: its title and head image. */
public class PullHTML {
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private String headImg;
        private String title;

        public String getHeadImg() { return headImg; }
        public String getTitle() { return title; }
    }
}
