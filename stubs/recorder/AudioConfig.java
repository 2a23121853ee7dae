// Stand-in for the recorder library's AudioConfig: the capture settings of a recording.
package recorder;

public class AudioConfig {
    /** audioSource (MediaRecorder.AudioSource), audioEncoding (AudioFormat.ENCODING_*), channelMask (AudioFormat.CHANNEL_IN_*), frequency in Hz. */
    public static class Params {
        final int audioSource;
        final int audioEncoding;
        final int channelMask;
        final int frequency;

        public Params(int audioSource, int audioEncoding, int channelMask, int frequency) {
            this.audioSource = audioSource;
            this.audioEncoding = audioEncoding;
            this.channelMask = channelMask;
            this.frequency = frequency;
        }
    }
}
