// Stand-in for the recorder library's Recorder: records the source's microphone to an AAC (ADTS) file with android.media.MediaRecorder.
package recorder;

import android.media.AudioFormat;
import android.media.MediaRecorder;

import java.io.File;

public class Recorder {
    private final PermissionHelper.Source source;
    private final File file;
    private MediaRecorder mediaRecorder;

    Recorder(PermissionHelper.Source source, File file) {
        this.source = source;
        this.file = file;
    }

    /** Starts recording into the file; does nothing without the permission or when already recording. */
    public void start() {
        if (mediaRecorder != null || !source.granted()) return;
        AudioConfig.Params p = source.params;
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(p.audioSource);
            r.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setAudioSamplingRate(p.frequency);
            r.setAudioChannels(p.channelMask == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1);
            r.setOutputFile(file.getAbsolutePath());
            r.prepare();
            r.start();
            mediaRecorder = r;
        } catch (Exception e) {
            r.release();
            throw new IllegalStateException("cannot record to " + file, e);
        }
    }

    /** Ends the recording, leaving the finished file. */
    public void stop() {
        if (mediaRecorder == null) return;
        try {
            mediaRecorder.stop();
        } finally {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }
}
