package cn.com.renbeto.yijiabao.entity.Poster;

/** One poster category: name and code. */
public class PosterTypeEntity {
    private String name;
    private String code;

    public String getName() { return name; }
    public String getCode() { return code; }
}
