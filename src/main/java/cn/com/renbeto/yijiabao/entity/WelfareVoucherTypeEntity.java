package cn.com.renbeto.yijiabao.entity;

/** One voucher filter chip: its name and whether it is chosen. */
public class WelfareVoucherTypeEntity {
    private String name;
    private boolean check;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
}
