/*
 * Tests the JPush handling through JPushInterface calls that post messages and post and open
 * notifications. A custom message is forwarded as a local broadcast only while
 * MainActivity.isForeground is set. Opening a notification routes by the gotoPage field of its
 * extras JSON, and the alias follows login and logout. started() collects every Intent started
 * since its last call, from the application and from the top Activity. opened() wraps it so only
 * the Intent for the routed screen is returned.
 */
package cn.com.renbeto.yijiabao.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.ui.MainActivity;
import cn.com.renbeto.yijiabao.ui.SettingActivity;
import cn.com.renbeto.yijiabao.ui.TBGZSActivity;
import cn.com.renbeto.yijiabao.ui.TeamMembersActivity;
import cn.com.renbeto.yijiabao.ui.customer.PayDetailActivity;
import cn.com.renbeto.yijiabao.ui.login.PwdLoginActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push: custom messages and opened notifications (MyReceiver), routing by gotoPage (PushMessageReceiver), the alias. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** The screens started since the last call, from the application or from the top screen. */
    private static List<Intent> started() {
        // With a condition that is already true, this only gives pending work a turn before the
        // queues are read.
        Idle.until(() -> true);
        List<Intent> out = new ArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        // Drains the application's started-activity queue; each call removes one Intent, and the
        // loop stops at the first null.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) out.add(i);
        Activity top = ActivityUtils.getTopActivity();
        // Screens started from an Activity context are recorded on that Activity, so the top
        // screen's queue is drained too when there is one.
        if (top != null) for (Intent i; (i = shadowOf(top).getNextStartedActivity()) != null; ) out.add(i);
        return out;
    }

    private static Intent opened(String extras) {
        Application app = RuntimeEnvironment.getApplication();
        // Drains and discards earlier Intents so the list below holds only what this notification
        // started.
        started();
        NotificationMessage n = JPushInterface.postNotification(app, "提醒", "内容", extras);
        JPushInterface.openNotification(app, n);
        List<Intent> all = started();
        // Opening a notification can also start the messages web page, so that one is skipped and
        // the first other Intent is returned; null if the messages page was the only one.
        for (Intent i : all) if (!NewWebViewActivity.class.getName().equals(i.getComponent().getClassName()) || !i.getStringExtra("url").contains("message.html")) return i;
        return null;
    }

    @Test
    public void aCustomMessageIsRebroadcastWhileTheMainScreenShowsAndAnOpenedNotificationShowsTheMessagesPage() throws Exception {
        JsonObject me = Session.login(ApiServer.shared(), "13921000006");
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> local = new ArrayList<>();
        // Collects every local broadcast with the app's message action so the test can see whether
        // a custom message was forwarded.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                local.add(intent);
            }
        }, new IntentFilter("cn.com.renbeto.yijiabao.MESSAGE_RECEIVED_ACTION"));

        // Not in the foreground: nothing is rebroadcast.
        MainActivity.isForeground = false;
        // Arguments are title, message and extras; only message and extras are expected on the
        // forwarded broadcast.
        JPushInterface.postMessage(app, "通知", "续期提醒", "{\"policy\":\"P1\"}");
        Idle.until(() -> true);
        assertTrue(local.isEmpty());

        MainActivity.isForeground = true;
        JPushInterface.postMessage(app, "通知", "续期提醒", "{\"policy\":\"P1\"}");
        // Waits for the forwarded broadcast instead of checking at once, since it is delivered
        // after posting.
        Idle.until(() -> !local.isEmpty());
        assertEquals("续期提醒", local.get(0).getStringExtra("message"));
        assertEquals("{\"policy\":\"P1\"}", local.get(0).getStringExtra("extras"));

        // Clears started screens so the stream below sees only what the opened notification
        // starts.
        started();
        JPushInterface.openNotification(app, JPushInterface.postNotification(app, "提醒", "内容", "{}"));
        // With empty extras "{}" there is no gotoPage, and the opened notification leads to the
        // messages page for this broker.
        String page = ApiUrls.appUrl + "message.html?brokerId=" + me.get("brokerId").getAsString();
        assertTrue(started().stream().anyMatch(i -> NewWebViewActivity.class.getName().equals(i.getComponent().getClassName())
                && page.equals(i.getStringExtra("url"))));
    }

    @Test
    public void anOpenedNotificationGoesToThePageItsGotoPageNames() throws Exception {
        JsonObject me = Session.login(ApiServer.shared(), "13921000007");
        // For wagesDtl, params.month becomes the salDate extra and params.id the id extra of
        // PayDetailActivity.
        Intent wages = opened("{\"gotoPage\":\"wagesDtl\",\"params\":{\"month\":\"2026-11\",\"id\":\"9\"}}");
        assertEquals(PayDetailActivity.class.getName(), wages.getComponent().getClassName());
        assertEquals("2026-11", wages.getStringExtra("salDate"));
        assertEquals("9", wages.getStringExtra("id"));
        // For examine, params.applyState is handed to TeamMembersActivity as its index extra.
        Intent team = opened("{\"gotoPage\":\"examine\",\"params\":{\"applyState\":\"1\"}}");
        assertEquals(TeamMembersActivity.class.getName(), team.getComponent().getClassName());
        assertEquals("1", team.getStringExtra("index"));
        assertEquals(TBGZSActivity.class.getName(), opened("{\"gotoPage\":\"noticeList\",\"params\":{}}").getComponent().getClassName());
        // For tohtml, the #BROKERID# marker in params.url is replaced by the logged-in broker id,
        // so "b=#BROKERID#" becomes "b=" followed by that id.
        Intent html = opened("{\"gotoPage\":\"tohtml\",\"mustLogin\":\"1\",\"params\":{\"url\":\"http://h5.example/a?b=#BROKERID#\"}}");
        assertEquals("http://h5.example/a?b=" + me.get("brokerId").getAsString(), html.getStringExtra("url"));
        // With no gotoPage the main screen opens.
        assertEquals(MainActivity.class.getName(), opened("{\"params\":{}}").getComponent().getClassName());

        // With mustLogin "1" and an empty token, the same tohtml push opens the password login
        // instead of the page.
        SPUtils.getInstance().put("token", "");
        assertEquals(PwdLoginActivity.class.getName(),
                opened("{\"gotoPage\":\"tohtml\",\"mustLogin\":\"1\",\"params\":{\"url\":\"http://h5.example/a\"}}").getComponent().getClassName());
    }

    @Test
    public void theAliasIsTheMobileAfterLoginAndIsDeletedOnLogout() throws Exception {
        Session.login(ApiServer.shared(), "13921000008");
        // Login sets the push alias to the mobile; it is set after login returns, so the test
        // waits for it.
        Idle.until(() -> "13921000008".equals(JPushInterface.alias));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Lets the settings screen finish loading before the exit link is tapped.
        Idle.until(() -> true);
        settings.findViewById(R.id.tv_exit).performClick();
        // Logging out clears the alias and leaves an empty token behind.
        assertNull(JPushInterface.alias);
        assertEquals("", SPUtils.getInstance().getString("token"));
    }
}
