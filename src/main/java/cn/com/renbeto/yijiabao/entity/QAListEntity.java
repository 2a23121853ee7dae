/*
 * Holds an int code, a msg string and a flat list of ResultBean entries. Each entry has two int
 * counters, two class strings, creator fields, pm-prefixed text, an id and an isDel flag. The
 * class has accessors only, so every value reads back as it was set.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

public class QAListEntity {

    private int code;
    private String msg;
    /**
     * A list without page counters, null until setResult is called.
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

    /**
     * One entry. Its fields are read and written only through the accessors below.
     */
    public static class ResultBean {

        /**
         * aCount and sCount are ints defaulting to 0, and nothing here checks their range.
         */
        private int aCount;
        private String bigClass;
        /**
         * createId is typed Object, so it may hold a number, a string or null. Callers must check
         * its type before casting.
         */
        private Object createId;
        private String createImg;
        private String createName;
        /**
         * createTime stays raw text; no date parsing happens here.
         */
        private String createTime;
        private int id;
        /**
         * isDel is an int, not a boolean, so any int can be stored. Tests against it should
         * compare exact values.
         */
        private int isDel;
        private String pmContent;
        private String pmKey;
        private String pmTitle;
        private int sCount;
        private String subClass;

        /**
         * Under the JavaBeans naming rule, getACount yields the property name ACount, not the
         * field name aCount, because its first two letters are upper case. getSCount and SCount
         * work the same way.
         */
        public int getACount() {
            return aCount;
        }

        public String getBigClass() {
            return bigClass;
        }

        public Object getCreateId() {
            return createId;
        }

        public String getCreateImg() {
            return createImg;
        }

        public String getCreateName() {
            return createName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public int getIsDel() {
            return isDel;
        }

        public String getPmContent() {
            return pmContent;
        }

        public String getPmKey() {
            return pmKey;
        }

        public String getPmTitle() {
            return pmTitle;
        }

        public int getSCount() {
            return sCount;
        }

        public String getSubClass() {
            return subClass;
        }

        public void setACount(int aCount) {
            this.aCount = aCount;
        }

        public void setBigClass(String bigClass) {
            this.bigClass = bigClass;
        }

        public void setCreateId(Object createId) {
            this.createId = createId;
        }

        public void setCreateImg(String createImg) {
            this.createImg = createImg;
        }

        public void setCreateName(String createName) {
            this.createName = createName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public void setPmContent(String pmContent) {
            this.pmContent = pmContent;
        }

        public void setPmKey(String pmKey) {
            this.pmKey = pmKey;
        }

        public void setPmTitle(String pmTitle) {
            this.pmTitle = pmTitle;
        }

        public void setSCount(int sCount) {
            this.sCount = sCount;
        }

        public void setSubClass(String subClass) {
            this.subClass = subClass;
        }
    }
}
