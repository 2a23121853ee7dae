package cn.com.renbeto.yijiabao.ui.audio;

/**
 * Playback commands. AudioPlayer ignores most of them unless its state allows.
 */
public interface PlayerControl {
    // 播放
    void play(Object dataSource);
    // 开始播放
    void start();
    // 暂停
    void pause();
    // 继续播放
    void resume();
    // 停止
    void stop();
    // 释放资源
    void release();
    // 拖动
    void seekTo(int position);
}
