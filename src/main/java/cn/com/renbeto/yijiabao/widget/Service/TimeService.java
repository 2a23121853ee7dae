package cn.com.renbeto.yijiabao.widget.Service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The recording timer: while running it broadcasts com.yy.time.TIME_CHANGED_ACTION every second
 * with the time recorded so far ("time", HH:mm:ss) for UITimeReceiver; gettime gives the current
 * date and time (yyyy-MM-dd HH:mm:ss) that a recording's start is saved as.
 */
public class TimeService extends Service {
    public static final String ACTION = "com.yy.time.TIME_CHANGED_ACTION";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long startedAt;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long seconds = (SystemClock.elapsedRealtime() - startedAt) / 1000;
            String time = String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
            sendBroadcast(new Intent(ACTION).setPackage(getPackageName()).putExtra("time", time));
            handler.postDelayed(this, 1000);
        }
    };

    public static String gettime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(tick);
        startedAt = SystemClock.elapsedRealtime();
        handler.postDelayed(tick, 1000);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
