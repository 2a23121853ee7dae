package cn.com.renbeto.yijiabao.widget.audiorecord;

import java.util.Locale;

/**
 * Helpers of the recorder screen (AudioRecordActivity).
 */
public class AndroidAudioRecorder {
    /** Seconds as "HH:mm:ss", the form of the screen's timer. */
    public static String formatSeconds(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
