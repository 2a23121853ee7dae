/*
 * Wraps a status code, a message and two lists of the same item type, data and result, each read
 * through its own getter. Each item has author details, a title, time, a link image and text,
 * status strings, three counters and image addresses. It hands its itemType to a
 * BaseRecyclerViewAdapterHelper multi-type adapter to choose a row layout.
 */
package cn.com.renbeto.yijiabao.ui.eva.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/** A list of dynamics (posts); likeStatus "1" liked, "2" not. */
public class DynamicListBean {
    private int code;
    private String msg;
    private List<DynamicItem> data;
    /**
     * result is a separate list from data, so a reader must know which one its response uses.
     */
    private List<DynamicItem> result;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<DynamicItem> getData() { return data; }
    public List<DynamicItem> getResult() { return result; }

    /** itemType: 1 the broker's own, 2 a link, 3 another's. */
    public static class DynamicItem implements MultiItemEntity {
        private int itemType;
        private int id;
        private String name;
        private String avatar;
        private String company;
        private String position;
        private String title;
        private String time;
        private String linkImage;
        private String linkInfo;
        private String attendStatus;
        private String likeStatus;
        private int likeCount;
        private int commentCount;
        private int transmitCount;
        private List<String> images;

        public int getItemType() { return itemType; }
        public int getId() { return id; }
        public String getName() { return name; }
        public String getAvatar() { return avatar; }
        public String getCompany() { return company; }
        public String getPosition() { return position; }
        public String getTitle() { return title; }
        public String getTime() { return time; }
        public String getLinkImage() { return linkImage; }
        public String getLinkInfo() { return linkInfo; }
        public String getAttendStatus() { return attendStatus; }
        public String getLikeStatus() { return likeStatus; }
        public void setLikeStatus(String likeStatus) { this.likeStatus = likeStatus; }
        public int getLikeCount() { return likeCount; }
        /**
         * Only the like state and the like count can be changed in place.
         */
        public void setLikeCount(int likeCount) { this.likeCount = likeCount; }
        public int getCommentCount() { return commentCount; }
        public int getTransmitCount() { return transmitCount; }
        public List<String> getImages() { return images; }
    }
}
