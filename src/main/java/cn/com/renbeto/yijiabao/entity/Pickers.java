package cn.com.renbeto.yijiabao.entity;

/** One row of the plan picker: the text shown and its code. */
public class Pickers {
    private String name;
    private String code;

    public Pickers(String name, String code) { this.name = name; this.code = code; }

    public String getName() { return name; }
    public String getCode() { return code; }
}
