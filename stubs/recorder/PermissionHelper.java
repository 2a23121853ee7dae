// Stand-in for the recorder library's PermissionHelper: a microphone source that asks its callback when RECORD_AUDIO is missing (the work is in the shrunk f.g_2).
package recorder;

import f.b_2;
import f.g_2;

public class PermissionHelper {
    /** Also a chunk listener (f.g_2.d_2), so the same host serves both names; chunks are ignored unless overridden. */
    public interface PermissionCallback extends g_2.d_2 {
        /** Recording could not start because the permission is not granted. */
        void onPermissionRequired(String permission);

        @Override
        default void a(b_2 chunk) {
        }
    }

    public static class Source extends g_2.b_2 {
        public Source(AudioConfig.Params params, PermissionCallback callback) {
            super(params, callback);
        }

        @Override
        protected void denied(String permission) {
            if (listener != null) ((PermissionCallback) listener).onPermissionRequired(permission);
        }
    }
}
