/*
 * Holds a result envelope whose ResultBean carries a few descriptive strings and a list of
 * AudioListBean items, each of which also implements PlayerController.PlayerListener. Besides
 * plain getters and setters, each item keeps its own progress and playing state, which the
 * interface methods read and write. Each progress update is forwarded to a per-item
 * OnProgressListener. That listener must be set with setOnPlayingListener before setOnPlaying is
 * called.
 */
package cn.com.renbeto.yijiabao.entity.team;

import cn.com.renbeto.yijiabao.common.PlayerController;

import java.util.List;

public class InterviewAudioEntity {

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

        private String cimg;
        private String cname;
        private String state;
        private String cid;
        /**
         * Null until setAudioList runs, and getAudioList returns the stored reference rather than
         * a copy.
         */
        private List<AudioListBean>  audioList;

        public String getCimg() {
            return cimg;
        }

        public String getCname() {
            return cname;
        }

        public String getState() {
            return state;
        }

        public String getCid() {
            return cid;
        }

        public List<AudioListBean> getAudioList() {
            return audioList;
        }

        public void setCimg(String cimg) {
            this.cimg = cimg;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setAudioList(List<AudioListBean> audioList) {
            this.audioList = audioList;
        }

        public static class AudioListBean implements PlayerController.PlayerListener{

            private String audioUrl;
            private int audioId;
            private int iteamId;
            private String audioName;
            private String startTime;
            private String time;
            private int progress;
            /**
             * An int rather than a boolean because setPlaying and isPlaying in the interface use
             * int; it starts at 0.
             */
            private int isPlaying;
            /**
             * Null until setOnPlayingListener is called, and setOnPlaying uses it without a check.
             */
            private PlayerController.OnProgressListener onPlayingListener;


            public String getAudioUrl() {
                return audioUrl;
            }

            public String getStartTime() {
                return startTime;
            }

            public int getAudioId() {
                return audioId;
            }

            public int getIteamId() {
                return iteamId;
            }

            public String getTime() {
                return time;
            }

            public String getAudioName() {
                return audioName;
            }

            @Override
            public int getProgress() {
                return progress;
            }

            public void setAudioUrl(String audioUrl) {
                this.audioUrl = audioUrl;
            }

            public void setAudioId(int audioId) {
                this.audioId = audioId;
            }

            public void setIteamId(int iteamId) {
                this.iteamId = iteamId;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setAudioName(String audioName) {
                this.audioName = audioName;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }


            /**
             * Stores progress first, then forwards both values. With no listener set, progress is
             * still updated and the call then throws NullPointerException. Example:
             * setOnPlaying(30, 120) leaves getProgress() at 30 and calls onProgress(30, 120); max
             * is passed on but not stored.
             */
            @Override
            public void setOnPlaying(int progress, int max) {
                this.progress = progress;
                onPlayingListener.onProgress(progress,max);
            }

            public void setOnPlayingListener(PlayerController.OnProgressListener onPlayingListener) {
                this.onPlayingListener = onPlayingListener;
            }

            /**
             * Updates progress without notifying onPlayingListener, unlike setOnPlaying, so it
             * works even when no listener is set.
             */
            public void setProgress(int progress) {
                this.progress = progress;
            }

            @Override
            public void setPlaying(int isPlaying) {
                this.isPlaying = isPlaying;
            }

            @Override
            public int isPlaying() {
                return isPlaying;
            }
        }
    }
}
