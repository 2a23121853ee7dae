/*
 * Logs a broker in, seeds the shared API server with one invited account and one completed
 * headline task worth 10 points, then drives the welfare screen. The test first checks the points
 * text and each task row's label. It then clicks each row and reads the intent that click produced
 * through Screens.next, comparing the target class and the URL. The invite row is clicked twice,
 * before and after brokerType is stored, because what it does depends on that value.
 */
package cn.com.renbeto.yijiabao.ui;

import static cn.com.renbeto.yijiabao.Screens.next;
import static cn.com.renbeto.yijiabao.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.ui.login.Authentication;
import cn.com.renbeto.yijiabao.ui.login.BrokerAuther;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Growth tasks: the welfare screen shows the broker's points and tasks, and each task opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest {

    /** Clicks, then lets ButterKnife's posted task enable clicks again. */
    private static void click(WelfareActivity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTasksShowWhatTheBrokerHasDoneAndOpenTheirScreens() throws Exception {
        ApiServer server = ApiServer.shared();
        String broker = Session.login(server, "13912000005").get("brokerId").getAsString();
        JsonObject invited = new JsonObject();
        invited.addProperty("inviterId", broker);
        // Creates a second account and sets inviterId on its broker record to the logged-in
        // broker; this one invitee is what the invite row counts as 1 in "1/2".
        server.store.update("broker", server.addAccount("13912000015", "abc123").get("brokerId").getAsString(), invited);
        JsonObject task = new JsonObject();
        task.addProperty("brokerId", broker);
        task.addProperty("task", "headline");
        task.addProperty("points", 10);
        server.store.add("welfare_task", "id", task);
        // Read after Session.login, so it is the token the assertions below expect at the end of
        // each web URL.
        String token = SPUtils.getInstance().getString("token");

        WelfareActivity screen = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        // The points text is waited for as the sign that the welfare data has arrived before the
        // row labels are read.
        Idle.until(() -> text(screen, R.id.tv_jf).equals("我的积分：10"));
        assertEquals("1/2去完成", text(screen, R.id.tv_yq));
        assertEquals("已完成", text(screen, R.id.tv_tt_ok));
        assertEquals("去完成", text(screen, R.id.tv_share));
        assertEquals("去完成", text(screen, R.id.tv_rz));

        // Drains intents started earlier, so each next() below returns the one started by the
        // click just before it.
        while (next() != null) {
        }
        click(screen, R.id.rl_rz);
        assertEquals(Authentication.class.getName(), next().getComponent().getClassName());
        click(screen, R.id.rl_share);
        Intent share = next();
        assertEquals(H5Activity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getStringExtra("url").endsWith("CXB/index.html?brokerId=" + broker + "&token=" + token));
        click(screen, R.id.tv_watch);
        assertTrue(next().getStringExtra("url").endsWith("welfare.html?brokerId=" + broker + "&token=" + token));

        click(screen, R.id.rl_yq);
        // With no brokerType stored, the invite row starts no activity and shows a dialog instead;
        // that dialog's iv_ljrz button leads to BrokerAuther.
        assertEquals(null, next());
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_ljrz).performClick();
        assertEquals(BrokerAuther.class.getName(), next().getComponent().getClassName());
        SPUtils.getInstance().put("brokerType", "1");
        click(screen, R.id.rl_yq);
        Intent invite = next();
        assertEquals(NewWebViewActivity.class.getName(), invite.getComponent().getClassName());
        assertTrue(invite.getStringExtra("url").endsWith("addCode.html?brokerId=" + broker + "&token=" + token));
    }
}
