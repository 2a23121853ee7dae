/*
 * Holds one response: a code, a message and a list of groups, each with a group name and its
 * labels. A label repeats its group's name, so a single label still tells which group it came
 * from. Apart from the label constructor nothing here assigns a field, and only checked can change
 * afterwards, through setChecked.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

/** Visit event labels in groups; a label also keeps its group name and its states. */
public class VisitEventEntity {
    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String groupName;
        private List<LaberListBean> laberList;

        public String getGroupName() { return groupName; }
        public List<LaberListBean> getLaberList() { return laberList; }

        public static class LaberListBean {
            private int id;
            private String name;
            private String groupName;
            private boolean checked;
            private boolean edit;

            /**
             * checked and edit are left at false here, and nothing in this class ever sets edit.
             */
            public LaberListBean(int id, String name, String groupName) { this.id = id; this.name = name; this.groupName = groupName; }

            public int getId() { return id; }
            public String getName() { return name; }
            public String getGroupName() { return groupName; }
            public boolean isChecked() { return checked; }
            public void setChecked(boolean checked) { this.checked = checked; }
            public boolean isEdit() { return edit; }
        }
    }
}
