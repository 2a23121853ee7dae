/*
 * Turns a JSON array of messages into a list of entries ready for display: dateformatTime renders
 * crateTime as a short label stored in showTime, and isShow marks whether the time line appears.
 * fromJson drives both, parsing each element with Gson and comparing each entry's time with the
 * entry before it, so list order decides which times are hidden. The date checks use the
 * deprecated Date getters, which read fields in the default time zone.
 */
package cn.com.renbeto.yijiabao.entity;

import com.google.gson.Gson;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MessageDetailsEntity {

    private String crateTime;
    private String extId;
    private String id;
    private String log;
    private int state;
    private String title;
    private String type;
    /**
     * Overwritten by fromJson for every entry, so the default true only holds for objects built
     * elsewhere.
     */
    private boolean isShow = true;//是否显示时间
    private String showTime;//显示的时间

    /**
     * Checks in order: null or unparseable input comes back unchanged; a past year gives
     * yyyy-MM-dd HH:mm; today gives minutes-ago under one hour and 今天HH:mm after; yesterday gives
     * 昨天 plus time; a date passing isThisWeek gives its weekday; anything else this year gives
     * MM-dd HH:mm. Thirty minutes before now yields 30分钟前.
     */
    public static String dateformatTime(String time) {
        int minutes = 0;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        // Parsing with a ParsePosition returns null instead of throwing on bad text, and ignores
        // anything after the seconds.
        Date date = time == null ? null : sdf.parse(time, pos);
        if (date == null) {
            return time;
        }
        long timeMillis = date.getTime();
        // The yesterday and weekday labels sit inside this branch, so a date from last year gets
        // the full yyyy-MM-dd form even when it was the day before.
        if (isThisYear(date)) {
            SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");

            if (isToday(date)) {
                if ((minutes = minutesAgo(timeMillis)) < 60) {
                    return minutes <= 1 ? "刚刚" : minutes + "分钟前";
                } else {
                    return "今天" + hourMinuteFormat.format(date);
                }
            } else if (isYesterday(date)) {
                return "昨天 " + hourMinuteFormat.format(date);
            } else if (isThisWeek(date)) {
                String strWeek = null;
                if (date.getDay() == 1) {
                    strWeek = "周一";
                }
                if (date.getDay() == 2) {
                    strWeek = "周二";
                }
                if (date.getDay() == 3) {
                    strWeek = "周三";
                }
                if (date.getDay() == 4) {
                    strWeek = "周四";
                }
                if (date.getDay() == 5) {
                    strWeek = "周五";
                }
                if (date.getDay() == 6) {
                    strWeek = "周六";
                }
                if (date.getDay() == 0) {
                    strWeek = "周日";
                }

                return strWeek + " " + hourMinuteFormat.format(date);
            }

            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");

            return format.format(date);
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return format.format(date);

        }


    }

    private static int minutesAgo(long timeMillis) {
        long elapsed = System.currentTimeMillis() - timeMillis;

        // Integer division truncates, so 119 seconds counts as 1 minute and still shows 刚刚.
        return (int) (elapsed / 60000);
    }

    /**
     * Requires the same year and month and a day-of-month gap of 1 to 6; the weekday test reduces
     * to date.getDay() > 0, since now.getDay() cancels on both sides.
     */
    private static boolean isThisWeek(Date date) {
        Date now = new Date();
        if (date.getYear() == now.getYear() && date.getMonth() == now.getMonth()) {
            if (now.getDay() - date.getDay() < now.getDay()) {
                if (now.getDate() - date.getDate() > 0) {
                    if (now.getDate() - date.getDate() < 7) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static boolean isThisYear(Date date) {
        Date now = new Date();
        if (date.getYear() == now.getYear()) {
            return true;
        }
        return false;
    }

    private static boolean isYesterday(Date date) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -1);
        Date yesterday = c.getTime();
        if (date.getYear() == yesterday.getYear() && date.getMonth() == yesterday.getMonth() && date.getDate() == yesterday.getDate()) {
            return true;
        }
        return false;
    }

    private static boolean isToday(Date date) {
        Date now = new Date();
        if (date.getYear() == now.getYear() && date.getMonth() == now.getMonth() && date.getDate() == now.getDate()) {
            return true;
        }
        return false;
    }

    public static List<MessageDetailsEntity> fromJson(String json) {
        List<MessageDetailsEntity> records = new ArrayList<>();
        Gson gson = new Gson();
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                MessageDetailsEntity message = gson.fromJson(jsonArray.optJSONObject(i).toString(), MessageDetailsEntity.class);
                message.setShowTime(dateformatTime(message.getCrateTime()));
                // records grows by one each pass, so it is empty only at i = 0 and records.get(i -
                // 1) is always the entry just added.
                if (records.size() == 0) {
                    message.setShow(true);
                } else {
                    // The first 12 characters of yyyy-MM-dd HH:mm:ss cover the date and the tens
                    // digit of the hour: after 2018-04-16 10:05:00, both 2018-04-16 10:20:00 and
                    // 2018-04-16 13:00:00 are hidden, while a shorter or null time keeps its line.
                    if (records.get(i - 1).getCrateTime() != null && message.getCrateTime() != null
                            && message.getCrateTime().length() >= 12
                            && records.get(i - 1).getCrateTime().contains(message.getCrateTime().substring(0, 12))) {
                        message.setShow(false);
                    } else {
                        message.setShow(true);
                    }
                }
                records.add(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return records;
    }

    public String getCrateTime() {
        return crateTime;
    }

    public String getExtId() {
        return extId;
    }

    public String getId() {
        return id;
    }

    public String getLog() {
        return log;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setCrateTime(String crateTime) {
        this.crateTime = crateTime;
    }

    public void setExtId(String extId) {
        this.extId = extId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public MessageDetailsEntity setShow(boolean show) {
        isShow = show;
        return this;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }
}
