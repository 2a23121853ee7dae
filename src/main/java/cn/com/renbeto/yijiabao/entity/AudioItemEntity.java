/*
 * Holds one audio record and lets the audio player push playback state into it through
 * PlayerController.PlayerListener. The player writes the playing state and progress through the
 * listener methods. setOnPlaying stores the position and forwards it, with the total, to the
 * progress listener given to setOnPlayingListener, so that listener must be registered before
 * playback reports progress. All other fields are stored and returned unchanged through their
 * setters and getters.
 */
package cn.com.renbeto.yijiabao.entity;

import cn.com.renbeto.yijiabao.common.PlayerController;

public class AudioItemEntity implements PlayerController.PlayerListener {

    private int id;
    private String audioUrl;
    private String audioName;
    private String formatTime;
    private int audioTime;
    private String uploader;
    private String uploadTime;
    private String startTime;
    private int isDel;
    private String fileSize;
    /**
     * Playing state as an int, read and written through the PlayerListener methods isPlaying and
     * setPlaying(int).
     */
    private int isPlaying;
    private int progress;
    /**
     * Null until setOnPlayingListener is called; setOnPlaying passes every progress update to it.
     */
    private PlayerController.OnProgressListener onPlayingListener;
    private boolean select;

    public String getAudioName() {
        return audioName;
    }

    public int getAudioTime() {
        return audioTime;
    }

    public String getAudioUrl() {
        return audioUrl;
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

    public int getIsDel() {
        return isDel;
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

    public boolean isSelect() {
        return select;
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

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public void setSelect(boolean select) {
        this.select = select;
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

    @Override
    public int getProgress() {
        return progress;
    }

    @Override
    public void setOnPlaying(int progress,int total) {
        this.progress = progress;
        // The listener is called without a null check, so a progress update that arrives before
        // setOnPlayingListener throws NullPointerException.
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
        this.isPlaying = playing;
    }

    /**
     * This overload writes the boolean field playing, not isPlaying, so isPlaying() does not
     * reflect a value set here.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    private boolean playing;

}
