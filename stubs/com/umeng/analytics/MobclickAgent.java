// Stand-in for Umeng's MobclickAgent: records the pages started and ended, the resumes and pauses, and the
// events, in lists a test can read.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    public static final List<String> pageStarts = new ArrayList<>();
    public static final List<String> pageEnds = new ArrayList<>();
    public static final List<String> events = new ArrayList<>();
    public static int resumes;
    public static int pauses;

    public static void onPageStart(String page) {
        pageStarts.add(page);
    }

    public static void onPageEnd(String page) {
        pageEnds.add(page);
    }

    public static void onResume(Context context) {
        resumes++;
    }

    public static void onPause(Context context) {
        pauses++;
    }

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }
}
