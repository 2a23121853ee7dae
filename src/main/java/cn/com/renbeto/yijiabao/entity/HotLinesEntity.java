/*
 * Holds a status code, a message and a ResultBean made of a title and a list of HotlinesBean
 * entries, each pairing an agent string with a phone string. It has the same envelope shape as
 * HomeInfoEntity2 but its own ResultBean type, so the two are not interchangeable.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

public class HotLinesEntity {

    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String title;
        /**
         * Null until setHotlines is called. setHotlines stores the caller's list reference, so
         * later edits to that list show through getHotlines.
         */
        private List<HotlinesBean> hotlines;

        public List<HotlinesBean> getHotlines() {
            return hotlines;
        }

        public String getTitle() {
            return title;
        }

        public void setHotlines(List<HotlinesBean> hotlines) {
            this.hotlines = hotlines;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public static class HotlinesBean {

            private String agent;
            /**
             * A String, so leading zeros and separators are kept exactly as given.
             */
            private String phone;

            public String getAgent() {
                return agent;
            }

            public String getPhone() {
                return phone;
            }

            public void setAgent(String agent) {
                this.agent = agent;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }
    }
}
