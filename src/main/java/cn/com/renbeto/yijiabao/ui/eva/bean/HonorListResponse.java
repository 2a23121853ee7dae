/*
 * Holds a status code, a message and a list of honours, each with an id, a name and a checked flag
 * that stays false until it is set.
 */
package cn.com.renbeto.yijiabao.ui.eva.bean;

import java.util.List;

/** Honours a planner can choose. */
public class HonorListResponse {
    private int code;
    private String msg;
    private List<HonorItem> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<HonorItem> getData() { return data; }

    public static class HonorItem {
        private int id;
        private String name;
        private boolean checked;

        public int getId() { return id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public boolean isChecked() { return checked; }
        /**
         * Only name and checked can change after filling; ids stay as received.
         */
        public void setChecked(boolean checked) { this.checked = checked; }
    }
}
