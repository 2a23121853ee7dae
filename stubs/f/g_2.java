// Stand-in for the recorder library's shrunk source and chunk listener (plain name recorder.PermissionHelper): settings plus the listener told of each chunk.
package f;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class g_2 {
    private g_2() {
    }

    /** Told of each chunk while recording. */
    public interface d_2 {
        void a(f.b_2 chunk);
    }

    /** A microphone source: its settings and listener. */
    public static class b_2 {
        final c_2.a_2 settings;
        protected final d_2 listener;

        public b_2(c_2.a_2 settings, d_2 listener) {
            this.settings = settings;
            this.listener = listener;
        }

        /** True when the listener's context holds RECORD_AUDIO (or is no context); otherwise calls denied and returns false. */
        protected boolean granted() {
            String p = Manifest.permission.RECORD_AUDIO;
            if (listener instanceof Context && ContextCompat.checkSelfPermission((Context) listener, p) != PackageManager.PERMISSION_GRANTED) {
                denied(p);
                return false;
            }
            return true;
        }

        protected void denied(String permission) {
        }
    }
}
