/*
 * Holds a response envelope whose ResultBean bundles three parts of one plan: a PlanInfoBean, a
 * list of ReadRecordsBean entries and a ShareInfoBean. Each part has its own setter on ResultBean,
 * so they can be null independently. Several PlanInfoBean fields are typed Object, so their
 * runtime type depends on whatever fills them, and callers must test with instanceof before
 * casting. Nothing here computes or validates; getters return stored references unchanged.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

public class PlanDetailsEntity {

    private int code;
    private String msg;
    /**
     * Null until setResult is called; check it before reaching planInfo, readRecords or shareInfo.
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

    public static class ResultBean {

        private PlanInfoBean planInfo;
        /**
         * Null until set; otherwise it is the same list instance given to setReadRecords, in
         * whatever order it was supplied, since nothing here sorts it.
         */
        private List<ReadRecordsBean> readRecords;
        private ShareInfoBean shareInfo;

        public PlanInfoBean getPlanInfo() {
            return planInfo;
        }

        public List<ReadRecordsBean> getReadRecords() {
            return readRecords;
        }

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public void setPlanInfo(PlanInfoBean planInfo) {
            this.planInfo = planInfo;
        }

        public void setReadRecords(List<ReadRecordsBean> readRecords) {
            this.readRecords = readRecords;
        }

        public void setShareInfo(ShareInfoBean shareInfo) {
            this.shareInfo = shareInfo;
        }

        /**
         * One element of readRecords. Fields and accessors use underscore names, unlike the
         * camel-case fields elsewhere. Every value, including read length and access time, is a
         * String, so numeric or time comparisons need parsing.
         */
        public static class ReadRecordsBean {

            private String read_len;
            private String name;
            private String phone_model;
            private String head_img;
            /**
             * Field, getter and setter share this spelling, so a rename must change all three
             * together.
             */
            private String loaction;
            private String access_time;

            public String getRead_len() {
                return read_len;
            }

            public void setRead_len(String read_len) {
                this.read_len = read_len;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone_model() {
                return phone_model;
            }

            public void setPhone_model(String phone_model) {
                this.phone_model = phone_model;
            }

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }

            public String getLoaction() {
                return loaction;
            }

            public void setLoaction(String loaction) {
                this.loaction = loaction;
            }

            public String getAccess_time() {
                return access_time;
            }

            public void setAccess_time(String access_time) {
                this.access_time = access_time;
            }
        }
        /**
         * Plan summary that mixes typed and loosely typed fields. createTime, prospCode, planImg,
         * planType and planName are Strings; id, amount, age, gender and viewCount are ints; and
         * six fields are Object.
         */
        public static class PlanInfoBean {

            /**
             * A String, so ordering plans by creation time needs the text parsed first.
             */
            private String createTime;
            /**
             * Typed Object, as are brokerName, jbpPremium, yibaoPremium, isYibao and name. A
             * caller needing a number or text must check the runtime type first, since a direct
             * cast throws ClassCastException on a mismatch.
             */
            private Object hxPremium;
            private String prospCode;
            private String planImg;
            private Object brokerName;
            private Object jbpPremium;
            private String planType;
            private Object yibaoPremium;
            private Object isYibao;
            private int id;
            /**
             * An int, so no fractional part can be held, and values past Integer.MAX_VALUE cannot
             * be represented either.
             */
            private int amount;
            private String planName;
            /**
             * age and gender are raw ints with no range check; an unset value reads 0, the same as
             * an explicit 0.
             */
            private int age;
            private int gender;
            private Object name;
            /**
             * A plain stored int; nothing here increments it, so it changes only through
             * setViewCount.
             */
            private int viewCount;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public Object getHxPremium() {
                return hxPremium;
            }

            public void setHxPremium(Object hxPremium) {
                this.hxPremium = hxPremium;
            }

            public String getProspCode() {
                return prospCode;
            }

            public void setProspCode(String prospCode) {
                this.prospCode = prospCode;
            }

            public String getPlanImg() {
                return planImg;
            }

            public void setPlanImg(String planImg) {
                this.planImg = planImg;
            }

            public Object getBrokerName() {
                return brokerName;
            }

            public void setBrokerName(Object brokerName) {
                this.brokerName = brokerName;
            }

            public Object getJbpPremium() {
                return jbpPremium;
            }

            public void setJbpPremium(Object jbpPremium) {
                this.jbpPremium = jbpPremium;
            }

            public String getPlanType() {
                return planType;
            }

            public void setPlanType(String planType) {
                this.planType = planType;
            }

            public Object getYibaoPremium() {
                return yibaoPremium;
            }

            public void setYibaoPremium(Object yibaoPremium) {
                this.yibaoPremium = yibaoPremium;
            }

            public Object getIsYibao() {
                return isYibao;
            }

            public void setIsYibao(Object isYibao) {
                this.isYibao = isYibao;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getPlanName() {
                return planName;
            }

            public void setPlanName(String planName) {
                this.planName = planName;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public Object getName() {
                return name;
            }

            public void setName(Object name) {
                this.name = name;
            }

            public int getViewCount() {
                return viewCount;
            }

            public void setViewCount(int viewCount) {
                this.viewCount = viewCount;
            }
        }

        /**
         * Two Strings, descr and title, kept only for reading back; either stays null if never
         * set.
         */
        public static class ShareInfoBean {

            private String descr;
            private String title;

            public String getDescr() {
                return descr;
            }

            public void setDescr(String descr) {
                this.descr = descr;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
