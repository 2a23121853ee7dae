// Stand-in for utilcode's shrunk ProcessUtils (n0): the name of the running process.
package com.blankj.utilcode.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class n0 {
    /** The current process's name, or "" when the system does not list it. */
    public static String b() {
        ActivityManager am = (ActivityManager) Utils.e().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) return info.processName;
        }
        return "";
    }
}
