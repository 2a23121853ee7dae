// Stand-in for the recorder library's shrunk AudioRecordConfig (plain name recorder.AudioConfig): the capture settings.
package f;

public final class c_2 {
    private c_2() {
    }

    /** audioSource (MediaRecorder.AudioSource), audioEncoding (AudioFormat.ENCODING_*), channelMask (AudioFormat.CHANNEL_IN_*), frequency in Hz. */
    public static class a_2 {
        final int audioSource;
        final int audioEncoding;
        final int channelMask;
        final int frequency;

        public a_2(int audioSource, int audioEncoding, int channelMask, int frequency) {
            this.audioSource = audioSource;
            this.audioEncoding = audioEncoding;
            this.channelMask = channelMask;
            this.frequency = frequency;
        }
    }
}
