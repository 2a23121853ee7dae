/*
 * Models a response with an int code, a message and a list of tag groups. Each group (ResultBean)
 * has a name, an order number, an int isSingle flag and its own list of tags (LaberListBean). Each
 * tag holds the values it was built with plus an isChecked flag that starts false and changes only
 * through setChecked, so it can carry selection state alongside the data. Every getter returns the
 * stored reference and every setter stores the argument as given, with no checks or copies.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

public class CustomerTagListEntity {

    private int code;
    private String msg;
    /**
     * Stays null until setResult is called; getResult returns this same list, so changes made
     * through it show up here.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String groupName;
        private int groupOrder;
        /**
         * An int here, whereas each tag in laberList holds its own boolean isSingle set at
         * construction; nothing in these classes copies one into the other.
         */
        private int isSingle;
        private List<LaberListBean> laberList;

        public String getGroupName() {
            return groupName;
        }

        public int getGroupOrder() {
            return groupOrder;
        }

        public int getIsSingle() {
            return isSingle;
        }

        public List<LaberListBean> getLaberList() {
            return laberList;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setGroupOrder(int groupOrder) {
            this.groupOrder = groupOrder;
        }

        public void setIsSingle(int isSingle) {
            this.isSingle = isSingle;
        }

        public void setLaberList(List<LaberListBean> laberList) {
            this.laberList = laberList;
        }

        public static class LaberListBean {

            private int id;
            private String name;
            private String groupName;
            private String isSelect;
            /**
             * Starts false and is not a constructor argument, so a newly built tag is always
             * unchecked until setChecked(true) is called.
             */
            private boolean isChecked = false;
            private boolean isSingle = false;

            /**
             * The argument order (id, name, isSingle, groupName, isSelect) differs from the field
             * order; this is the only constructor, so every tag needs all five values up front.
             */
            public LaberListBean(int id, String name, boolean isSingle, String groupName, String isSelect) {
                this.id = id;
                this.name = name;
                this.isSingle = isSingle;
                this.groupName = groupName;
                this.isSelect = isSelect;
            }

            public String getGroupName() {
                return groupName;
            }

            public int getId() {
                return id;
            }

            public String getIsSelect() {
                return isSelect;
            }

            public String getName() {
                return name;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public boolean isSingle() {
                return isSingle;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsSelect(String isSelect) {
                this.isSelect = isSelect;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSingle(boolean single) {
                isSingle = single;
            }
        }
    }
}
