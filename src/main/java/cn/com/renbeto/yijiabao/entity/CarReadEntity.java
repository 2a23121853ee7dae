/*
 * Holds a code, a message and one ResultBean that pairs an InfoBean summary with a list of
 * ListBean rows. InfoBean mixes String fields with Object fields (id, count, type, name), which
 * keep whatever value was stored and must be type-checked by readers. Each ListBean row records
 * one reader entry: name, creation time, location, read length, an int state, phone model,
 * customer id, head image and webchatName. Nothing is computed; every getter returns the stored
 * value.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

public class CarReadEntity {

    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Either part may be null when never set. getInfo and getList return the stored
         * references, not copies.
         */
        private InfoBean info;
        private List<ListBean> list;

        public InfoBean getInfo() {
            return info;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class InfoBean {

            private String icon;
            /**
             * Object-typed, like count, type and name below: whatever was assigned, whether a
             * number, a string or null, is returned unchanged. Callers must use instanceof before
             * casting.
             */
            private Object id;
            private String log;
            private Object count;
            private Object type;
            private Object name;

            public Object getCount() {
                return count;
            }

            public String getIcon() {
                return icon;
            }

            public Object getId() {
                return id;
            }

            public String getLog() {
                return log;
            }

            public Object getName() {
                return name;
            }

            public Object getType() {
                return type;
            }

            public void setCount(Object count) {
                this.count = count;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public void setLog(String log) {
                this.log = log;
            }

            public void setName(Object name) {
                this.name = name;
            }

            public void setType(Object type) {
                this.type = type;
            }
        }

        public static class ListBean {

            private String name;
            private String createTime;
            private String loaction;
            /**
             * Kept as a String, so any arithmetic on the read length needs parsing by the caller
             * first.
             */
            private String readLen;
            private String log;
            /**
             * A plain int with no meaning assigned here; it defaults to 0 when never set.
             */
            private int state;
            private String phoneModel;
            private String customerId;
            private String headImg;
            private String webchatName;

            public String getCreateTime() {
                return createTime;
            }

            public String getCustomerId() {
                return customerId;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getLoaction() {
                return loaction;
            }

            public String getLog() {
                return log;
            }

            public String getName() {
                return name;
            }

            public String getPhoneModel() {
                return phoneModel;
            }

            public String getReadLen() {
                return readLen;
            }

            public int getState() {
                return state;
            }

            public String getWebchatName() {
                return webchatName;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCustomerId(String customerId) {
                this.customerId = customerId;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public void setLoaction(String loaction) {
                this.loaction = loaction;
            }

            public void setLog(String log) {
                this.log = log;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPhoneModel(String phoneModel) {
                this.phoneModel = phoneModel;
            }

            public void setReadLen(String readLen) {
                this.readLen = readLen;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setWebchatName(String webchatName) {
                this.webchatName = webchatName;
            }
        }
    }
}
