// Stand-in for utilcode's ActivityUtils: starts and finishes activities, using the stack kept by Utils.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtils {
    /** The activity most recently created or resumed that is not finishing, or null. */
    public static Activity getTopActivity() {
        Utils.getApp();
        for (int i = Utils.ACTIVITIES.size() - 1; i >= 0; i--) {
            if (!Utils.ACTIVITIES.get(i).isFinishing()) return Utils.ACTIVITIES.get(i);
        }
        return null;
    }

    public static void startActivity(Intent intent) {
        Context c = getTopActivity();
        if (c == null) {
            c = Utils.getApp();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        c.startActivity(intent);
    }

    public static void startActivity(Class<? extends Activity> cls) { startActivity(new Intent(Utils.getApp(), cls)); }

    public static void startActivityForResult(Activity activity, Class<? extends Activity> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public static boolean isActivityExistsInStack(Class<? extends Activity> cls) {
        Utils.getApp();
        for (Activity a : Utils.ACTIVITIES) if (a.getClass() == cls && !a.isFinishing()) return true;
        return false;
    }

    /** Finishes every live activity of class cls. */
    public static void finishActivity(Class<? extends Activity> cls) {
        Utils.getApp();
        for (Activity a : new ArrayList<>(Utils.ACTIVITIES)) if (a.getClass() == cls) a.finish();
    }

    /** The second argument (the library's animation switch) is not used. */
    public static void finishActivity(Class<? extends Activity> cls, boolean unused) { finishActivity(cls); }

    /** Finishes the activities above the newest cls in the stack, and that one too when includeSelf. */
    public static void finishToActivity(Class<? extends Activity> cls, boolean includeSelf) {
        Utils.getApp();
        List<Activity> list = new ArrayList<>(Utils.ACTIVITIES);
        int at = list.size() - 1;
        while (at >= 0 && list.get(at).getClass() != cls) at--;
        if (at < 0) return;
        for (int i = list.size() - 1; i > at; i--) list.get(i).finish();
        if (includeSelf) list.get(at).finish();
    }

    /** Finishes every live activity. */
    static void finishAll() {
        Utils.getApp();
        for (Activity a : new ArrayList<>(Utils.ACTIVITIES)) a.finish();
    }
}
