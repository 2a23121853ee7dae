package cn.com.renbeto.yijiabao.common;

import cn.com.renbeto.yijiabao.widget.contact.IndexableEntity;

/**
 * A selectable list entry with a title and the text used to index it, sorted and grouped through
 * the IndexableEntity methods.
 */
public class ContactItem implements IndexableEntity {
    public String pinyin;
    /**
     * Starts unchecked. Only setChecked changes it.
     */
    public boolean checked=false;
    public String indexText;
    public String title;

    public String getTitle() {
        return title;
    }

    public String getIndexText() {
        return indexText;
    }

    public String getPinyin() {
        return pinyin;
    }

    public boolean isChecked() {
        return checked;
    }

    public ContactItem(String indexText, String title) {
        this.indexText = indexText;
        this.title = title;
    }

                                                          @Override
    public void setFieldIndexBy(String indexField) {
        this.indexText = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {

    }

    @Override
    public String getFieldIndexBy() {
        return indexText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIndexText(String indexText) {
        this.indexText = indexText;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Leaves every string field null.
     */
    public ContactItem() {
    }
}
