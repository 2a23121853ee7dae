package cn.com.renbeto.yijiabao.widget.audiorecord;

/**
 * The recorder screen's sampling rate (passed as the "sampleRate" extra).
 */
public enum AudioSampleRate {
    HZ_8000(8000),
    HZ_16000(16000),
    HZ_44100(44100);

    private final int sampleRate;

    AudioSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    /** In Hz. */
    public int getSampleRate() {
        return sampleRate;
    }
}
