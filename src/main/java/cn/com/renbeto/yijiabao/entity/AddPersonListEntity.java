/*
 * Models one response page of added persons as three nested levels: code and msg on the outer
 * object, a ResultBeanX wrapper, then the row list. A caller reaches the rows through
 * getResult().getResult(), and either step can be null, since a field never assigned keeps Java's
 * default.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

/** One page of added persons; result holds the paging part and its result the rows. */
public class AddPersonListEntity {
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
            private String id;
            private String name;
            private String mobile;
            private String time;
            private String img;
            private String third;
            /**
             * All seven row fields are strings, so time and state arrive as text and any parsing
             * is left to the caller.
             */
            private String state;

            public String getId() { return id; }
            public String getName() { return name; }
            public String getMobile() { return mobile; }
            public String getTime() { return time; }
            public String getImg() { return img; }
            public String getThird() { return third; }
            public String getState() { return state; }
        }
    }
}
