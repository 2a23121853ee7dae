/*
 * Holds a status code, a message and one flat customer record as result, with no nested lists.
 * Every member is a private field behind a plain getter and setter, and nothing is checked or
 * derived, so unset ints read 0 and unset Strings read null. The record has many of the same field
 * names as CustomerDetailEntity's CustomerBean, but several have different types, so the two
 * cannot be copied field by field without conversion.
 */
package cn.com.renbeto.yijiabao.entity;

public class CustomerInfoEntity {

    private int code;
    private String msg;
    /**
     * Null until setResult is called; getResult returns the stored instance, so edits made through
     * it change this object.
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
     * Static nested class with no reference to the outer object, so it can be built and used
     * alone.
     */
    public static class ResultBean {

        private String address;
        private String bankAccount;
        /**
         * age is a String here, while height, weight, isDel and pkPersonCustomerId are ints; in
         * CustomerDetailEntity's CustomerBean these types are the other way round, so copying a
         * height of "170" from there needs Integer.parseInt, which throws NumberFormatException on
         * text like "170cm".
         */
        private String age;
        /**
         * Names such as eamil and coustomerType are kept exactly as written, because renaming a
         * field changes the getter and setter names callers depend on.
         */
        private String eamil;
        private int gender;
        /**
         * As ints, height and weight read 0 when unset, which cannot be told apart from a stored
         * 0.
         */
        private int height;
        private String incode;
        /**
         * isDel is an int here, so it is compared with == rather than equals, and this class does
         * not interpret its values.
         */
        private int isDel;
        private String mobile;
        private String name;
        private String pinCodes;
        private int weight;
        private String remark;
        private String bankName;
        /**
         * birthday and the create and update times are raw Strings; no date format is parsed or
         * checked here.
         */
        private String birthday;
        private String createId;
        private String createTime;
        private String headImg;
        /**
         * pkPersonCustomerId is an int and customerId a String; they are separate fields, and this
         * class does not keep them in step.
         */
        private int pkPersonCustomerId;
        private String updateId;
        private String updateTime;
        private String customerId;
        private String webchatName;
        private int coustomerType;
        private int dataSource;
        private String openId;

        public String getAddress() {
            return address;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public String getAge() {
            return age;
        }

        public String getEamil() {
            return eamil;
        }

        public int getGender() {
            return gender;
        }

        public int getHeight() {
            return height;
        }

        public String getIncode() {
            return incode;
        }

        public int getIsDel() {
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

        public int getWeight() {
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

        public int getPkPersonCustomerId() {
            return pkPersonCustomerId;
        }

        public String getUpdateId() {
            return updateId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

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

        public String getOpenId() {
            return openId;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setEamil(String eamil) {
            this.eamil = eamil;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setIncode(String incode) {
            this.incode = incode;
        }

        public void setIsDel(int isDel) {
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

        public void setWeight(int weight) {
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

        public void setPkPersonCustomerId(int pkPersonCustomerId) {
            this.pkPersonCustomerId = pkPersonCustomerId;
        }

        public void setUpdateId(String updateId) {
            this.updateId = updateId;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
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

        public void setOpenId(String openId) {
            this.openId = openId;
        }
    }
}
