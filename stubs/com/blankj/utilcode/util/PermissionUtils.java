// Stand-in for utilcode's PermissionUtils: checks runtime permissions and requests them from the top activity.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    public interface SimpleCallback {
        void onGranted();
        void onDenied();
    }

    /** Told before a repeated request that the user should be shown why. */
    public interface OnRationaleListener {
        interface ShouldRequest {
            /** true asks the system now; false counts the permissions as denied. */
            void again(boolean again);
        }
        void rationale(ShouldRequest shouldRequest);
    }

    private final String[] permissions;
    private SimpleCallback callback;
    private OnRationaleListener rationale;

    private PermissionUtils(String[] permissions) { this.permissions = permissions; }

    public static boolean isGranted(String... permissions) {
        for (String p : permissions) {
            if (Utils.getApp().checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static PermissionUtils permission(String... permissions) { return new PermissionUtils(permissions); }

    public PermissionUtils callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    public PermissionUtils rationale(OnRationaleListener listener) {
        this.rationale = listener;
        return this;
    }

    /**
     * Asks for the permissions not yet granted, from the top activity. Runs after the caller's current
     * step, so callback and rationale may be set after this call. The rationale listener, if the system
     * says one is due, is told once instead of asking.
     */
    public void request() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() { doRequest(); }
        });
    }

    private void doRequest() {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) if (!isGranted(p)) denied.add(p);
        if (denied.isEmpty()) {
            done(true);
            return;
        }
        Activity top = ActivityUtils.getTopActivity();
        if (top == null) {
            done(false);
            return;
        }
        if (rationale != null) {
            for (String p : denied) {
                if (top.shouldShowRequestPermissionRationale(p)) {
                    OnRationaleListener l = rationale;
                    rationale = null;
                    l.rationale(new OnRationaleListener.ShouldRequest() {
                        public void again(boolean again) {
                            if (again) ask(top, denied);
                            else done(false);
                        }
                    });
                    return;
                }
            }
        }
        ask(top, denied);
    }

    private void ask(Activity top, List<String> denied) {
        Asker asker = new Asker();
        asker.owner = this;
        asker.asked = denied.toArray(new String[0]);
        top.getFragmentManager().beginTransaction().add(asker, "PermissionUtils").commitAllowingStateLoss();
    }

    private void done(boolean granted) {
        if (callback == null) return;
        if (granted) callback.onGranted();
        else callback.onDenied();
    }

    /** A window-less fragment that makes the system request and receives its answer. */
    public static class Asker extends Fragment {
        PermissionUtils owner;
        String[] asked;

        @Override
        public void onCreate(Bundle state) {
            super.onCreate(state);
            if (owner == null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            else requestPermissions(asked, 1);
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] perms, int[] results) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            owner.done(isGranted(owner.permissions));
        }
    }
}
