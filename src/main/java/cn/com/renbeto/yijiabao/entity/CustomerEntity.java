/*
 * Holds one customer's image, names, mobile, counts, star value and id, plus a selection flag, and
 * exposes name as the value an IndexableEntity consumer indexes by.
 */
package cn.com.renbeto.yijiabao.entity;

import cn.com.renbeto.yijiabao.widget.contact.IndexableEntity;

public class CustomerEntity implements IndexableEntity {

    private String img;
    private String name;
    private String mobile;
    private String nickName;
    private int count;
    private int star;
    private String id;
    private int nearBir;
    /**
     * Not set by the constructor, so each new instance starts unselected (false) until setSelect
     * is called.
     */
    private boolean isSelect;
    private int isCount;
    /**
     * Argument order differs from field order, and five parameters are ints; passing count,
     * nearBir, isCount or star out of place still compiles, so for example swapping count and star
     * silently stores each in the other's field.
     */
    public CustomerEntity(String img, String name, String mobile, int count, String id, int nearBir, int isCount,int star,String nickName) {
        this.img = img;
        this.name = name;
        this.mobile = mobile;
        this.count = count;
        this.id = id;
        this.nearBir = nearBir;
        this.isCount=isCount;
        this.nickName=nickName;
        this.star=star;
    }

    public String getId() {
        return id;
    }

    public int getNearBir() {
        return nearBir;
    }

    public int getIsCount() {
        return isCount;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getImg() {
        return img;
    }

    public String getNickName() {
        return nickName;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public int getCount() {
        return count;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNearBir(int nearBir) {
        this.nearBir = nearBir;
    }

    public void setIsCount(int isCount) {
        this.isCount = isCount;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * The index key is the name field itself, and setFieldIndexBy writes back into name, so an
     * indexer that rewrites the key also changes what getName returns.
     */
    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexByField) {
        this.name = indexByField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {

    }

}
