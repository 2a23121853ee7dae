/*
 * Covers wage slips, commission history, the monthly commission estimate and invited agents, each
 * driven through the app's screens against records put straight into the shared ApiServer store.
 * login makes the broker type "1" with a head picture and logs it in, slip writes one salary row
 * for a month, and invite writes one invitation row. Tests open screens either from the My tab of
 * MainActivity or directly, wait with Idle for server answers, and compare shown text with what
 * was stored. Idle.forgetTabs runs before each test and again right before each MainActivity is
 * built.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import static cn.com.renbeto.yijiabao.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.ui.CommissionRecordActivity;
import cn.com.renbeto.yijiabao.ui.MainActivity;
import cn.com.renbeto.yijiabao.ui.MyCommissionActivity;
import cn.com.renbeto.yijiabao.ui.WageActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Wages and recruiting (area H): wage slips, commission history, invited agents and their remarks. */
@RunWith(RobolectricTestRunner.class)
public class WagesTest {
    /**
     * The first four characters of ApiServer.now(), the year of its time string; slips dated in
     * this year count toward the year's list and totals, while the slip dated 2001 does not.
     */
    private static final String YEAR = ApiServer.now().substring(0, 4);
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.shared();
        Idle.forgetTabs();
    }

    @After
    public void finishPendingWork() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A broker of type 1 (verified), logged in; returns its brokerId. */
    private String login(String phone) {
        // Reuses the broker if this phone is already registered and otherwise creates the account,
        // so running a test again against the same store does not fail on the phone.
        JsonObject acc = server.store.find("broker", "regMobile", phone);
        if (acc == null) acc = server.addAccount(phone, "abc123");
        JsonObject changes = new JsonObject();
        changes.addProperty("brokerType", "1");
        changes.addProperty("headImg", server.baseUrl() + "img/" + phone + ".png");
        // The type and head picture are written into the store before Session.login, whose
        // returned broker gives the brokerId.
        server.store.update("broker", acc.get("brokerId").getAsString(), changes);
        return Session.login(server, phone).get("brokerId").getAsString();
    }

    /**
     * Parses the test's own JSON for the slip body, then sets brokerId, month, a time at 10:00 on
     * that date and commActual (the paid amount) over it, replacing any same-named keys; returns
     * the generated id.
     */
    private String slip(String brokerId, String month, String paid, String json) {
        JsonObject s = JsonParser.parseString(json).getAsJsonObject();
        s.addProperty("brokerId", brokerId);
        s.addProperty("month", month);
        s.addProperty("time", month + " 10:00:00");
        s.addProperty("commActual", paid);
        return server.store.add("salary", "id", s).get("id").getAsString();
    }

    /** Lays the list out (Robolectric does not lay out these scrolled lists) and taps its row. */
    private static void tapRow(RecyclerView list, int row) {
        // An EXACTLY spec of 1000 px on both axes gives the list a fixed size, so measure and
        // layout create the child views; getChildAt only returns rows that fit in that space.
        int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(row).performClick();
    }

    @Test
    public void wageSlipsOpenFromMyAndShowTheirPartsInThePieChart() {
        String id = login("13917000010");
        PaySlipActivity none = Robolectric.buildActivity(PaySlipActivity.class).setup().get();
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> empty =
                (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) none.findViewById(R.id.recycler)).getAdapter();
        // With no slips the adapter still counts one item, the empty view, while its data list
        // stays empty, which the next line checks.
        Idle.until(() -> empty.getItemCount() == 1); // no slips yet: the code's empty view
        assertTrue(empty.getData().isEmpty());
        slip(id, YEAR + "-01-31", "900", "{\"firstPrem\":\"2000\",\"standPrem\":\"1500\",\"detail\":[]}");
        // The February slip carries three detail groups; the detail screen later waits for its pie
        // chart to hold two pieces.
        String feb = slip(id, YEAR + "-02-28", "1200", "{\"firstPrem\":\"3000\",\"standPrem\":\"2500\",\"grade\":1,"
                + "\"detail\":[[\"实发佣金-1200\",\"规模保费-3000\",\"标准保费-2500\"],[\"业务佣金-800\",\"首年度佣金-800\"],[\"管理佣金-400\",\"业务总监管理奖-400\"]]}");

        Idle.forgetTabs();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fifth tab is the My page; the idle lets it build before its commission entry is
        // tapped.
        main.findViewById(R.id.tab_linear_five).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_yongjin).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PaySlipActivity.class.getName(), open.getComponent().getClassName());
        PaySlipActivity slips = Robolectric.buildActivity(PaySlipActivity.class, open).setup().get();
        RecyclerView list = slips.findViewById(R.id.recycler);
        // Two slips of this broker fall in this year, so two rows; the header's 1200 is February's
        // paid amount, not the 2100 sum of both slips.
        Idle.until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("1200", text(slips, R.id.tv_yjyj));

        // Row 0 is the February slip, the newer month, so the started intent carries feb's id.
        tapRow(list, 0);
        Intent detail = shadowOf(slips).getNextStartedActivity();
        assertEquals(feb, detail.getStringExtra("id"));
        PayDetailActivity parts = Robolectric.buildActivity(PayDetailActivity.class, detail).setup().get();
        Idle.until(() -> parts.pieceDataList.size() == 2);
        assertEquals("1200", text(parts, R.id.tv_yjyj));
        // The title is the slip's month cut to year and month, followed by 工资条.
        assertEquals(YEAR + "-02工资条", text(parts, R.id.tv_title));

        NotificationMessage paid = new NotificationMessage();
        // The extras are JSON whose "params" value is itself a JSON string holding the slip's
        // month and id, hence the doubled escaping.
        paid.notificationExtras = "{\"gotoPage\":\"wagesDtl\",\"params\":\"{\\\"month\\\":\\\"" + YEAR + "-02-28\\\",\\\"id\\\":\\\"" + feb + "\\\"}\"}";
        JPushInterface.openNotification(slips, paid);
        // Opening the notification can start more than one screen, so every started intent is read
        // in turn below.
        shadowOf(Looper.getMainLooper()).idle();
        Intent pushed = shadowOf(slips).getNextStartedActivity();
        // MyReceiver opens the message page for the same notification, before or after this screen
        while (pushed != null && !PayDetailActivity.class.getName().equals(pushed.getComponent().getClassName())) pushed = shadowOf(slips).getNextStartedActivity();
        assertEquals(PayDetailActivity.class.getName(), pushed.getComponent().getClassName());
        assertEquals(feb, pushed.getStringExtra("id"));
    }

    @Test
    public void commissionHistoryListsTheYearAndOpensAMonthAndTheEstimate() {
        // A March slip with its breakdown, an empty April slip and one from 2001; the year's list
        // has two months and the header shows 1500 + 700 = 2200, leaving the 2001 slip's 300 out.
        String id = login("13917000011");
        slip(id, YEAR + "-03-31", "1500", "{\"sendSalaryTime\":\"" + YEAR + "-04-05\",\"commAmt\":\"应发+1600\",\"businessCommSum\":\"+1400\","
                + "\"otherSum\":\"+100\",\"grade\":1,\"list\":[[\"1000\",\"95%\"],[\"800\",\"600\",\"0\"]]}");
        slip(id, YEAR + "-04-30", "700", "{}");
        slip(id, "2001-04-30", "300", "{}");

        CommissionRecordActivity history = Robolectric.buildActivity(CommissionRecordActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recycler);
        Idle.until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("2200", text(history, R.id.tv_yjyj));
        // Row 0 is April and row 1 is March, so the tap asks for salDate YEAR-03.
        tapRow(list, 1);
        Intent month = shadowOf(history).getNextStartedActivity();
        assertEquals(YEAR + "-03", month.getStringExtra("salDate"));
        WageActivity wage = Robolectric.buildActivity(WageActivity.class, month).setup().get();
        Idle.until(() -> text(wage, R.id.tv_sfgz).equals("1500"));
        // The payable amount is stored as "应发+1600" and shown as 1600, with the label and sign
        // dropped.
        assertEquals("1600", text(wage, R.id.tv_yfgz));

        // The header opens MyCommissionActivity, the current month's estimate.
        history.findViewById(R.id.ll_top).performClick();
        Intent estimate = shadowOf(history).getNextStartedActivity();
        assertEquals(MyCommissionActivity.class.getName(), estimate.getComponent().getClassName());
        Robolectric.buildActivity(MyCommissionActivity.class, estimate).setup();
        // This broker has no salaryEstimate row yet, so the screen reports that there is no
        // estimate.
        Idle.until(() -> "暂无本月预估佣金".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject mine = JsonParser.parseString("{\"estimateEmol\":\"预估+1400\",\"businessCommSum\":\"+1400\",\"grade\":1,"
                + "\"list\":[[\"1000\",\"95%\"],[\"800\",\"600\",\"0\"]]}").getAsJsonObject();
        mine.addProperty("brokerId", id);
        server.store.add("salaryEstimate", "id", mine);
        // A new screen built from the same intent after the estimate is stored shows 1400, taken
        // from "预估+1400".
        MyCommissionActivity comm = Robolectric.buildActivity(MyCommissionActivity.class, estimate).setup().get();
        Idle.until(() -> text(comm, R.id.tv_money).equals("1400"));
    }

    /**
     * Stores one invitation by inviterId of the given kind, using the name as both name and
     * nickName; all other fields are fixed, including the same mobile for every invitee.
     */
    private String invite(String inviterId, String type, String name) {
        JsonObject p = new JsonObject();
        p.addProperty("inviterId", inviterId);
        p.addProperty("type", type);
        p.addProperty("name", name);
        p.addProperty("nickName", name);
        p.addProperty("mobile", "13917099999");
        p.addProperty("time", ApiServer.now());
        p.addProperty("third", "0");
        p.addProperty("state", "1");
        p.addProperty("company", "人寿");
        p.addProperty("remark", "");
        return server.store.add("invite", "id", p).get("id").getAsString();
    }

    @Test
    public void invitedAgentsListByKindAndGetARemark() {
        String id = login("13917000012");
        JsonObject kind = new JsonObject();
        kind.addProperty("key", "17");
        kind.addProperty("value", "互联网增员");
        // Only kind 17 is registered as an invite type, so its tab lists 魏一 alone and 陶二, of kind
        // 18, is left out; the waits for a count of 1 rely on this.
        server.store.add("inviteType", "id", kind);
        String guest = invite(id, "17", "魏一");
        invite(id, "18", "陶二");

        Idle.forgetTabs();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_linear_five).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_my_invite).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MyAddPersonActivity.class.getName(), open.getComponent().getClassName());
        // The controller is kept so the same screen can be recreated later in the test.
        org.robolectric.android.controller.ActivityController<MyAddPersonActivity> screen = Robolectric.buildActivity(MyAddPersonActivity.class, open).setup();
        MyAddPersonActivity invites = screen.get();
        // A one-element array lets the waiting lambda keep the list it found; the recycler and its
        // adapter are null-checked because the tab's page may not have built them yet.
        RecyclerView[] list = new RecyclerView[1];
        Idle.until(() -> {
            list[0] = invites.findViewById(R.id.recycler);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 1;
        });
        invites.findViewById(R.id.tv_edit).performClick();
        Intent code = shadowOf(invites).getNextStartedActivity();
        // The edit button opens the invitation-code page with this broker's id and the token saved
        // in SPUtils.
        assertTrue(code.getStringExtra("url").endsWith("addCode.html?brokerId=" + id + "&token=" + com.blankj.utilcode.util.SPUtils.getInstance().getString("token")));
        NewWebViewActivity page = Robolectric.buildActivity(NewWebViewActivity.class, code).setup().get();
        // Calls the page's JavaScript bridge method directly, as the page's script would, and it
        // starts MyAddPersonActivity.
        page.new JsBridge(page).myInvitationMore();
        assertEquals(MyAddPersonActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();

        // re-created by the system (rotation), the kind's tab lists and opens its people again
        Idle.untilAnswered(() -> true);
        // recreate rebuilds the activity from its saved state, so the recycler is looked up again
        // in the new instance.
        MyAddPersonActivity again = screen.recreate().get();
        Idle.until(() -> {
            list[0] = again.findViewById(R.id.recycler);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 1;
        });
        // The kind's tab holds one row, 魏一, whose tap opens AddPersonDetailActivity.
        tapRow(list[0], 0);
        Intent detail = shadowOf(again).getNextStartedActivity();
        assertEquals(AddPersonDetailActivity.class.getName(), detail.getComponent().getClassName());
        AddPersonDetailActivity person = Robolectric.buildActivity(AddPersonDetailActivity.class, detail).setup().get();
        Idle.until(() -> text(person, R.id.name).equals("魏一"));

        person.findViewById(R.id.tv_edit).performClick();
        android.app.Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With an empty remark, OK leaves the dialog open.
        assertTrue(popup.isShowing());
        ((android.widget.EditText) popup.findViewById(R.id.et_content)).setText("下周面谈");
        popup.findViewById(R.id.tv_ok).performClick();
        Idle.until(() -> !popup.isShowing());
        // The remark is saved to the invitation in the store and then shown on the detail screen.
        assertEquals("下周面谈", server.store.get("invite", guest).get("remark").getAsString());
        Idle.until(() -> text(person, R.id.tv_remark).equals("下周面谈"));
    }
}
