/*
 * Holds a result header (count, name, msg) and a list of items, each with a numeric id and string
 * fields for code, label, description, url, remark, category, note and subtitle.
 */
package cn.com.renbeto.yijiabao.ui.eva.bean;

import java.util.List;

/** A list of questions; count carries the status (200 is success) and name the message. */
public class CategoryBean {
    private int count;
    private String name;
    private String msg;
    private List<CategoryItemBean> items;

    public int getCount() { return count; }
    public String getName() { return name; }
    public String getMsg() { return msg; }
    public List<CategoryItemBean> getItems() { return items; }

    /**
     * There are no setters or constructors, so each field keeps its Java default unless it is
     * filled by reflection.
     */
    public static class CategoryItemBean {
        /**
         * This id is a long, unlike the int ids of the other beans here.
         */
        private long id;
        private String code;
        private String label;
        private String description;
        private String url;
        private String remark;
        private String category;
        private String note;
        private String subtitle;

        public long getId() { return id; }
        public String getCode() { return code; }
        public String getLabel() { return label; }
        public String getDescription() { return description; }
        public String getUrl() { return url; }
        public String getRemark() { return remark; }
        public String getCategory() { return category; }
        public String getNote() { return note; }
        public String getSubtitle() { return subtitle; }
    }
}
