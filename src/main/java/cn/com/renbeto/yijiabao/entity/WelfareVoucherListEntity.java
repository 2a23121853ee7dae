/*
 * Holds a single flat list of voucher rows, each with a title, icon, url, key code, status and
 * three time strings. Status is a String, so the codes "0", "1" and "2" are matched as text, and a
 * row whose status was never assigned reads null rather than any of them.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

/** A list of welfare vouchers; status "0" unused, "1" used, "2" expired. */
public class WelfareVoucherListEntity {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String title;
        private String icon;
        private String url;
        private String keyCode;
        private String status;
        private String validStartTime;
        private String validEndTime;
        private String updateTime;

        public String getTitle() { return title; }
        public String getIcon() { return icon; }
        public String getUrl() { return url; }
        public String getKeyCode() { return keyCode; }
        public String getStatus() { return status; }
        public String getValidStartTime() { return validStartTime; }
        public String getValidEndTime() { return validEndTime; }
        public String getUpdateTime() { return updateTime; }
    }
}
