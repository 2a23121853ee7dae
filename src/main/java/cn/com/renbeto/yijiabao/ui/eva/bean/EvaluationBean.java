/*
 * Wraps a status code, a message and one page of comments: the total count, the page number and
 * size, and the comments themselves. Each comment has an id, an author id, an avatar, a nickname,
 * a date, text, a type and the name of the user it replies to.
 */
package cn.com.renbeto.yijiabao.ui.eva.bean;

import java.util.List;

/** One page of comments on a dynamic. */
public class EvaluationBean {
    private int code;
    private String msg;
    private EvaluationDetailBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public EvaluationDetailBean getData() { return data; }

    public static class EvaluationDetailBean {
        private int total;
        private int pageNo;
        private int pageSize;
        /**
         * total, pageNo and pageSize come as received; nothing here works out whether more pages
         * remain.
         */
        private List<EvaluationItemBean> list;

        public int getTotal() { return total; }
        public int getPageNo() { return pageNo; }
        public int getPageSize() { return pageSize; }
        public List<EvaluationItemBean> getList() { return list; }

        public static class EvaluationItemBean {
            private int id;
            /**
             * userId is a string while id is an int.
             */
            private String userId;
            private String photo;
            private String nickname;
            private String date;
            private String content;
            private String type;
            private String replyUserName;

            public int getId() { return id; }
            public String getUserId() { return userId; }
            public String getPhoto() { return photo; }
            public String getNickname() { return nickname; }
            public String getDate() { return date; }
            public String getContent() { return content; }
            public String getType() { return type; }
            public String getReplyUserName() { return replyUserName; }
        }
    }
}
