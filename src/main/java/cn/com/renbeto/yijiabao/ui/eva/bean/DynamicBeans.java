/*
 * Wraps a status code, a message and a list of feed items. Each item carries author details, text,
 * time, two status strings, three counters and image addresses. It also reports its itemType to a
 * BaseRecyclerViewAdapterHelper multi-type adapter, which picks a row layout by that value.
 */
package cn.com.renbeto.yijiabao.ui.eva.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/** A list of dynamics of those the broker follows. */
public class DynamicBeans {
    private int code;
    private String msg;
    private List<DynamicItem> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<DynamicItem> getData() { return data; }

    /** itemType: 1 the broker's own, 2 a link, 3 another's. */
    public static class DynamicItem implements MultiItemEntity {
        private int itemType;
        private int id;
        private int dynamicId;
        private String name;
        private String avatar;
        private String company;
        private String jobTitle;
        private String time;
        private String content;
        private String attendStatus;
        private String likeStatus;
        private int likeCount;
        private int commentCount;
        private int transmitCount;
        /**
         * Holds one address per element, unlike DynamicDetailResponse, which keeps its photos in a
         * single string.
         */
        private List<String> imageUrls;

        public int getItemType() { return itemType; }
        public int getId() { return id; }
        public int getDynamicId() { return dynamicId; }
        public String getName() { return name; }
        public String getAvatar() { return avatar; }
        public String getCompany() { return company; }
        public String getJobTitle() { return jobTitle; }
        public String getTime() { return time; }
        public String getContent() { return content; }
        public String getAttendStatus() { return attendStatus; }
        public String getLikeStatus() { return likeStatus; }
        /**
         * likeStatus and likeCount are the only writable fields, so a local like change must
         * update both together; the comment and forward counters stay as received.
         */
        public void setLikeStatus(String likeStatus) { this.likeStatus = likeStatus; }
        public int getLikeCount() { return likeCount; }
        public void setLikeCount(int likeCount) { this.likeCount = likeCount; }
        public int getCommentCount() { return commentCount; }
        public int getTransmitCount() { return transmitCount; }
        public List<String> getImageUrls() { return imageUrls; }
    }
}
