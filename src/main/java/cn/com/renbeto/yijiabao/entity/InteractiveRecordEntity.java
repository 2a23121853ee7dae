/*
 * Wraps code and msg around a page object whose list holds interaction rows, reached through
 * getResult().getResult(). Each row has a type, time and readLen, all strings, and a nested
 * content object with tips, name, time and count.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

/** One page of a customer's interactions; content is the item visited. */
public class InteractiveRecordEntity {
    private int code;
    private String msg;
    private ResultBeanX result;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public ResultBeanX getResult() { return result; }

    public static class ResultBeanX {
        private List<ResultBean> result;

        public List<ResultBean> getResult() { return result; }

        public static class ResultBean {
            private String type;
            private String time;
            private String readLen;
            /**
             * Reads null when unset. A row's own time and the time inside content are separate
             * fields, and count here is a string, not an int.
             */
            private ContentBean content;

            public String getType() { return type; }
            public String getTime() { return time; }
            public String getReadLen() { return readLen; }
            public ContentBean getContent() { return content; }

            public static class ContentBean {
                private String tips;
                private String name;
                private String time;
                private String count;

                public String getTips() { return tips; }
                public String getName() { return name; }
                public String getTime() { return time; }
                public String getCount() { return count; }
            }
        }
    }
}
