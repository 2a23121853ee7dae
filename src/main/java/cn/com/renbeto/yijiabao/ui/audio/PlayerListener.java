/*
 * Receives AudioPlayer's events: the duration after preparation, the buffering percent, a position
 * tick every second while playing, and state changes, most of them with the current source and the
 * player instance.
 */
package cn.com.renbeto.yijiabao.ui.audio;

public interface PlayerListener {

    void onDurationChanged(int duration);

    void onBufferingUpdate(int percent,AudioPlayer player);

    void onProgress(int currentPosition,Object dataSource,AudioPlayer player);

    void onPlay(Object dataSource,AudioPlayer player);

    void onSeek(Object dataSource,AudioPlayer player);

    void onStop(Object dataSource,AudioPlayer player);

    void onError(Object dataSource,AudioPlayer player);

    void onPause(Object dataSource,AudioPlayer player);

    void onCompletion(Object dataSource,AudioPlayer player);

    void onReset(Object dataSource,AudioPlayer player);

}
