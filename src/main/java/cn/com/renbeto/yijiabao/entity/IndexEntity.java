/*
 * Holds one entry made of a name, an int id, a Class reference, a login flag and an optional
 * View.OnClickListener. All are set through one of two constructors and can be changed later
 * through setters. The id is also what getImg returns, so one int serves both accessors.
 */
package cn.com.renbeto.yijiabao.entity;

import android.view.View;

public class IndexEntity {
    private String name;
    private int id;
    private Class<?> clazz;
    /**
     * The false initializer never survives construction, because both constructors assign
     * needLogin from their argument.
     */
    private boolean needLogin = false;
    private View.OnClickListener clickListener;
    /**
     * This constructor leaves clickListener null, so getClickListener() callers must handle null.
     */
    public IndexEntity(String name, int id, Class<?> clazz, boolean needLogin) {
        this.name = name;
        this.id = id;
        this.clazz = clazz;
        this.needLogin = needLogin;
    }

    /**
     * Returns the id field, not a separate image field; after setId(5), both getImg() and getId()
     * return 5.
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

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Sets clickListener as well; clickListener is still null if null is passed in.
     */
    public IndexEntity(String name, int id, Class<?> clazz, boolean needLogin, View.OnClickListener clickListener) {
        this.name = name;
        this.id = id;
        this.clazz = clazz;
        this.needLogin = needLogin;
        this.clickListener = clickListener;
    }
}
