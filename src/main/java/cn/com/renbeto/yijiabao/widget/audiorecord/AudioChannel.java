package cn.com.renbeto.yijiabao.widget.audiorecord;

import android.media.AudioFormat;

/**
 * Mono or stereo recording on the recorder screen (passed as the "channel" extra).
 */
public enum AudioChannel {
    STEREO(AudioFormat.CHANNEL_IN_STEREO),
    MONO(AudioFormat.CHANNEL_IN_MONO);

    private final int channel;

    AudioChannel(int channel) {
        this.channel = channel;
    }

    /** The AudioFormat.CHANNEL_IN_* value. */
    public int getChannel() {
        return channel;
    }
}
