/*
 * Wraps code and msg around a page object whose list holds poster rows. Each row has a numeric id,
 * a url, a count and an isLikes int, besides its time and name.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

/** One page of greeting posters; each row's list holds the JSON texts of those who liked it. */
public class HBListEntity {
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
            private int id;
            private String url;
            private int count;
            private String time;
            private String name;
            /**
             * Kept as an int, not a boolean; it reads 0 when unset.
             */
            private int isLikes;
            /**
             * Holds plain strings only, so the caller must parse each entry to get its fields.
             */
            private List<String> list;

            public int getId() { return id; }
            public String getUrl() { return url; }
            public int getCount() { return count; }
            public String getTime() { return time; }
            public String getName() { return name; }
            public int getIsLikes() { return isLikes; }
            public List<String> getList() { return list; }
        }
    }
}
