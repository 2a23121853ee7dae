// Stand-in for the recorder library's PermissionHelper: an audio source that needs the RECORD_AUDIO permission, asking its callback when it is missing.
package recorder;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionHelper {
    public interface PermissionCallback {
        /** Recording could not start because the permission is not granted. */
        void onPermissionRequired(String permission);
    }

    public static class Source {
        final AudioConfig.Params params;
        final PermissionCallback callback;

        public Source(AudioConfig.Params params, PermissionCallback callback) {
            this.params = params;
            this.callback = callback;
        }

        /** True when recording is allowed; otherwise tells the callback and returns false. */
        boolean granted() {
            String p = Manifest.permission.RECORD_AUDIO;
            if (callback instanceof Context && ContextCompat.checkSelfPermission((Context) callback, p) != PackageManager.PERMISSION_GRANTED) {
                callback.onPermissionRequired(p);
                return false;
            }
            return true;
        }
    }
}
