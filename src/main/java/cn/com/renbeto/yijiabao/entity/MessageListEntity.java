package cn.com.renbeto.yijiabao.entity;

/** One message channel: icon, name, last log line and unread count. */
public class MessageListEntity {
    private String icon;
    private String name;
    private String log;
    private int count;
    private int type;

    public String getIcon() { return icon; }
    public String getName() { return name; }
    public String getLog() { return log; }
    public int getCount() { return count; }
    public int getType() { return type; }
}
