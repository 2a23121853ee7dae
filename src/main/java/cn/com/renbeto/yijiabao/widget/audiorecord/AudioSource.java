package cn.com.renbeto.yijiabao.widget.audiorecord;

import android.media.MediaRecorder;

/**
 * Where the recorder screen records from (passed as the "source" extra).
 */
public enum AudioSource {
    MIC(MediaRecorder.AudioSource.MIC),
    CAMCORDER(MediaRecorder.AudioSource.CAMCORDER);

    private final int source;

    AudioSource(int source) {
        this.source = source;
    }

    /** The MediaRecorder.AudioSource value. */
    public int getSource() {
        return source;
    }
}
