package cn.com.renbeto.yijiabao;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.com.renbeto.yijiabao.fragment.MainTabsFragment;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.function.BooleanSupplier;

/** Test helper: the app's requests answer on other threads, then post to the main looper. */
public final class Idle {
    private Idle() {}

    /** The main tabs keep their fragments in static fields; a test's new main screen starts without them. */
    public static void forgetTabs() {
        MainTabsFragment.homeFragment = null;
        MainTabsFragment.productFragment = null;
        MainTabsFragment.tabThreeFragment = null;
        MainTabsFragment.findFragment = null;
        MainTabsFragment.myFragment = null;
        MainTabsFragment.questionFragment = null;
    }

    /** Runs the main looper until the condition holds (at most five seconds). */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until the condition holds and no request is running, then once more: the last reply may still be queued. */
    public static void untilAnswered(BooleanSupplier condition) {
        until(() -> condition.getAsBoolean() && OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        until(() -> true);
    }
}
