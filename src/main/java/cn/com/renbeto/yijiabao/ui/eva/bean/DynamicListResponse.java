/*
 * Wraps a status code, a message and a data object whose list holds feed items, one level deeper
 * than in DynamicListBean. Each item carries author details, text, time and images, two separate
 * pairs of state and count (praise and like), and comment and forward counts. It gives its
 * itemType to a BaseRecyclerViewAdapterHelper multi-type adapter.
 */
package cn.com.renbeto.yijiabao.ui.eva.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/** One page of the broker's own dynamics; praiseStatus and likeStatus "1" liked, "2" not. */
public class DynamicListResponse {
    private int code;
    private String msg;
    private DynamicData data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DynamicData getData() { return data; }

    public static class DynamicData {
        /**
         * Reached through getData().getList(); both getters return the fields as held, with no
         * empty default.
         */
        private List<DynamicItem> list;

        public List<DynamicItem> getList() { return list; }

        /** itemType: 1 the broker's own, 2 a link, 3 another's. */
        public static class DynamicItem implements MultiItemEntity {
            private int itemType;
            private int id;
            private int dynamicId;
            private String name;
            private String avatar;
            private String company;
            private String position;
            private String time;
            private String content;
            private String attendStatus;
            /**
             * praiseStatus/praiseCount and likeStatus/likeCount are independent fields: changing
             * one pair leaves the other as it was, so code must update the pair that its view
             * shows.
             */
            private String praiseStatus;
            private int praiseCount;
            private String likeStatus;
            private int likeCount;
            private int commentCount;
            private int transmitCount;
            /**
             * images is a list here, with one address per element.
             */
            private List<String> images;

            public int getItemType() { return itemType; }
            public int getId() { return id; }
            public int getDynamicId() { return dynamicId; }
            public String getName() { return name; }
            public String getAvatar() { return avatar; }
            public String getCompany() { return company; }
            public String getPosition() { return position; }
            public String getTime() { return time; }
            public String getContent() { return content; }
            public String getAttendStatus() { return attendStatus; }
            public String getPraiseStatus() { return praiseStatus; }
            public void setPraiseStatus(String praiseStatus) { this.praiseStatus = praiseStatus; }
            public int getPraiseCount() { return praiseCount; }
            public void setPraiseCount(int praiseCount) { this.praiseCount = praiseCount; }
            public String getLikeStatus() { return likeStatus; }
            public void setLikeStatus(String likeStatus) { this.likeStatus = likeStatus; }
            public int getLikeCount() { return likeCount; }
            public void setLikeCount(int likeCount) { this.likeCount = likeCount; }
            public int getCommentCount() { return commentCount; }
            public int getTransmitCount() { return transmitCount; }
            public List<String> getImages() { return images; }
        }
    }
}
