/*
 * Robolectric test of the interview recorder reached from the Discover tab. The recording starts
 * from the tab's interview row, which starts TimeService. The test builds that service itself and
 * advances the main looper, so the tab shows a running time. A recording can be stopped by tapping
 * that time or from InterviewRecordingActivity. Each stop leaves an "audio" row in the shared
 * server store with its own length. The first row is then linked to a customer through
 * RelationCustomerActivity and uploaded. @Before logs in and stores the Discover icon the row is
 * built from.
 */
package cn.com.renbeto.yijiabao.fragment;

import static cn.com.renbeto.yijiabao.Screens.click;
import static cn.com.renbeto.yijiabao.Screens.clickRow;
import static cn.com.renbeto.yijiabao.Screens.clickText;
import static cn.com.renbeto.yijiabao.Screens.skipTo;
import static cn.com.renbeto.yijiabao.ui.customer.VisitRecordTest.customer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.MyApp;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.ui.DiscoverTest;
import cn.com.renbeto.yijiabao.ui.MainActivity;
import cn.com.renbeto.yijiabao.ui.audio.InterviewAssistantActivity;
import cn.com.renbeto.yijiabao.ui.audio.InterviewRecordingActivity;
import cn.com.renbeto.yijiabao.ui.customer.RelationCustomerActivity;
import cn.com.renbeto.yijiabao.widget.Service.TimeService;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The interview recorder of the Discover page: recording in the background with its running time, then the recording saved, linked and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class InterviewRecorderTest {
    /**
     * The shared ApiServer, whose "audio" table the recordings are saved to.
     */
    private ApiServer server;
    /**
     * The logged-in account. Its brokerId is the "uploader" value that recordings() filters on.
     */
    private JsonObject broker;

    @Before
    public void logIn() throws Exception {
        server = ApiServer.shared();
        broker = Session.login(server, "13914000007");
        // Stores the Discover icon behind the interview row. The row's tv_desc shows its name,
        // which the clicks below look for.
        DiscoverTest.storeDiscoverIcon(server, "mtzs", "面谈助手", "");
    }

    @After
    public void finishPendingWork() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lists "audio" rows whose uploader equals this broker's id, in the order the store returns
     * them.
     */
    private List<JsonObject> recordings() {
        return server.store.list("audio", a -> a.get("uploader").getAsString().equals(broker.get("brokerId").getAsString()));
    }

    @Test
    public void anInterviewRecordedFromDiscoverShowsItsTimeThenIsSavedLinkedAndUploaded() throws Exception {
        InterviewAssistantActivity assistant = Robolectric.buildActivity(InterviewAssistantActivity.class).setup().get();
        click(assistant.findViewById(R.id.iv_right));
        // Without RECORD_AUDIO granted, the assistant's right button shows only the permission
        // toast. The grant below lets recording start.
        assertEquals("使用该功能，请先打开录音权限", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        Idle.forgetTabs();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainTabsFragment.selectTab(MainTabsFragment.tabFourTag);
        View discover = MainTabsFragment.findFragment.getView();
        // the icon's group is titled with the icon's name too: the icon is the row whose tv_desc shows it
        clickRow(discover.findViewById(R.id.recyclerview), R.id.tv_desc, "面谈助手", 0);
        assertTrue(MyApp.getInstance().isImInitialized());
        // Robolectric only records the started service's intent, so the test builds TimeService
        // from that intent and delivers start command 1 itself.
        Intent timer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TimeService.class.getName(), timer.getComponent().getClassName());
        ServiceController<TimeService> clock = Robolectric.buildService(TimeService.class, timer).create().startCommand(0, 1);
        // 2100 ms of looper time gives two whole seconds, so the Discover description reads
        // "00:00:02".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("00:00:02", FindFragment2.recordDescView.getText().toString());
        MainTabsFragment.selectTab(MainTabsFragment.tabOneTag);
        // While a recording runs, the main screen shows its shopping_cart_num badge.
        assertEquals(View.VISIBLE, main.findViewById(R.id.shopping_cart_num).getVisibility());

        MainTabsFragment.selectTab(MainTabsFragment.tabFourTag);
        // Tapping the running time stops the recording. The assertions pair start with
        // isImInitialized true and stop with false.
        clickText(discover, "00:00:02");
        assertFalse(MyApp.getInstance().isImInitialized());
        // The wait ends only once the saved row exists and its id is also stored under the
        // "audioId" preference.
        Idle.until(() -> recordings().size() == 1 && recordings().get(0).get("id").getAsString().equals(SPUtils.getInstance().getString("audioId")));
        String id = recordings().get(0).get("id").getAsString();
        // The saved length is the two counted seconds, and the description returns to the icon's
        // name.
        assertEquals("2", recordings().get(0).get("audioTime").getAsString());
        assertEquals("面谈助手", FindFragment2.recordDescView.getText().toString());

        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关联客户");
        // The dialog's link option opens RelationCustomerActivity with the recording's id and its
        // local file path.
        Intent link = skipTo(main, RelationCustomerActivity.class);
        assertEquals(id, link.getStringExtra("audioId"));
        // Writes a few bytes to the path the intent names, so a file exists there for the upload
        // that follows.
        Files.write(new File(link.getStringExtra("audioPath")).toPath(), new byte[]{(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80});
        JsonObject customer = customer(server, broker, "Qian Duo", "13914000701");
        RelationCustomerActivity list = Robolectric.buildActivity(RelationCustomerActivity.class, link).setup().get();
        clickText(list.findViewById(R.id.indexableLayout), "Qian Duo");
        click(list.findViewById(R.id.tv_next));
        // The upload is finished once the row's audioUrl is non-empty, and only then is the linked
        // customerId checked.
        Idle.until(() -> !server.store.get("audio", id).get("audioUrl").getAsString().isEmpty());
        assertEquals(customer.get("id").getAsString(), server.store.get("audio", id).get("customerId").getAsString());
        // After linking, the list screen moves on to InterviewAssistantActivity with "type" 1.
        assertEquals(1, skipTo(list, InterviewAssistantActivity.class).getIntExtra("type", 0));

        // a second recording is saved with its own length, not the sum of both
        clickRow(discover.findViewById(R.id.recyclerview), R.id.tv_desc, "面谈助手", 0);
        // Start command 2 and 1100 ms give "00:00:01". The saved audioTime is therefore "1", where
        // a running total would be "3".
        clock.startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        clickText(discover, "00:00:01");
        Idle.until(() -> recordings().size() == 2);
        assertEquals("1", recordings().get(1).get("audioTime").getAsString());

        // one stopped from a customer's interview screen is saved too, and its row shows its name again
        clickRow(discover.findViewById(R.id.recyclerview), R.id.tv_desc, "面谈助手", 0);
        clock.startCommand(0, 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // The interview screen gets the customer's id and name as "cid" and "cusName". Its right
        // button stops the recording started from Discover.
        InterviewRecordingActivity interview = Robolectric.buildActivity(InterviewRecordingActivity.class,
                new Intent().putExtra("cid", customer.get("id").getAsString()).putExtra("cusName", "Qian Duo")).setup().get();
        click(interview.findViewById(R.id.iv_right));
        assertFalse(MyApp.getInstance().isImInitialized());
        Idle.until(() -> recordings().size() == 3);
        assertEquals("00:00:01", recordings().get(2).get("formatTime").getAsString()); // the interview row's text
        assertEquals("面谈助手", FindFragment2.recordDescView.getText().toString());
    }
}
