/*
 * Exercises the policy screens under Robolectric. These are the individual-policy tabs (paging,
 * refresh, search, detail, share and riders), the internet-policy tabs reached from the My tab,
 * and the notice tabs opened from a push message (search and online signing). Each test logs in,
 * seeds orders, states or short-term policies in the ApiServer store, then drives activities and
 * fragments. It compares what they show or start with the seeded fields. The page helpers make a
 * ViewPager tab current and return its fragment. Several tests recreate the activity to check that
 * each tab loads its own data again. Swapping the token in SPUtils stands in for an expired
 * session.
 */
package cn.com.renbeto.yijiabao.ui;

import static cn.com.renbeto.yijiabao.Screens.clickRow;
import static cn.com.renbeto.yijiabao.Screens.next;
import static cn.com.renbeto.yijiabao.Screens.pullToRefresh;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.jpush.PushMessageReceiver;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import cn.jpush.android.api.NotificationMessage;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Policies: individual policies with search, details and riders; internet policies; policy notices and online signing. */
@RunWith(RobolectricTestRunner.class)
public class PolicyTest {
    /**
     * Set in startServer before each test. order and effectiveState seed its store.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Each test logs in with its own number and uses its own product and holder names, so rows
        // from other tests don't match its lookups.
        server = ApiServer.shared();
        Idle.forgetTabs();
    }

    @After
    public void finishPendingWork() {
        // Runs any main-looper tasks still queued when a test ends, so they don't run during the
        // next one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pager's page titled title, made current. */
    private static Fragment page(ViewPager pager, String title) {
        // Waits until the adapter has pages, then compares each title through String.valueOf, so a
        // null title is read as "null" rather than throwing. Throws when no title matches.
        Idle.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(pager.getAdapter().getPageTitle(i)))) return page(pager, i);
        }
        throw new AssertionError("no page " + title);
    }

    /**
     * Switches without smooth scrolling, then idles so the pager can attach the page.
     * instantiateItem then returns the fragment the adapter holds for that index.
     */
    private static Fragment page(ViewPager pager, int index) {
        pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }

    /**
     * One cover entry in the shape that mainIns and addInsList hold. Only name and amount vary;
     * period and premium are fixed.
     */
    private static JsonObject part(String name, String amount) {
        JsonObject p = new JsonObject();
        p.addProperty("insName", name);
        p.addProperty("amount", amount);
        p.addProperty("coveragePeriod", "终身");
        p.addProperty("charrgePeriod", "20年");
        p.addProperty("prem", "3000");
        return p;
    }

    /**
     * Builds an order under the account's brokerId with status "20", the code that effectiveState
     * adds, so it can show in that tab. Name, holder and mobile are each written under two keys.
     */
    private JsonObject order(JsonObject account, String name, String holder, String type, String noticeState) {
        JsonObject o = new JsonObject();
        o.addProperty("brokerId", account.get("brokerId").getAsString());
        o.addProperty("type", type);
        o.addProperty("status", "20");
        o.addProperty("state", 1);
        o.addProperty("linkFlag", "0");
        for (String f : new String[]{"insName", "prodName"}) o.addProperty(f, name);
        for (String f : new String[]{"tbrName", "phCertiName"}) o.addProperty(f, holder);
        for (String f : new String[]{"tbrMobile", "applicantTel"}) o.addProperty(f, "13915000099");
        o.addProperty("prem", "3000");
        o.addProperty("applyDate", "2026-01-02");
        o.addProperty("policyCode", "P-" + name);
        o.addProperty("hotline", "95500");
        JsonArray main = new JsonArray();
        main.add(part(name, "500000"));
        o.add("mainIns", main);
        JsonArray added = new JsonArray();
        added.add(part("Rider of " + name, "100000"));
        o.add("addInsList", added);
        // Only the notice test passes a noticeState. The order then also gets a notice file and a
        // share link; the notice URL check later expects noticeUrl=notice.pdf.
        if (noticeState != null) {
            o.addProperty("noticeState", noticeState);
            o.addProperty("url", "notice.pdf");
            o.addProperty("shareNoticeUrl", "https://example.com/n");
        }
        // Stores the order under the "orderId" key and returns the stored object. Tests read the
        // id from it.
        return server.store.add("order", "orderId", o);
    }

    /** The share is a chooser around an image sent to the chat app, the screenshot a file that the app's provider serves. */
    private static void assertSharesAScreenshot(Intent chooser) {
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT. Its stream must be a
        // content URI that opens through the app's ContentResolver and reports bytes available.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shot = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shot.getScheme());
        try {
            assertTrue(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(shot).available() > 0);
        } catch (java.io.IOException e) {
            // Rethrows the checked IOException as an AssertionError, so callers need no throws
            // clause.
            throw new AssertionError(e);
        }
    }

    /** The policy state "已生效" (code 20), which the policy list shows as a tab. */
    private void effectiveState() {
        JsonObject state = new JsonObject();
        state.addProperty("code", "20");
        state.addProperty("name", "已生效");
        state.add("surrender", new JsonArray());
        // Adds the state only when none with code 20 is stored, so repeated calls across tests
        // keep one entry.
        if (server.store.find("orderState", "code", "20") == null) server.store.add("orderState", "id", state);
    }

    @Test
    public void anEmptyNextPageKeepsThePoliciesShown() {
        // Ten orders are seeded for this account. Once all ten show, showing row 9 asks for a
        // second page that comes back empty.
        JsonObject account = Session.login(server, "13915000018");
        effectiveState();
        for (int i = 0; i < 10; i++) order(account, "Term " + i, "Wu", "2001", null);

        ActivityController<MyInsurPoliActivity> screen = Robolectric.buildActivity(MyInsurPoliActivity.class).setup();
        Fragment list = page(screen.get().findViewById(R.id.viewpager), "已生效");
        androidx.recyclerview.widget.RecyclerView rows = list.getView().findViewById(R.id.recycler);
        // The first load must bring exactly the ten seeded orders.
        Idle.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        cn.com.renbeto.yijiabao.Screens.row(rows, 9); // the last rows ask for page 2, which is empty
        shadowOf(Looper.getMainLooper()).idle();
        // Waits for the page-2 request to be answered before checking that the list kept its rows.
        Idle.untilAnswered(() -> true);
        assertEquals(10, rows.getAdapter().getItemCount());
        // An empty later page must not switch on the no-data view while rows are shown.
        assertEquals(android.view.View.GONE, list.getView().findViewById(R.id.ll_no_data).getVisibility());
        // a refresh that the server refuses (the session is gone) stops its spinner
        SwipeRefreshLayout swipe = list.getView().findViewById(R.id.swipeLayout);
        // The real token is saved and restored right after the refused refresh, so the rest of the
        // test runs logged in.
        String token = SPUtils.getInstance().getString("token");
        SPUtils.getInstance().put("token", "expired");
        pullToRefresh(swipe);
        SPUtils.getInstance().put("token", token);
        assertFalse(swipe.isRefreshing());

        // re-created by the system (rotation), the tab lists its own policies again
        Fragment again = page(screen.recreate().get().findViewById(R.id.viewpager), "已生效");
        // The recreated activity gets new fragments, so the check reads the new tab's own adapter
        // until it holds 10 rows again.
        Idle.until(() -> again.getView() != null && ((RecyclerView) again.getView().findViewById(R.id.recycler)).getAdapter().getItemCount() == 10);
    }

    @Test
    public void individualPoliciesListSearchShowAndShareThePolicyAndItsRiders() {
        // One order is seeded; its orderId is what the list, search and detail screens must pass
        // on.
        JsonObject account = Session.login(server, "13915000008");
        effectiveState();
        JsonObject policy = order(account, "Life 8", "Chen", "2001", null);
        int orderId = policy.get("orderId").getAsInt();

        MyInsurPoliActivity policies = Robolectric.buildActivity(MyInsurPoliActivity.class).setup().get();
        Fragment list = page(policies.findViewById(R.id.viewpager), "已生效");
        // Clicking the "Life 8" row must start InsurDetailActivity with the order's id as an int
        // extra.
        clickRow(list.getView().findViewById(R.id.recycler), R.id.tv_name, "Life 8", 0);
        Intent detail = next();
        assertEquals(InsurDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderId, detail.getIntExtra("id", 0));

        // iv_edit starts the search screen. An empty query only shows 请输入搜索内容, and a search for
        // the holder name "Chen" must then find the same order.
        policies.findViewById(R.id.iv_edit).performClick();
        Intent searching = next();
        SearchInsurActivity search = Robolectric.buildActivity(SearchInsurActivity.class, searching).setup().get();
        search.findViewById(R.id.tv_search).performClick();
        Idle.until(() -> "请输入搜索内容".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) search.findViewById(R.id.et_content)).setText("Chen");
        search.findViewById(R.id.tv_search).performClick();
        clickRow(search.findViewById(R.id.recycler), R.id.tv_name, "Life 8", 0);
        assertEquals(orderId, next().getIntExtra("id", 0));

        // Built from the intent the list started, so the screen loads the same order.
        InsurDetailActivity shown = Robolectric.buildActivity(InsurDetailActivity.class, detail).setup().get();
        TextView number = shown.findViewById(R.id.tv_insur_number);
        // The policy number shows the "P-" prefix that order gave policyCode, after the screen's
        // label.
        Idle.until(() -> "保单号：P-Life 8".equals(number.getText().toString()));
        assertEquals("Chen", ((TextView) shown.findViewById(R.id.tv_touBaoRen)).getText().toString());
        shown.findViewById(R.id.rl_share).performClick();
        assertSharesAScreenshot(next());
        // Lets queued work from the share run before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        shown.findViewById(R.id.tv_right).performClick();
        Intent riders = next();
        // The rider screen takes the order id as a String extra, while the detail screen took an
        // int.
        assertEquals(String.valueOf(orderId), riders.getStringExtra("orderId"));

        XianZhoDetailActivity parts = Robolectric.buildActivity(XianZhoDetailActivity.class, riders).setup().get();
        LinearLayout added = parts.findViewById(R.id.ll_child);
        // One rider was seeded in addInsList, so one child row is expected. The main cover's name
        // goes to tv_name.
        Idle.until(() -> added.getChildCount() == 1);
        assertEquals("Life 8", ((TextView) parts.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Rider of Life 8", ((TextView) added.getChildAt(0).findViewById(R.id.tv_fj_name)).getText().toString());
    }

    @Test
    public void internetPoliciesFromMyTabShowAPolicyToCallOrShare() {
        JsonObject account = Session.login(server, "13915000009");
        // Internet policies are seeded in their own "shortInsur" collection, with field names that
        // differ from those of an order.
        JsonObject p = new JsonObject();
        p.addProperty("brokerId", account.get("brokerId").getAsString());
        p.addProperty("state", "G");
        p.addProperty("companyName", "Net Insurer");
        p.addProperty("riskName", "Travel 9");
        p.addProperty("tbrName", "Sun");
        p.addProperty("tbrMobile", "13915000091");
        p.addProperty("premium", "88");
        p.addProperty("amount", "100000");
        p.addProperty("policyNo", "N9");
        JsonObject policy = server.store.add("shortInsur", "id", p);

        // The "互联网保单" entry of the My tab's recyclerview_bdgl list must start
        // InternetInsurPoliActivity.
        Intent open = PlanStatisticsTest.fromMyTab(R.id.recyclerview_bdgl, "互联网保单");
        assertEquals(InternetInsurPoliActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<InternetInsurPoliActivity> screen = Robolectric.buildActivity(InternetInsurPoliActivity.class, open).setup();
        // Tab 2 is made current before the recreate, so the recreated screen is checked on that
        // same tab. The seeded policy with state "G" is expected there.
        page((ViewPager) screen.get().findViewById(R.id.viewpager), 2);
        // re-created by the system (rotation), each tab lists its own state's policies again
        Fragment guarded = page((ViewPager) screen.recreate().get().findViewById(R.id.viewpager), 2);
        // The row title joins companyName and riskName with a hyphen.
        clickRow(guarded.getView().findViewById(R.id.recycler), R.id.tv_name, "Net Insurer-Travel 9", 0);
        Intent detail = next();
        assertEquals(policy.get("id").getAsString(), detail.getStringExtra("id"));

        InternetInsurDetailActivity shown = Robolectric.buildActivity(InternetInsurDetailActivity.class, detail).setup().get();
        TextView title = shown.findViewById(R.id.tv_title);
        Idle.until(() -> "Travel 9".equals(title.getText().toString()));
        shown.findViewById(R.id.rl_call).performClick();
        // Tapping call first shows a dialog whose message is the holder's mobile number.
        assertEquals("13915000091", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        shadowOf(Looper.getMainLooper()).idle();
        shown.findViewById(R.id.rl_share).performClick();
        assertSharesAScreenshot(next());

        // No stored policy has id "0", so this screen must show the 保单不存在 toast.
        Robolectric.buildActivity(InternetInsurDetailActivity.class, new Intent().putExtra("id", "0")).setup();
        Idle.until(() -> "保单不存在".equals(ShadowToast.getTextOfLatestToast()));

        // withdrawn, a refresh empties the list and stops its spinner
        server.store.delete("shortInsur", policy.get("id").getAsString());
        SwipeRefreshLayout swipe = guarded.getView().findViewById(R.id.swipeLayout);
        pullToRefresh(swipe);
        // After the policy is deleted, the adapter's data must be empty once the refresh ends.
        assertEquals(0, ((BaseQuickAdapter<?, ?>) ((RecyclerView) guarded.getView().findViewById(R.id.recycler)).getAdapter()).getData().size());
        assertFalse(swipe.isRefreshing());
        // a refresh that the server refuses (the session is gone) stops its spinner too
        String token = SPUtils.getInstance().getString("token");
        // The real token is kept and put back after this refused refresh.
        SPUtils.getInstance().put("token", "expired");
        pullToRefresh(swipe);
        SPUtils.getInstance().put("token", token);
        assertFalse(swipe.isRefreshing());
        // closed before its empty lists answer, the screen takes no harm from the late answers
        Session.holding(server, "api/acc/shortInsurList", () -> Robolectric.buildActivity(InternetInsurPoliActivity.class, open).setup().pause().stop().destroy());
        // Lets the held list answers arrive after the activity is destroyed. Any error in handling
        // them would surface here.
        Idle.untilAnswered(() -> true);
    }

    @Test
    public void noticesFromThePushListOpenSearchAndSign() {
        // Logs in and seeds notice state "A", shown as "未签署", along with one order carrying that
        // state.
        JsonObject account = Session.login(server, "13915000010");
        JsonObject state = new JsonObject();
        state.addProperty("code", "A");
        state.addProperty("state", "未签署");
        // Adds the state only when none with code "A" is stored, so repeat runs keep one entry.
        if (server.store.find("noticeState", "code", "A") == null) server.store.add("noticeState", "id", state);
        JsonObject notice = order(account, "Health 10", "Zhou", "2001", "A");

        NotificationMessage push = new NotificationMessage();
        // gotoPage "noticeList" must route the opened push to TBGZSActivity. params is itself a
        // JSON string inside the JSON.
        push.notificationExtras = "{\"gotoPage\":\"noticeList\",\"params\":\"{}\"}";
        new PushMessageReceiver().onNotifyMessageOpened(RuntimeEnvironment.getApplication(), push);
        Intent open = next();
        assertEquals(TBGZSActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<TBGZSActivity> screen = Robolectric.buildActivity(TBGZSActivity.class, open).setup();
        // The "未签署" tab is made current before the recreate, so the recreated screen's same tab is
        // checked.
        page(screen.get().findViewById(R.id.viewpager), "未签署");
        // re-created by the system (rotation), the tab lists its own notices again
        TBGZSActivity notices = screen.recreate().get();
        Fragment unsigned = page(notices.findViewById(R.id.viewpager), "未签署");
        // Clicks the tv_left view of the "Health 10" row rather than the row itself.
        clickRow(unsigned.getView().findViewById(R.id.recycler), R.id.tv_name, "Health 10", R.id.tv_left);
        String brokerId = account.get("brokerId").getAsString();
        // The notice link carries brokerId, orderId, policyCode and noticeUrl from the seeded
        // order, an empty brokerSign, and isConfirm set to the notice state "A".
        assertEquals(ApiUrls.appUrl + "informBook.html?brokerId=" + brokerId + "&app=true&orderId=" + notice.get("orderId").getAsString()
                + "&policyCode=P-Health 10&noticeUrl=notice.pdf&brokerSign=&isConfirm=A", next().getStringExtra("url"));
        // The signing button must open NewWebViewActivity on the onlineSign page for this broker.
        notices.findViewById(R.id.iv_upload_font).performClick();
        Intent sign = next();
        assertEquals(NewWebViewActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals(ApiUrls.appUrl + "onlineSign.html?brokerId=" + brokerId + "&app=true", sign.getStringExtra("url"));

        // The notice search has the same empty-query toast and must find the order by product name
        // "Health".
        notices.findViewById(R.id.iv_edit).performClick();
        SearchInsur2Activity search = Robolectric.buildActivity(SearchInsur2Activity.class, next()).setup().get();
        search.findViewById(R.id.tv_search).performClick();
        Idle.until(() -> "请输入搜索内容".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) search.findViewById(R.id.et_content)).setText("Health");
        search.findViewById(R.id.tv_search).performClick();
        clickRow(search.findViewById(R.id.recycler), R.id.tv_name, "Health 10", 0);
        // The result row passes the orderId as an int "id" extra.
        assertEquals(notice.get("orderId").getAsInt(), next().getIntExtra("id", 0));
    }
}
