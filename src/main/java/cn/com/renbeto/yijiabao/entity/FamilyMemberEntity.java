/*
 * Models a response with an int code, a message and one ResultBean, which pairs a single customer
 * record (CustomerBean) with a list of family members (FamilyBean). Every class is a plain mutable
 * holder: getters return the stored field and setters overwrite it without checks, so nested
 * objects and lists are shared by reference with callers. Numeric fields declared as int read 0
 * when never set, while the Integer age fields read null, which matters to any caller that unboxes
 * them.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

public class FamilyMemberEntity {

    /**
     * Read back unchanged by getCode; no value is given a meaning inside this class.
     */
    private int code;
    private String msg;
    /**
     * Null until setResult runs, so getResult().getCustomer() throws NullPointerException on an
     * object that was never filled.
     */
    private ResultBean result;

    public int getCode()

    {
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
         * Null until setCustomer runs; getCustomer hands back this same object, so edits made
         * through it change this record.
         */
        private CustomerBean customer;
        /**
         * The same list object passed to setFamily is returned by getFamily; it may be null or
         * empty and is not copied.
         */
        private List<FamilyBean> family;

        public CustomerBean getCustomer() {
            return customer;
        }

        public List<FamilyBean> getFamily() {
            return family;
        }

        public void setCustomer(CustomerBean customer) {
            this.customer = customer;
        }

        public void setFamily(List<FamilyBean> family) {
            this.family = family;
        }

        /**
         * One customer's profile. Fields keep their spellings (coustomerType, eamil, webchatName)
         * as they stand, and the getter and setter names follow those spellings exactly.
         */
        public static class CustomerBean {

            private String address;
            /**
             * A boxed Integer, unlike height and weight, so an unset age is null rather than 0;
             * assigning getAge() to an int throws NullPointerException in that case.
             */
            private Integer age;
            private String bankAccount;
            private String bankName;
            private String birthday;
            private int coustomerType;
            private String createId;
            private String createTime;
            private String customerId;
            /**
             * The int fields such as dataSource, gender, height and weight default to 0, so an
             * unset value cannot be told apart from a stored 0.
             */
            private int dataSource;
            private String eamil;
            private int gender;
            private String headImg;
            private int height;
            private String incode;
            /**
             * Held as a String, not a boolean, so any check on it compares text.
             */
            private String isDel;
            private String mobile;
            private String name;
            private String pinCodes;
            /**
             * Kept separately from customerId; the class sets and returns each one independently
             * and never derives one from the other.
             */
            private String pkPersonCustomerId;
            private String remark;
            private String updateId;
            private String updateTime;
            private String webchatName;
            private int weight;

            public String getAddress() {
                return address;
            }

            public Integer getAge() {
                return age;
            }

            public String getBankAccount() {
                return bankAccount;
            }

            public String getBankName() {
                return bankName;
            }

            public String getBirthday() {
                return birthday;
            }

            public int getCoustomerType() {
                return coustomerType;
            }

            public String getCreateId() {
                return createId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCustomerId() {
                return customerId;
            }

            public int getDataSource() {
                return dataSource;
            }

            public String getEamil() {
                return eamil;
            }

            public int getGender() {
                return gender;
            }

            public String getHeadImg() {
                return headImg;
            }

            public int getHeight() {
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

            public String getPinCodes() {
                return pinCodes;
            }

            public String getPkPersonCustomerId() {
                return pkPersonCustomerId;
            }

            public String getRemark() {
                return remark;
            }

            public String getUpdateId() {
                return updateId;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getWebchatName() {
                return webchatName;
            }

            public int getWeight() {
                return weight;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setAge(Integer age) {
                this.age = age;
            }

            public void setBankAccount(String bankAccount) {
                this.bankAccount = bankAccount;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setCoustomerType(int coustomerType) {
                this.coustomerType = coustomerType;
            }

            public void setCreateId(String createId) {
                this.createId = createId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCustomerId(String customerId) {
                this.customerId = customerId;
            }

            public void setDataSource(int dataSource) {
                this.dataSource = dataSource;
            }

            public void setEamil(String eamil) {
                this.eamil = eamil;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public void setHeight(int height) {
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

            public void setPinCodes(String pinCodes) {
                this.pinCodes = pinCodes;
            }

            public void setPkPersonCustomerId(String pkPersonCustomerId) {
                this.pkPersonCustomerId = pkPersonCustomerId;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setUpdateId(String updateId) {
                this.updateId = updateId;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setWebchatName(String webchatName) {
                this.webchatName = webchatName;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }
        }

        /**
         * One family member row. It has a customerId like CustomerBean, but nothing in these
         * classes links a FamilyBean to the customer object.
         */
        public static class FamilyBean {

            /**
             * An Integer as in CustomerBean, so the same rule applies: unset means null, and
             * unboxing it throws.
             */
            private Integer age;
            private String customerId;
            /**
             * An int that defaults to 0 when never set; the class attaches no meaning to its
             * values.
             */
            private int gender;
            /**
             * A String id, unlike the int ids in the other entities of this package, so
             * comparisons need equals rather than ==.
             */
            private String id;
            private String name;
            private String relation;
            /**
             * Spelled weChatName here but webchatName in CustomerBean, so the getters differ too:
             * getWeChatName versus getWebchatName.
             */
            private String weChatName;

            public Integer getAge() {
                return age;
            }

            public String getCustomerId() {
                return customerId;
            }

            public int getGender() {
                return gender;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getRelation() {
                return relation;
            }

            public String getWeChatName() {
                return weChatName;
            }


            public void setAge(Integer age) {
                this.age = age;
            }

            public void setCustomerId(String customerId) {
                this.customerId = customerId;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRelation(String relation) {
                this.relation = relation;
            }

            public void setWeChatName(String weChatName) {
                this.weChatName = weChatName;
            }
        }
    }
}
