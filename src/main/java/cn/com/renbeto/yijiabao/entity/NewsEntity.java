/*
 * Wraps code and msg around a list of article rows. Each row holds its ids, title, author and
 * images as strings, and isSystem, browseNum and shareNum as ints.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

/** A page of articles; isSystem 1 marks one written by the platform. */
public class NewsEntity {
    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String id;
        private String brokerId;
        /**
         * Reads 0 when unset, so a row that lacks this field counts as not written by the
         * platform.
         */
        private int isSystem;
        private String title;
        private String author;
        private String imageUrl;
        private String authorImage;
        /**
         * Both counts read 0 when unset.
         */
        private int browseNum;
        private int shareNum;

        public String getId() { return id; }
        public String getBrokerId() { return brokerId; }
        public int getIsSystem() { return isSystem; }
        public String getTitle() { return title; }
        public String getAuthor() { return author; }
        public String getImageUrl() { return imageUrl; }
        public String getAuthorImage() { return authorImage; }
        public int getBrowseNum() { return browseNum; }
        public int getShareNum() { return shareNum; }
    }
}
