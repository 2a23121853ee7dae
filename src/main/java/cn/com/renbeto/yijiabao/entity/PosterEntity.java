/*
 * Holds an int code, a msg string and a flat, unpaged list of ResultBean entries. Each entry
 * carries author details, an image URL, a class code, an id and an int type. The class has
 * accessors only, with no logic or defaults beyond Java's.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

public class PosterEntity {

    private int code;
    private String msg;
    /**
     * A plain list rather than a paged wrapper, so there are no page counters. It is null until
     * setResult is called.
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
     * One entry. Every field but type is a String, so an unset field reads null.
     */
    public static class ResultBean {

        private String authorHeadimgUrl;
        private String authorUserId;
        /**
         * Held as a String, which keeps leading zeros or a plus sign that a numeric type would
         * drop.
         */
        private String authorUserPhone;
        private String authorWxNick;
        private String classCode;
        /**
         * id is a String here, so matching one entry against another needs equals, not ==.
         */
        private String id;
        private String imgUrl;
        /**
         * An int that defaults to 0 when unset. Its allowed values are not defined in this class.
         */
        private int type;

        public String getAuthorHeadimgUrl() {
            return authorHeadimgUrl;
        }

        public String getAuthorUserId() {
            return authorUserId;
        }

        public String getAuthorUserPhone() {
            return authorUserPhone;
        }

        public String getAuthorWxNick() {
            return authorWxNick;
        }

        public String getClassCode() {
            return classCode;
        }

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getType() {
            return type;
        }

        public void setAuthorHeadimgUrl(String authorHeadimgUrl) {
            this.authorHeadimgUrl = authorHeadimgUrl;
        }

        public void setAuthorUserId(String authorUserId) {
            this.authorUserId = authorUserId;
        }

        public void setAuthorUserPhone(String authorUserPhone) {
            this.authorUserPhone = authorUserPhone;
        }

        public void setAuthorWxNick(String authorWxNick) {
            this.authorWxNick = authorWxNick;
        }

        public void setClassCode(String classCode) {
            this.classCode = classCode;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
