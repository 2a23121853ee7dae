/*
 * Wraps a status code, a message and a single post: the author's avatar, name, company and title,
 * the date, the like and share counts, the photos and the text.
 */
package cn.com.renbeto.yijiabao.ui.eva.bean;

/** One dynamic in full; isPraise "1" liked, "2" not. */
public class DynamicDetailResponse {
    private int code;
    private String msg;
    private DynamicDetailData data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DynamicDetailData getData() { return data; }

    public static class DynamicDetailData {
        private int id;
        private String isPraise;
        private String headUrl;
        private String userName;
        private String company;
        private String jobTitle;
        private String createDate;
        /**
         * The counts are strings here, so any local change to them needs parsing and then
         * formatting back.
         */
        private String praiseNum;
        private String shareNum;
        /**
         * All photos sit in one string, not in a list.
         */
        private String photos;
        private String content;

        public int getId() { return id; }
        public String getIsPraise() { return isPraise; }
        /**
         * isPraise is the only writable field; the like count does not follow it.
         */
        public void setIsPraise(String isPraise) { this.isPraise = isPraise; }
        public String getHeadUrl() { return headUrl; }
        public String getUserName() { return userName; }
        public String getCompany() { return company; }
        public String getJobTitle() { return jobTitle; }
        public String getCreateDate() { return createDate; }
        public String getPraiseNum() { return praiseNum; }
        public String getShareNum() { return shareNum; }
        public String getPhotos() { return photos; }
        public String getContent() { return content; }
    }
}
