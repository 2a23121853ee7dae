/*
 * Models a response envelope holding code, msg and a list of audio records, each of which the
 * audio player can drive. ResultBean holds the audio's metadata along with client-side state:
 * selection, pause, play status, progress and local path. It implements
 * PlayerController.PlayerListener, so the player writes progress and playing state into it, and
 * setOnPlaying forwards each progress update to the listener registered through
 * setOnPlayingListener. No value is validated, and getResult returns the stored list reference
 * itself, which is null if it was never set.
 */
package cn.com.renbeto.yijiabao.entity;

import cn.com.renbeto.yijiabao.common.PlayerController;

import java.util.List;

public class AudioListEntity   {

    private int code;
    private String msg;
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

    public static class ResultBean implements PlayerController.PlayerListener{

        private int id;
        private int index;
        private String audioUrl;
        private String audioName;
        private String formatTime;
        private int audioTime;
        private String customerId;
        private int iteamId;
        private String uploader;
        private String uploadTime;
        private String startTime;
        private int isDel;
        private String fileSize;
        private boolean isSelect;
        private int isPlaying;
        /**
         * Starts at 0, which matches the int default. Only setPlayStatus changes it, and it is
         * tracked separately from isPlaying and isPause.
         */
        private int PlayStatus=0;
        /**
         * Written both by setProgress and by the player through setOnPlaying, so whichever call
         * comes last sets the value.
         */
        private int progress;
        private String localPath;
        private String comRecordId;
        private String customerName;     //客戶名稱

        public String getAudioName() {
            return audioName;
        }

        public int getAudioTime() {
            return audioTime;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getComRecordId() {
            return comRecordId;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getFileSize() {
            return fileSize;
        }

        public String getFormatTime() {
            return formatTime;
        }

        public int getId() {
            return id;
        }

        public int getIndex() {
            return index;
        }

        public int getIsDel() {
            return isDel;
        }

        public int getIteamId() {
            return iteamId;
        }

        public String getLocalPath() {
            return localPath;
        }

        public int getPlayStatus() {
            return PlayStatus;
        }


        public String getStartTime() {
            return startTime;
        }

        public String getUploadTime() {
            return uploadTime;
        }

        public String getUploader() {
            return uploader;
        }

        public boolean isPause() {
            return isPause;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setAudioName(String audioName) {
            this.audioName = audioName;
        }

        public void setAudioTime(int audioTime) {
            this.audioTime = audioTime;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public void setComRecordId(String comRecordId) {
            this.comRecordId = comRecordId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public void setFormatTime(String formatTime) {
            this.formatTime = formatTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public void setIteamId(int iteamId) {
            this.iteamId = iteamId;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        public void setPause(boolean pause) {
            isPause = pause;
        }

        public void setPlayStatus(int PlayStatus) {
            this.PlayStatus = PlayStatus;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setUploadTime(String uploadTime) {
            this.uploadTime = uploadTime;
        }

        public void setUploader(String uploader) {
            this.uploader = uploader;
        }

        /**
         * Declared after its accessors, which Java allows; it defaults to false until setPause is
         * called.
         */
        private boolean isPause;

        @Override
        public int getProgress() {
            return progress;
        }

        @Override
        public void setOnPlaying(int progress ,int total) {
            this.progress = progress;
            // No null check here: a progress update that arrives before setOnPlayingListener
            // throws NullPointerException.
            onPlayingListener.onProgress(progress,total);
        }

        public void setOnPlayingListener(PlayerController.OnProgressListener onPlayingListener) {
            this.onPlayingListener = onPlayingListener;
        }

        @Override
        public int isPlaying() {
            return isPlaying;
        }

        @Override
        public void setPlaying(int playing) {
            // Stores the int playing state for the player. It is independent of PlayStatus and
            // isPause, which only their own setters change.
            this.isPlaying = playing;
        }

        /**
         * Null until setOnPlayingListener assigns it.
         */
        private PlayerController.OnProgressListener onPlayingListener;
    }
}
