/*
 * Holds a status code, a message and a nested result that groups one customer record with two
 * lists: dynamic entries and communication records. ResultBean owns the CustomerBean and both
 * lists, and each nested class is a static holder of private fields behind getter and setter pairs
 * with no logic. Nothing is validated or computed, so ints that were never set read 0, and Strings
 * and Lists read null. Callers reach the data through getResult, then getCustomer, getCusDynamic
 * or getCommRecordList, and each step can yield null.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

public class CustomerDetailEntity {

    /**
     * Primitive int, so a missing code reads as 0 and cannot be distinguished from a 0 that was
     * set.
     */
    private int code;
    private String msg;
    /**
     * Null until setResult runs; the getter returns the stored object itself, not a copy.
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
     * Static nested class with no link to the outer instance, so it can be created and passed
     * around alone.
     */
    public static class ResultBean {

        private CustomerBean customer;
        /**
         * Both lists are stored and returned by reference: a caller that modifies the list from
         * getCusDynamic or getCommRecordList modifies what this object holds, and a null list
         * stays null rather than being replaced by an empty one.
         */
        private List<CusDynamicBean> cusDynamic;
        private List<CommRecordListBean> commRecordList;

        public CustomerBean getCustomer() {
            return customer;
        }

        public List<CusDynamicBean> getCusDynamic() {
            return cusDynamic;
        }

        public List<CommRecordListBean> getCommRecordList() {
            return commRecordList;
        }

        public void setCustomer(CustomerBean customer) {
            this.customer = customer;
        }

        public void setCusDynamic(List<CusDynamicBean> cusDynamic) {
            this.cusDynamic = cusDynamic;
        }

        public void setCommRecordList(List<CommRecordListBean> commRecordList) {
            this.commRecordList = commRecordList;
        }

        /**
         * Flat customer record; most values, including height, weight, birthday and the create and
         * update times, are kept as raw Strings with no parsing, so any format check or conversion
         * belongs to the caller.
         */
        public static class CustomerBean {

            private String customerId;
            private String webchatName;
            /**
             * Type, source and gender are ints and default to 0 when unset; no range or
             * allowed-value check is made.
             */
            private int coustomerType;
            private int dataSource;
            private String address;
            private String bankAccount;
            /**
             * age is an int here while CustomerInfoEntity.ResultBean keeps age as a String, so
             * values moved between the two classes need an explicit conversion.
             */
            private int age;
            /**
             * Names such as eamil and coustomerType are kept exactly as written; renaming a field
             * changes the getter and setter names that every caller uses.
             */
            private String eamil;
            private int gender;
            /**
             * height is a String here but an int in CustomerInfoEntity.ResultBean, and weight
             * likewise; copying one into the other needs parsing, and Integer.parseInt throws
             * NumberFormatException on text such as "170cm".
             */
            private String height;
            private String incode;
            /**
             * isDel is a String in this class but an int in CustomerInfoEntity.ResultBean, so
             * checks against it here compare Strings with equals, not ints with ==.
             */
            private String isDel;
            private String mobile;
            private String name;
            private String openId;
            private String pinCodes;
            private String weight;
            private String remark;
            private String bankName;
            private String birthday;
            private String createId;
            private String createTime;
            private String headImg;
            /**
             * pkPersonCustomerId is a String here and an int in CustomerInfoEntity.ResultBean; it
             * sits beside customerId as a separate value, and this class does not keep the two in
             * step.
             */
            private String pkPersonCustomerId;
            /**
             * state, createId and updateId are free Strings, and no set of allowed values is
             * enforced.
             */
            private String state;
            private String updateId;
            private String updateTime;

            public String getCustomerId() {
                return customerId;
            }

            public String getWebchatName() {
                return webchatName;
            }

            public int getCoustomerType() {
                return coustomerType;
            }

            public int getDataSource() {
                return dataSource;
            }

            public String getAddress() {
                return address;
            }

            public String getBankAccount() {
                return bankAccount;
            }

            public int getAge() {
                return age;
            }

            public String getEamil() {
                return eamil;
            }

            public int getGender() {
                return gender;
            }

            public String getHeight() {
                return height;
            }

            public String getIncode() {
                return incode;
            }

            public String getIsDel() {
                return isDel;
            }

            public String getMobile() {
                return mobile;
            }

            public String getName() {
                return name;
            }

            public String getOpenId() {
                return openId;
            }

            public String getPinCodes() {
                return pinCodes;
            }

            public String getWeight() {
                return weight;
            }

            public String getRemark() {
                return remark;
            }

            public String getBankName() {
                return bankName;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getCreateId() {
                return createId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getPkPersonCustomerId() {
                return pkPersonCustomerId;
            }

            public String getState() {
                return state;
            }

            public String getUpdateId() {
                return updateId;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setCustomerId(String customerId) {
                this.customerId = customerId;
            }

            public void setWebchatName(String webchatName) {
                this.webchatName = webchatName;
            }

            public void setCoustomerType(int coustomerType) {
                this.coustomerType = coustomerType;
            }

            public void setDataSource(int dataSource) {
                this.dataSource = dataSource;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setBankAccount(String bankAccount) {
                this.bankAccount = bankAccount;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public void setEamil(String eamil) {
                this.eamil = eamil;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public void setIncode(String incode) {
                this.incode = incode;
            }

            public void setIsDel(String isDel) {
                this.isDel = isDel;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOpenId(String openId) {
                this.openId = openId;
            }

            public void setPinCodes(String pinCodes) {
                this.pinCodes = pinCodes;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setCreateId(String createId) {
                this.createId = createId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public void setPkPersonCustomerId(String pkPersonCustomerId) {
                this.pkPersonCustomerId = pkPersonCustomerId;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setUpdateId(String updateId) {
                this.updateId = updateId;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }

        /**
         * One entry of cusDynamic; type and insType are ints whose values are not interpreted
         * here, while readLen, time and the code fields are Strings stored as given.
         */
        public static class CusDynamicBean {

            private int insType;
            private String shareImg;
            private String id;
            private String title;
            private String time;
            private int type;
            /**
             * readLen is a String, so any numeric use, such as adding lengths together, needs the
             * caller to parse it first.
             */
            private String readLen;
            private String prospCode;
            private String log;
            private String insCode;
            private String subTitle;

            public int getInsType() {
                return insType;
            }

            public String getShareImg() {
                return shareImg;
            }

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getTime() {
                return time;
            }

            public int getType() {
                return type;
            }

            public String getReadLen() {
                return readLen;
            }

            public String getProspCode() {
                return prospCode;
            }

            public String getLog() {
                return log;
            }

            public String getInsCode() {
                return insCode;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public void setInsType(int insType) {
                this.insType = insType;
            }

            public void setShareImg(String shareImg) {
                this.shareImg = shareImg;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setReadLen(String readLen) {
                this.readLen = readLen;
            }

            public void setProspCode(String prospCode) {
                this.prospCode = prospCode;
            }

            public void setLog(String log) {
                this.log = log;
            }

            public void setInsCode(String insCode) {
                this.insCode = insCode;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }
        }

        /**
         * One entry of commRecordList; unlike the other ids in this file, id here is an int, so it
         * defaults to 0 when unset and cannot be null.
         */
        public static class CommRecordListBean {

            private String place;
            private int id;
            /**
             * time is a String with no format enforced; if entries are sorted by it the comparison
             * is by characters, so "9" sorts after "10".
             */
            private String time;

            public String getPlace() {
                return place;
            }

            public int getId() {
                return id;
            }

            public String getTime() {
                return time;
            }

            public void setPlace(String place) {
                this.place = place;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
