// Stand-in for the recorder library's shrunk Recorder (plain name recorder.Recorder): records to an AAC (ADTS) file with MediaRecorder; b starts or resumes, d pauses, a stops.
package f;

import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class i {
    private final g_2.b_2 source;
    private final File file;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder mediaRecorder;
    private boolean paused;
    /** Hands the listener a chunk with the peak amplitude every 100 ms while recording. */
    private final Runnable pull = new Runnable() {
        @Override
        public void run() {
            if (mediaRecorder == null || paused || source.listener == null) return;
            source.listener.a(new b_2(mediaRecorder.getMaxAmplitude()));
            handler.postDelayed(this, 100);
        }
    };

    protected i(g_2.b_2 source, File file) {
        this.source = source;
        this.file = file;
    }

    /** Starts recording into the file, or resumes a paused recording (the file keeps what was recorded); nothing without the permission. */
    public void b() {
        if (mediaRecorder != null) {
            if (!paused) return;
            mediaRecorder.resume();
            paused = false;
        } else {
            if (!source.granted()) return;
            c_2.a_2 p = source.settings;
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
        handler.post(pull);
    }

    /** Pauses the recording. */
    public void d() {
        if (mediaRecorder == null || paused) return;
        mediaRecorder.pause();
        paused = true;
        handler.removeCallbacks(pull);
    }

    /** Ends the recording, leaving the finished file. */
    public void a() {
        if (mediaRecorder == null) return;
        handler.removeCallbacks(pull);
        try {
            mediaRecorder.stop();
        } finally {
            mediaRecorder.release();
            mediaRecorder = null;
            paused = false;
        }
    }
}
