/*
 * Holds a code, a message and a list of ResultBean rows, each describing one customer's birthday
 * reminder: picture, name, day count, id, birthday and a greeting-sent flag, plus contact details.
 * Every value is stored and returned unchanged.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

public class BirthdayRemindEntity {


    private int code;
    private String msg;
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

        private String img;
        private String name;
        private String days;
        private String cid;
        private String birthday;
        /**
         * An int flag rather than a boolean; nothing in this class interprets its values.
         */
        private int isSendBirthdayBlessing;
        /**
         * Typed as Object, so it keeps whatever was assigned, possibly null. Readers must check
         * its runtime type before casting.
         */
        private Object lastContactDate;
        /**
         * Also typed as Object; a count arriving as a number or a string is stored as is, so check
         * with instanceof before use.
         */
        private Object notContactedDays;

        public String getBirthday() {
            return birthday;
        }

        public String getCid() {
            return cid;
        }

        public String getDays() {
            return days;
        }

        public String getImg() {
            return img;
        }

        public int getIsSendBirthdayBlessing() {
            return isSendBirthdayBlessing;
        }

        public Object getLastContactDate() {
            return lastContactDate;
        }

        public String getName() {
            return name;
        }

        public Object getNotContactedDays() {
            return notContactedDays;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setIsSendBirthdayBlessing(int isSendBirthdayBlessing) {
            this.isSendBirthdayBlessing = isSendBirthdayBlessing;
        }

        public void setLastContactDate(Object lastContactDate) {
            this.lastContactDate = lastContactDate;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNotContactedDays(Object notContactedDays) {
            this.notContactedDays = notContactedDays;
        }
    }
}
