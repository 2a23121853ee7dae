/*
 * Detects screenshots by watching the media store. startListen notes the start time and registers
 * one ContentObserver on the external image store and one on the internal one. On each change,
 * check reads the newest row of that store and tests its path against the keyword list. Observers,
 * check and the listener all share the main-thread handler, startTime and lastPath, so stopListen
 * must be called to unregister them.
 */
package cn.com.renbeto.yijiabao.widget;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * Watches the media store for new pictures while listening (startListen .. stopListen) and reports
 * each one that looks like a screenshot (its path names "screenshot"/"screencap"/"截屏"/"截图",
 * added after listening began) to the listener, once per path.
 */
public class ScreenShotListenManager {
    /**
     * Matched against the path after it is lower-cased, so "ScreenShot" matches too; the Chinese
     * words are unaffected by case.
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot", "screencap", "screen_cap", "screen-cap", "screen cap", "截屏", "截图"};

    private final Context context;
    /**
     * Posting changes to the main looper makes onChange, and so the listener, run on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnScreenShotListener listener;
    private ContentObserver externalObserver, internalObserver;
    private long startTime;
    /**
     * The last reported path: both stores and repeated change notices can point at the same
     * picture, and this keeps it to one report.
     */
    private String lastPath;

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    private ScreenShotListenManager(Context context) {
        // Holding the application context keeps a long-lived manager from holding on to an
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        // A second startListen while listening does nothing, so observers are not registered twice
        // and the start time is not reset.
        if (externalObserver != null) return;
        startTime = System.currentTimeMillis();
        externalObserver = observer(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        internalObserver = observer(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
    }

    public void stopListen() {
        if (externalObserver == null) return;
        context.getContentResolver().unregisterContentObserver(externalObserver);
        context.getContentResolver().unregisterContentObserver(internalObserver);
        // Clearing both fields lets a later startListen register again.
        externalObserver = internalObserver = null;
    }

    private ContentObserver observer(final Uri uri) {
        ContentObserver observer = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                check(uri);
            }
        };
        // With descendants included, changes on single image rows under the store's URI are
        // reported as well.
        context.getContentResolver().registerContentObserver(uri, true, observer);
        return observer;
    }

    /** Reads the newest picture of the store and reports it if it is a screenshot taken since startListen. */
    private void check(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED},
                    null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
            // An empty store, or a query that returns no cursor, ends the check without a report.
            if (cursor == null || !cursor.moveToFirst()) return;
            String path = cursor.getString(0);
            // DATE_ADDED is in seconds, so it is scaled to milliseconds to compare with startTime:
            // 1000 becomes 1,000,000.
            long added = cursor.getLong(1) * 1000;
            // The one-second slack keeps a picture added in the same second as startListen, whose
            // whole-second time can fall just before startTime.
            if (path == null || added < startTime - 1000 || path.equals(lastPath)) return;
            String lower = path.toLowerCase(Locale.ROOT);
            for (String keyword : KEYWORDS) {
                if (lower.contains(keyword)) {
                    // lastPath is only updated when a keyword matches, so other new pictures do
                    // not block a later screenshot.
                    lastPath = path;
                    if (listener != null) listener.onShot(path);
                    return;
                }
            }
        } catch (RuntimeException e) {
            // no readable media store (permission refused): nothing to report
        } finally {
            // The cursor is closed on every path, including the early returns and the caught
            // exception.
            if (cursor != null) cursor.close();
        }
    }
}
