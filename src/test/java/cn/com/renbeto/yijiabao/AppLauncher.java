package cn.com.renbeto.yijiabao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.fragment.MainTabsFragment;
import cn.com.renbeto.yijiabao.ui.SplashActivity;
import cn.com.renbeto.yijiabao.ui.StartActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its users meet it, with Robolectric as the host: MyApp, then the launcher
 * StartActivity, against the API server stand-in; a guide shown on first open is paged to its
 * last page and tapped. Prints each screen reached and the tab shown. Not a test: run it with
 * {@code mvn -q test -Dtest=AppLauncher}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        System.out.println("API server stand-in at " + ApiServer.shared().baseUrl());
        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        System.out.println("Application: " + screen.getApplication().getClass().getName());
        while (screen != null) {
            System.out.println("Screen: " + screen.getClass().getName());
            if (screen instanceof SplashActivity) {
                ViewPager pager = screen.findViewById(R.id.viewPager);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                shadowOf(Looper.getMainLooper()).idle();
                for (int i = 0; i < pager.getChildCount(); i++) {
                    View page = pager.getChildAt(i);
                    if (page.hasOnClickListeners()) page.performClick();
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(screen).getNextStartedActivity();
            screen = next == null ? null : (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        for (Fragment tab : new Fragment[] {MainTabsFragment.homeFragment, MainTabsFragment.findFragment}) {
            if (tab != null && tab.isVisible()) System.out.println("Tab shown: " + tab.getClass().getName());
        }
    }
}
