package cn.com.renbeto.yijiabao.entity;

import android.view.View;

/**
 * Menu entry: a label and an int id, the class it refers to, a login flag and an optional click
 * listener.
 */
public class IndexEntity {
    private String name;
    private int id;
    /**
     * Class<?> accepts any class; nothing here checks what kind it is.
     */
    private Class<?> clazz;
    /**
     * The false initializer is always overwritten, since both constructors assign needLogin.
     */
    private boolean needLogin = false;
    /**
     * Despite its name, url holds a click listener, not an address.
     */
    private View.OnClickListener url;
    /**
     * This constructor leaves url null, so getUrl() callers must handle null.
     */
    public IndexEntity(String name, int id, Class<?> clazz, boolean needLogin) {
        this.name = name;
        this.id = id;
        this.clazz = clazz;
        this.needLogin = needLogin;
    }

    /**
     * getImg() returns the same id field as getId(), so setId() also changes the value getImg()
     * returns.
     */
    public int getImg() {
        return id;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public void setClazz(Class<?> clazz) {
        this.clazz = clazz;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public int getId() {

        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public View.OnClickListener getUrl() {
        return url;
    }

    public void setUrl(View.OnClickListener url) {
        this.url = url;
    }

    /**
     * Sets url as well; url is still null if null is passed in.
     */
    public IndexEntity(String name, int id, Class<?> clazz, boolean needLogin, View.OnClickListener url) {
        this.name = name;
        this.id = id;
        this.clazz = clazz;
        this.needLogin = needLogin;
        this.url = url;
    }
}
