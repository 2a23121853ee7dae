/*
 * Wraps a status code, a message and one page of notices, each a like, comment or link entry.
 * Every entry names its itemType for a BaseRecyclerViewAdapterHelper multi-type adapter and
 * carries the actor's avatar, name and time, a comment author and text, and a nested Dynamic with
 * the post it concerns.
 */
package cn.com.renbeto.yijiabao.ui.eva.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/** One page of likes and comments on the broker's dynamics. */
public class LikeResult {
    private int code;
    private String msg;
    private LikeData data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public LikeData getData() { return data; }

    public static class LikeData {
        /**
         * Paging here uses currentPage, whereas EvaluationBean and MessageListResponse use pageNo.
         */
        private int currentPage;
        private int pageSize;
        private List<LikeItem> list;

        public int getCurrentPage() { return currentPage; }
        public int getPageSize() { return pageSize; }
        public List<LikeItem> getList() { return list; }

        /** itemType: 1 a like of a dynamic, 2 a comment, 3 a link. */
        public static class LikeItem implements MultiItemEntity {
            private int itemType;
            private String avatar;
            private String likerName;
            private String time;
            private String commentName;
            private String commentContent;
            /**
             * Holds the post itself, with its author details, time, text and images; neither
             * LikeItem nor Dynamic holds an id.
             */
            private Dynamic dynamic;

            public int getItemType() { return itemType; }
            public String getAvatar() { return avatar; }
            public String getLikerName() { return likerName; }
            public String getTime() { return time; }
            public String getCommentName() { return commentName; }
            public String getCommentContent() { return commentContent; }
            public Dynamic getDynamic() { return dynamic; }

            public static class Dynamic {
                private String avatar;
                private String name;
                private String company;
                private String position;
                private String time;
                private String content;
                /**
                 * images is one string, not a list.
                 */
                private String images;

                public String getAvatar() { return avatar; }
                public String getName() { return name; }
                public String getCompany() { return company; }
                public String getPosition() { return position; }
                public String getTime() { return time; }
                public String getContent() { return content; }
                public String getImages() { return images; }
            }
        }
    }
}
