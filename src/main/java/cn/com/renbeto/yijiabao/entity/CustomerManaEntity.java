/*
 * Holds a status code, a message and a summary result made of four int counts, a head image and
 * name, and two lists: birthday reminders and holidays. Each class is a static holder of private
 * fields behind getter and setter pairs with no logic, so unset ints read 0 and unset Strings and
 * Lists read null. Callers go from getResult to the counts or to getBirthdayRemind and
 * getHolidays, and each of these steps can yield null.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

public class CustomerManaEntity {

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

    public static class ResultBean {

        /**
         * The four counts are plain ints with no link to the list sizes; birthdayOfTheCusNum is
         * not derived from birthdayRemind, so the two can disagree.
         */
        private int allCusNum;
        private int birthdayOfTheCusNum;
        private int boughtCusNum;
        private int interactiveCusNum;
        private String headImg;
        private String name;
        /**
         * Both lists are passed through by reference, so changes to a returned list change this
         * object, and a null list is kept as null.
         */
        private List<BirthdayRemindBean> birthdayRemind;
        private List<HolidaysBean> holidays;

        public int getAllCusNum() {
            return allCusNum;
        }

        public int getBirthdayOfTheCusNum() {
            return birthdayOfTheCusNum;
        }

        public int getBoughtCusNum() {
            return boughtCusNum;
        }

        public int getInteractiveCusNum() {
            return interactiveCusNum;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getName() {
            return name;
        }

        public List<BirthdayRemindBean> getBirthdayRemind() {
            return birthdayRemind;
        }

        public List<HolidaysBean> getHolidays() {
            return holidays;
        }

        public void setAllCusNum(int allCusNum) {
            this.allCusNum = allCusNum;
        }

        public void setBirthdayOfTheCusNum(int birthdayOfTheCusNum) {
            this.birthdayOfTheCusNum = birthdayOfTheCusNum;
        }

        public void setBoughtCusNum(int boughtCusNum) {
            this.boughtCusNum = boughtCusNum;
        }

        public void setInteractiveCusNum(int interactiveCusNum) {
            this.interactiveCusNum = interactiveCusNum;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setBirthdayRemind(List<BirthdayRemindBean> birthdayRemind) {
            this.birthdayRemind = birthdayRemind;
        }

        public void setHolidays(List<HolidaysBean> holidays) {
            this.holidays = holidays;
        }

        /**
         * One holiday entry; daysLeft is an int, so it defaults to 0 when unset, while holidayDate
         * and holiday are Strings stored as given.
         */
        public static class HolidaysBean {

            private String holidayDate;
            private int daysLeft;
            private String holiday;

            public String getHolidayDate() {
                return holidayDate;
            }

            public int getDaysLeft() {
                return daysLeft;
            }

            public String getHoliday() {
                return holiday;
            }

            public void setHolidayDate(String holidayDate) {
                this.holidayDate = holidayDate;
            }

            public void setDaysLeft(int daysLeft) {
                this.daysLeft = daysLeft;
            }

            public void setHoliday(String holiday) {
                this.holiday = holiday;
            }
        }

        /**
         * One birthday reminder; unlike HolidaysBean.daysLeft, days here is a String, so
         * arithmetic or sorting on it needs parsing first, and text order puts "10" before "9".
         */
        public static class BirthdayRemindBean {

            private String cid;
            private String days;
            private String birthday;
            private String img;
            /**
             * isSendBirthdayBlessing is a String rather than a boolean, so checks on it compare
             * text with equals; null is the default when unset, so a call like
             * getIsSendBirthdayBlessing().equals(x) throws NullPointerException.
             */
            private String isSendBirthdayBlessing;
            private String name;
            private String lastContactDate;
            private String notContactedDays;

            public String getCid() {
                return cid;
            }

            public String getDays() {
                return days;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getImg() {
                return img;
            }

            public String getIsSendBirthdayBlessing() {
                return isSendBirthdayBlessing;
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

            public void setDays(String days) {
                this.days = days;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setIsSendBirthdayBlessing(String isSendBirthdayBlessing) {
                this.isSendBirthdayBlessing = isSendBirthdayBlessing;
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
}
