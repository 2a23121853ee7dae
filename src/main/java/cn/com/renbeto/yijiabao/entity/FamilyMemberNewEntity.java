/*
 * Only the nested ResultBean holds data, and the outer class declares no fields. Each member row
 * carries identity strings, a rate code and a check flag.
 */
package cn.com.renbeto.yijiabao.entity;

/** Family members of a customer; rate is the relation ("A" is the customer himself). */
public class FamilyMemberNewEntity {
    public static class ResultBean {
        private int id;
        private String name;
        private String mobile;
        private String sex;
        private String birthday;
        private String certiCode;
        private String rate;
        /**
         * The only mutable field: it starts false and changes only through setCheck, so each row
         * keeps its own flag apart from the member data.
         */
        private boolean check;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getMobile() { return mobile; }
        public String getSex() { return sex; }
        public String getBirthday() { return birthday; }
        public String getCertiCode() { return certiCode; }
        public String getRate() { return rate; }
        public boolean isCheck() { return check; }
        public void setCheck(boolean check) { this.check = check; }
    }
}
