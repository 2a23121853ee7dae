/*
 * Wraps code and msg around one result that pairs the article's info with a list of its readers.
 * Info holds id, title, subtitle and imageUrl. Each reader row holds a customerId, an int state,
 * and strings for time, name, place, read length, phone model and head image.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

/** Who read an article (list) and the article itself (info). */
public class NewsReadEntity {
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private InfoBean info;
        private List<ListBean> list;

        public InfoBean getInfo() { return info; }
        public List<ListBean> getList() { return list; }

        public static class InfoBean {
            private String id;
            private String title;
            private String subtitle;
            private String imageUrl;

            public String getId() { return id; }
            public String getTitle() { return title; }
            public String getSubtitle() { return subtitle; }
            public String getImageUrl() { return imageUrl; }
        }

        public static class ListBean {
            private String customerId;
            /**
             * The only int in a reader row; it reads 0 when unset.
             */
            private int state;
            private String createTime;
            private String webchatName;
            private String loaction;
            /**
             * Read length is kept as a string, so it must be parsed before any sum or comparison.
             */
            private String readLen;
            private String phoneModel;
            private String headImg;

            public String getCustomerId() { return customerId; }
            public int getState() { return state; }
            public String getCreateTime() { return createTime; }
            public String getWebchatName() { return webchatName; }
            public String getLoaction() { return loaction; }
            public String getReadLen() { return readLen; }
            public String getPhoneModel() { return phoneModel; }
            public String getHeadImg() { return headImg; }
        }
    }
}
