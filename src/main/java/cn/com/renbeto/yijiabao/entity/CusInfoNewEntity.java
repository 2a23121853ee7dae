/*
 * Only the nested static ResultBean holds data, and the outer class declares no fields, so
 * ResultBean is used on its own without an outer instance. Its strings hold identity and contact
 * details and its ints hold measures and counts.
 */
package cn.com.renbeto.yijiabao.entity;

/** One customer's full information. */
public class CusInfoNewEntity {
    public static class ResultBean {
        private String name;
        private String nickName;
        private String sex;
        private String birthday;
        private String mobile;
        private String email;
        private String certiCode;
        private String remark;
        private String img;
        /**
         * Income, height and weight are ints, so each reads 0 when unset and none can hold a
         * fraction.
         */
        private int income;
        private int height;
        private int weight;
        /**
         * These counts read 0 when unset, the same as a real count of none.
         */
        private int certiCount;
        private int addressCount;
        private int bankCount;

        public String getName() { return name; }
        public String getNickName() { return nickName; }
        public String getSex() { return sex; }
        public String getBirthday() { return birthday; }
        public String getMobile() { return mobile; }
        public String getEmail() { return email; }
        public String getCertiCode() { return certiCode; }
        public String getRemark() { return remark; }
        public String getImg() { return img; }
        public int getIncome() { return income; }
        public int getHeight() { return height; }
        public int getWeight() { return weight; }
        public int getCertiCount() { return certiCount; }
        public int getAddressCount() { return addressCount; }
        public int getBankCount() { return bankCount; }
    }
}
