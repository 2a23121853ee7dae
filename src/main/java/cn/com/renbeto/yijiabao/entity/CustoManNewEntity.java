/*
 * Holds a status code, a message and one nested result object whose fields are a set of int
 * counters, two pairs of link and image strings, and a list of visitor entries. Every member is a
 * private field reached through a plain getter and setter pair, with no checks or derived values.
 * A field that is never set reads 0 for an int and null for a String or List. The outer object
 * owns the ResultBean, which in turn owns the visitor list, so callers walk code, then result,
 * then the list, and must allow for null at each level.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

public class CustoManNewEntity {

    /**
     * Status value kept as a primitive int, so an absent value cannot be told apart from a real 0.
     */
    private int code;
    private String msg;
    /**
     * Null until setResult is called; getResult hands back the stored instance itself, so changes
     * made through it show in this object too.
     */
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

    /**
     * Static nested class, so it can be built on its own without an outer instance, and it carries
     * no reference back to CustoManNewEntity.
     */
    public static class ResultBean {

        /**
         * These ten counters are all primitive ints with no range check, so negative values are
         * stored as given.
         */
        private int finish;
        private int totalVisitor;
        private int stayContinue;
        private int latelyVisitor;
        private int birthday;
        private int trusteeship;
        private int risk;
        private int plan;
        private int poster;
        private int headlines;
        /**
         * Link and image strings come in two pairs; field and accessor names are kept exactly as
         * written, since renaming a field here changes the getter and setter names callers use.
         */
        private String iosLink;
        private String iosImgUrl;
        private String andriodLink;
        private String andriodImgUrl;
        /**
         * The getter and setter pass the same List reference through without copying, so adding to
         * or clearing the returned list changes this object's contents.
         */
        private List<LatelyVisitorListBean> latelyVisitorList;

        public int getFinish() {
            return finish;
        }

        public int getTotalVisitor() {
            return totalVisitor;
        }

        public int getStayContinue() {
            return stayContinue;
        }

        public int getLatelyVisitor() {
            return latelyVisitor;
        }

        public int getBirthday() {
            return birthday;
        }

        public int getTrusteeship() {
            return trusteeship;
        }

        public int getRisk() {
            return risk;
        }

        public int getPlan() {
            return plan;
        }

        public int getPoster() {
            return poster;
        }

        public int getHeadlines() {
            return headlines;
        }

        public String getIosLink() {
            return iosLink;
        }

        public String getIosImgUrl() {
            return iosImgUrl;
        }

        public String getAndriodLink() {
            return andriodLink;
        }

        public String getAndriodImgUrl() {
            return andriodImgUrl;
        }

        public List<LatelyVisitorListBean> getLatelyVisitorList() {
            return latelyVisitorList;
        }

        public void setFinish(int finish) {
            this.finish = finish;
        }

        public void setTotalVisitor(int totalVisitor) {
            this.totalVisitor = totalVisitor;
        }

        public void setStayContinue(int stayContinue) {
            this.stayContinue = stayContinue;
        }

        public void setLatelyVisitor(int latelyVisitor) {
            this.latelyVisitor = latelyVisitor;
        }

        public void setBirthday(int birthday) {
            this.birthday = birthday;
        }

        public void setTrusteeship(int trusteeship) {
            this.trusteeship = trusteeship;
        }

        public void setRisk(int risk) {
            this.risk = risk;
        }

        public void setPlan(int plan) {
            this.plan = plan;
        }

        public void setPoster(int poster) {
            this.poster = poster;
        }

        public void setHeadlines(int headlines) {
            this.headlines = headlines;
        }

        public void setIosLink(String iosLink) {
            this.iosLink = iosLink;
        }

        public void setIosImgUrl(String iosImgUrl) {
            this.iosImgUrl = iosImgUrl;
        }

        public void setAndriodLink(String andriodLink) {
            this.andriodLink = andriodLink;
        }

        public void setAndriodImgUrl(String andriodImgUrl) {
            this.andriodImgUrl = andriodImgUrl;
        }

        public void setLatelyVisitorList(List<LatelyVisitorListBean> latelyVisitorList) {
            this.latelyVisitorList = latelyVisitorList;
        }

        /**
         * One entry of latelyVisitorList; id and img are Strings and isCus is an int whose values
         * are not interpreted here.
         */
        public static class LatelyVisitorListBean {

            private String id;
            private String img;
            private int isCus;

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public int getIsCus() {
                return isCus;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setIsCus(int isCus) {
                this.isCus = isCus;
            }
        }
    }
}
