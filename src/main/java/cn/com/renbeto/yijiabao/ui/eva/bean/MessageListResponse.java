/*
 * Wraps a status code, a message and one page of system messages, each with a title, text and
 * time, along with the page number and size.
 */
package cn.com.renbeto.yijiabao.ui.eva.bean;

import java.util.List;

/** One page of system messages. */
public class MessageListResponse {
    private int code;
    private String msg;
    private MessageListData data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public MessageListData getData() { return data; }

    public static class MessageListData {
        private int pageNo;
        private int pageSize;
        private List<MessageItem> list;

        public int getPageNo() { return pageNo; }
        public int getPageSize() { return pageSize; }
        public List<MessageItem> getList() { return list; }

        public static class MessageItem {
            private String title;
            private String content;
            /**
             * time is kept as text; nothing here parses or orders it.
             */
            private String time;

            public String getTitle() { return title; }
            public String getContent() { return content; }
            public String getTime() { return time; }
        }
    }
}
