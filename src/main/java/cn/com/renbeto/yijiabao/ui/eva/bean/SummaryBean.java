package cn.com.renbeto.yijiabao.ui.eva.bean;

/** Reply to saving honours or certificates: score carries the status (200 is success), name the message. */
public class SummaryBean {
    private int score;
    private String name;

    public int getScore() { return score; }
    public String getName() { return name; }
}
