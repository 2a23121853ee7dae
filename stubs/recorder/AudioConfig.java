// Stand-in for the recorder library's AudioConfig: the capture settings of a recording (the work is in the shrunk f.c_2).
package recorder;

import f.c_2;

public class AudioConfig {
    /** audioSource (MediaRecorder.AudioSource), audioEncoding (AudioFormat.ENCODING_*), channelMask (AudioFormat.CHANNEL_IN_*), frequency in Hz. */
    public static class Params extends c_2.a_2 {
        public Params(int audioSource, int audioEncoding, int channelMask, int frequency) {
            super(audioSource, audioEncoding, channelMask, frequency);
        }
    }
}
