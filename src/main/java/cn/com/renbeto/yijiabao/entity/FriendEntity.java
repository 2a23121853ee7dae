/*
 * Wraps code and msg around a page object whose list holds the posts, reached through
 * getResult().getResult(). Each post keeps its author's name and image, its text, a share count
 * and a list of image strings.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

/** One page of shareable posts, each with its text and images. */
public class FriendEntity {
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
            private String userName;
            private String userImg;
            private String content;
            /**
             * An int, so it reads 0 both when unset and when never shared.
             */
            private int shareTimes;
            /**
             * Reads null when unset; null and an empty list are different cases, so a caller must
             * check for both.
             */
            private List<String> contentImgs;

            public String getId() { return id; }
            public String getUserName() { return userName; }
            public String getUserImg() { return userImg; }
            public String getContent() { return content; }
            public int getShareTimes() { return shareTimes; }
            public List<String> getContentImgs() { return contentImgs; }
        }
    }
}
