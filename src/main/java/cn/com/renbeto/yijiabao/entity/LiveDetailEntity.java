/*
 * Reply for live items: a status code and message wrap a list of ResultBean entries, each
 * describing one item by channel, cover image, date, live flags, viewer figure, name and type. All
 * members are plain fields with getters and setters; nothing is computed or checked.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

public class LiveDetailEntity {
    /**
     * code : 0
     * msg : 请求成功
     */

    private int code;
    private String msg;
    /**
     * Null when never set; callers must treat a missing list and an empty list as different
     * states.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * channelId : 1001
         * date : 2018-04-16
         * id : 15
         * isLive : 1
         * liveStatus : NORMAL
         * liveViewer : 300.1
         * name : 直播标题
         * type : 1
         */

        private String channelId;
        /**
         * Has no entry in the sample above; when never set it stays null.
         */
        private String coverImg;
        private String date;
        /**
         * id and type are ints while channelId, isLive and liveViewer are strings, so a sample
         * value like liveViewer 300.1 stays text and must be parsed before any arithmetic.
         */
        private int id;
        /**
         * Flag kept as text, as in the sample value 1, so compare it as a string, not as a boolean
         * or int.
         */
        private String isLive;
        private String liveStatus;
        private String liveViewer;
        private String name;
        private int type;

        public String getChannelId() {
            return channelId;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getDate() {
            return date;
        }

        public int getId() {
            return id;
        }

        public String getIsLive() {
            return isLive;
        }

        public String getLiveStatus() {
            return liveStatus;
        }

        public String getLiveViewer() {
            return liveViewer;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsLive(String isLive) {
            this.isLive = isLive;
        }

        public void setLiveStatus(String liveStatus) {
            this.liveStatus = liveStatus;
        }

        public void setLiveViewer(String liveViewer) {
            this.liveViewer = liveViewer;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
