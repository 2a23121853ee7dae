/*
 * Holds a status code, a message and a list of result entries, each with a customer id, image,
 * name, contact dates and two loosely typed values. All members are plain getter and setter pairs
 * with no logic, and unlike the single-object results beside it, result here is a List that may be
 * null.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

public class CustomerFollowEntity {

    private int code;
    private String msg;
    /**
     * Stored and returned by reference, so changes made to the returned list show here, and a null
     * result stays null rather than becoming an empty list.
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

        private String cid;
        /**
         * days and birthday are typed Object, so callers must check the runtime type with
         * instanceof before casting; a blind cast to String or Integer throws ClassCastException
         * if the stored value is of another type.
         */
        private Object days;
        private Object birthday;
        private String img;
        private String name;
        private String lastContactDate;
        /**
         * notContactedDays is a String, so it needs parsing before any numeric comparison or
         * arithmetic.
         */
        private String notContactedDays;

        public String getCid() {
            return cid;
        }

        public Object getDays() {
            return days;
        }

        public Object getBirthday() {
            return birthday;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getLastContactDate() {
            return lastContactDate;
        }

        public String getNotContactedDays() {
            return notContactedDays;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setDays(Object days) {
            this.days = days;
        }

        public void setBirthday(Object birthday) {
            this.birthday = birthday;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLastContactDate(String lastContactDate) {
            this.lastContactDate = lastContactDate;
        }

        public void setNotContactedDays(String notContactedDays) {
            this.notContactedDays = notContactedDays;
        }
    }
}
