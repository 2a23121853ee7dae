package cn.com.renbeto.yijiabao.entity;

/** One phone contact chosen by the broker: name and mobile. */
public class ContactsObject {
    private String name;
    private String mobile;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
}
