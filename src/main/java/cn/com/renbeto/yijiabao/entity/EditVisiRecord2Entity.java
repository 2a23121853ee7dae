/*
 * Exposes one visit record under result, with no code or msg. Its strings describe the event,
 * time, place, address and content, plus the customer's name, mobile and image, and audioInfo
 * lists recordings by name, start time and length.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

/** One saved visit record, with its audio recordings. */
public class EditVisiRecord2Entity {
    private ResultBean result;

    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private String event;
        private String communicaTime;
        private String place;
        private String address;
        private String content;
        private String cname;
        private String mobile;
        private String img;
        /**
         * Reads null when no list was given. Unlike the audio rows in VisitDetailEntity, these
         * entries have no audioUrl, so they name a recording but hold no URL to play it.
         */
        private List<AudioInfoBean> audioInfo;

        public String getEvent() { return event; }
        public String getCommunicaTime() { return communicaTime; }
        public String getPlace() { return place; }
        public String getAddress() { return address; }
        public String getContent() { return content; }
        public String getCname() { return cname; }
        public String getMobile() { return mobile; }
        public String getImg() { return img; }
        public List<AudioInfoBean> getAudioInfo() { return audioInfo; }

        public static class AudioInfoBean {
            private String audioName;
            private String startTime;
            private String time;

            public String getAudioName() { return audioName; }
            public String getStartTime() { return startTime; }
            public String getTime() { return time; }
        }
    }
}
