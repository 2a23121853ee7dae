/*
 * Wraps code and msg around a list of named groups, each holding its icons. Each GroupIconsBean
 * carries an id, name, code, type, icon, order and link. The order field is a plain int and
 * nothing here sorts by it, so a caller that needs that order must sort the list itself.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

/** Groups of function icons; each icon has a code, a type, an order and a link. */
public class ExhibitionEntity {
    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String groupName;
        private List<GroupIconsBean> groupIcons;

        public String getGroupName() { return groupName; }
        public List<GroupIconsBean> getGroupIcons() { return groupIcons; }

        public static class GroupIconsBean {
            private int id;
            private String name;
            private String code;
            private int type;
            private String icon;
            private int order;
            private String link;

            /**
             * Lets icons be built in code as well as read. The arguments map one to one onto the
             * fields, in declared order, with no checks, so null strings are stored as given.
             */
            public GroupIconsBean(int id, String name, String code, int type, String icon, int order, String link) {
                this.id = id; this.name = name; this.code = code; this.type = type; this.icon = icon; this.order = order; this.link = link;
            }

            public int getId() { return id; }
            public String getName() { return name; }
            public String getCode() { return code; }
            public int getType() { return type; }
            public String getIcon() { return icon; }
            public int getOrder() { return order; }
            public String getLink() { return link; }
        }
    }
}
