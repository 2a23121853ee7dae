/*
 * Tests the sixth main tab, which shows an H5 answers page inside a WebView and exposes a
 * JavaScript bridge named "mobile_obj". After logging in and tapping the tab, the test reads the
 * URL the WebView last loaded. It then calls the bridge methods directly as the page would and
 * checks the screens they start. goLogin is called twice: once while the token is set, and once
 * after it is cleared.
 */
package cn.com.renbeto.yijiabao.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.ui.H5Activity;
import cn.com.renbeto.yijiabao.ui.MainActivity;
import cn.com.renbeto.yijiabao.ui.login.PwdLoginActivity;
import cn.com.renbeto.yijiabao.ui.team.TeamPersonInfoActivity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Q&A tab (tab six): the answers H5 page and its bridge. */
@RunWith(RobolectricTestRunner.class)
public class QuestionTabTest {

    @Test
    public void theQaTabLoadsTheAnswersPageAndItsBridgeOpensScreens() throws Exception {
        JsonObject account = Session.login(ApiServer.shared(), "13918000001");
        // The fragment is reached through a static field, so the tab state is cleared before
        // building a new MainActivity.
        Idle.forgetTabs();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_linear_six).performClick();
        // The fragment is created only after the tab click, so the test waits for the field to be
        // set and the fragment to be visible.
        Idle.until(() -> MainTabsFragment.questionFragment != null && MainTabsFragment.questionFragment.isVisible());
        ViewGroup web = MainTabsFragment.questionFragment.getView().findViewById(R.id.web_layout);
        // The WebView is added in code as the first child of web_layout rather than found by id.
        WebView page = (WebView) web.getChildAt(0);
        String url = shadowOf(page).getLastLoadedUrl();
        // The page is addressed by broker id and the stored token, so a change in either makes it
        // load another url; the url is the failure message.
        assertTrue(url, url.contains("answers/index.html?brokerId=" + account.get("brokerId").getAsString() + "&token=" + SPUtils.getInstance().getString("token")));

        // The bridge object is fetched by the name under which the fragment registered it with the
        // WebView.
        QuestionH5Fragment.JsBridge bridge = (QuestionH5Fragment.JsBridge) shadowOf(page).getJavascriptInterface("mobile_obj");
        bridge.goDetail("7");
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TeamPersonInfoActivity.class.getName(), detail.getComponent().getClassName());
        // goDetail passes its argument on unchanged as the brokerId extra of the team member
        // screen.
        assertEquals("7", detail.getStringExtra("brokerId"));
        bridge.goLogin();
        Intent h5 = shadowOf(main).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        // While logged in, goLogin reopens the same answers url in a full H5Activity.
        assertEquals(url, h5.getStringExtra("url"));

        // Logged out, the page's login call opens the password login instead.
        SPUtils.getInstance().put("token", "");
        bridge.goLogin();
        assertEquals(PwdLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
