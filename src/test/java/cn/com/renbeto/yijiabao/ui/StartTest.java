/*
 * Robolectric tests of app start and the main screen's tabs. On first open StartActivity routes to
 * the SplashActivity guide, and the guide's last page opens MainActivity. On later opens
 * StartActivity waits one second before starting MainActivity. Further tests check that tab clicks
 * attach their fragments, that the team tab sends a signed-out user to login, and that a recreated
 * main screen still switches tabs. Before each test the shared server is obtained and
 * Idle.forgetTabs runs.
 */
package cn.com.renbeto.yijiabao.ui;

import static cn.com.renbeto.yijiabao.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.fragment.MainTabsFragment;
import cn.com.renbeto.yijiabao.ui.login.PwdLoginActivity;

import com.blankj.utilcode.util.SPUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start: StartActivity, the guide on first open, then the main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void pointAtServer() throws Exception {
        ApiServer.shared();
        Idle.forgetTabs();
    }

    @Test
    public void firstOpenShowsTheGuideWhoseLastPageOpensTheMainScreen() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // next(start) returns the intent StartActivity started; with no first-open flag stored it
        // is the guide.
        Intent guide = next(start);
        assertEquals(SplashActivity.class.getName(), guide.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, guide).setup().get();
        ViewPager pager = splash.findViewById(R.id.viewPager);
        // Jumps to the last guide page without animation, then idles so that page is in place
        // before clicking.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Pager children are not in page order, so every child that has a click listener is
        // clicked; the expected outcome is MainActivity.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.hasOnClickListeners()) {
                page.performClick();
            }
        }
        Intent main = next(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Robolectric.buildActivity(MainActivity.class, main).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainTabsFragment.homeFragment.isVisible());
    }

    @Test
    public void laterOpenReachesTheMainScreenAfterOneSecond() {
        // isFirstOpen false skips the guide, so nothing is started until the delay runs.
        SPUtils.getInstance().put("isFirstOpen", false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(null, next(start));
        // Advances the main looper's clock by one second so the delayed start fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), next(start).getComponent().getClassName());
    }

    @Test
    public void eachTabShowsItsFragmentAndTheTeamTabAsksForLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The loop ends on tab_linear_one, so home is the tab expected to be visible.
        int[] tabs = {R.id.tab_linear_two, R.id.tab_linear_four, R.id.tab_linear_five, R.id.tab_linear_six, R.id.tab_linear_one};
        for (int tab : tabs) {
            main.findViewById(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Fragment[] shown = {MainTabsFragment.productFragment, MainTabsFragment.findFragment,
                MainTabsFragment.myFragment, MainTabsFragment.questionFragment, MainTabsFragment.homeFragment};
        for (Fragment f : shown) {
            assertTrue(f.isAdded());
        }
        assertTrue(MainTabsFragment.homeFragment.isVisible());

        // Tab three, with no session, opens the password login instead of a fragment.
        main.findViewById(R.id.tab_linear_three).performClick();
        Intent login = next(main);
        assertEquals(PwdLoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void theMainScreenRecreatedShowsTheTabsItRestored() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tab_linear_five).performClick();
        Idle.untilAnswered(() -> true); // the tabs' own lists answer first
        // After recreation the restored screen shows home, and tab five must still switch to the
        // my fragment.
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainTabsFragment.homeFragment.isVisible());
        main.get().findViewById(R.id.tab_linear_five).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainTabsFragment.myFragment.isVisible());
    }
}
