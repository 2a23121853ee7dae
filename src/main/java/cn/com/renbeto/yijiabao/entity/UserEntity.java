/*
 * Holds one contact-list entry with name, state, image, time, id and nameNes strings plus a
 * selection flag, and implements IndexableEntity by using name as its index field.
 */
package cn.com.renbeto.yijiabao.entity;

import cn.com.renbeto.yijiabao.widget.contact.IndexableEntity;

public class UserEntity implements IndexableEntity {
    private String name, state, headImg, time, id, nameNes;
    private boolean isSelect;

    /**
     * The selection flag is not a parameter, so each new entry starts unselected.
     */
    public UserEntity(String name, String state, String headImg, String time, String id, String nameNes) {
        this.name = name;
        this.state = state;
        this.headImg = headImg;
        this.time = time;
        this.id = id;
        this.nameNes = nameNes;
    }

    @Override
    public String getFieldIndexBy() {
        // Returns the same value as getName, so the index follows whatever name currently holds.
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameNes() {
        return nameNes;
    }

    public String getState() {
        return state;
    }

    public String getTime() {
        return time;
    }

    public boolean isSelect() {
        return isSelect;
    }

    @Override
    public void setFieldIndexBy(String indexByField) {
        // Writes into name, the same field setName changes, so an indexing call replaces what
        // getName returns; nameNes is left untouched.
        name = indexByField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {

    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameNes(String nameNes) {
        this.nameNes = nameNes;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
