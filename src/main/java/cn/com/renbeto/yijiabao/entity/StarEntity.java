/*
 * Holds one person's record for a list: image, name, mobile, id and nickname strings, plus int
 * counters and a selection flag, all read and changed through plain accessors. The constructor
 * fills eight fields and leaves star and the selection flag to their setters.
 */
package cn.com.renbeto.yijiabao.entity;

public class StarEntity {
    private String img, name, mobile, id, nickName;
    private int count, nearBir, isCount, star;
    /**
     * False until setSelect is called; the constructor does not touch it, so every new instance
     * starts unselected, and star likewise starts at 0.
     */
    private boolean isSelect;

    /**
     * Argument order differs from field order: count sits between mobile and id, and nearBir and
     * isCount follow id, so swapped ints or swapped strings compile without any error.
     */
    public StarEntity(String img, String name, String mobile, int count, String id, int nearBir, int isCount, String nickName) {
        this.img = img;
        this.name = name;
        this.mobile = mobile;
        this.count = count;
        this.id = id;
        this.nearBir = nearBir;
        this.isCount = isCount;
        this.nickName = nickName;
    }

    public int getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getIsCount() {
        return isCount;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public int getNearBir() {
        return nearBir;
    }

    public String getNickName() {
        return nickName;
    }

    public int getStar() {
        return star;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsCount(int isCount) {
        this.isCount = isCount;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNearBir(int nearBir) {
        this.nearBir = nearBir;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setStar(int star) {
        this.star = star;
    }
}
