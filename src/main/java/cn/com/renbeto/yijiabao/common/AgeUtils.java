/*
 * Returns the whole years from a birth date to now. It subtracts the calendar years, takes one off
 * if this year's month and day are still ahead, and never returns less than zero.
 */
package cn.com.renbeto.yijiabao.common;

import java.util.Calendar;
import java.util.Date;

public class AgeUtils {

    public static int getAge(Date birthDay) {
        Calendar cal = Calendar.getInstance();
        Calendar dob = Calendar.getInstance();
        dob.setTime(birthDay);
        int year = cal.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        year = year < 0 ? 0 : year;
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        int birthDayMonth = dob.get(Calendar.MONTH);
        int birthDayDay = dob.get(Calendar.DATE);
        // For someone born 15 June 2000 and checked on 10 June 2024, the year difference of 24
        // becomes 23.
        if (month < birthDayMonth || month == birthDayMonth && day < birthDayDay) {
            year--;
        }
        return year < 0 ? 0 : year;
    }
}
