package cn.com.renbeto.yijiabao.entity;

/** One kind of team dynamic: its tab name and the action the list asks for. */
public class DynamictTypesEntity {
    private String name;
    private String action;

    public String getName() { return name; }
    public String getAction() { return action; }
}
