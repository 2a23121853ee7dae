/*
 * Starts app screens from any Context and checks whether the app has a running task. Each start
 * helper builds an explicit Intent for the target class and sets FLAG_ACTIVITY_NEW_TASK, which
 * lets a non-Activity context such as a broadcast receiver launch it. It then adds any optional
 * extras and calls startActivity.
 */
package cn.com.renbeto.yijiabao.jpush;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

public class ActivityLauncher {

    public static void startActivityWithExtra(Context context, Class<?> cls, String key,
                                              String value) {
        Intent intent = new Intent(context, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A null or empty key skips the extra, but the activity still starts.
        if (!TextUtils.isEmpty(key)) {
            intent.putExtra(key, value);
        }
        context.startActivity(intent);
    }


    public static void startActivityWithIntExtras(Context context, Class<?> cls, Map<String, Integer> map) {
        Intent intent = new Intent(context, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (map != null) {
            for (Map.Entry<String, Integer> entry : map.entrySet()) {
                String key = entry.getKey();
                // Each value is unboxed to int here, so the map must not hold null values. Entries
                // with an empty key are skipped, and a null map starts the activity with no
                // extras.
                int value = entry.getValue();
                if (!TextUtils.isEmpty(key)) {
                    intent.putExtra(key, value);
                }
            }
        }
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivityWithBundle(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public static    boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most 100 running tasks. It returns true as soon as one task has both its top
        // and base activity in the app's package, and false if none match.
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(100);
        for(ActivityManager.RunningTaskInfo taskInfo : runningTaskInfo){
            if (taskInfo.topActivity.getPackageName().equals("cn.com.renbeto.yijiabao") && taskInfo.baseActivity.getPackageName().equals("cn.com.renbeto.yijiabao")) {
                return true;
            }
        }
        return false;
    }

}
