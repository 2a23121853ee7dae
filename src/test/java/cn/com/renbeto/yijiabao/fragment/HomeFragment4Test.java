/*
 * Robolectric tests of the home tab of MainActivity, run against the shared ApiServer. Each test
 * logs in through Session and seeds the server store with rows that the feed is built from: "page"
 * parts, visitors, mail and a red packet. It then opens a fresh main screen with openHome and
 * asserts what HomeFragment4 shows and which intent each tap starts. forgetStarted drains the
 * started-activity queue before taps, so next() returns only the intent that the tap just started.
 * Because the store is shared by every test, the @After method deletes all "page" and "redbag"
 * rows.
 */
package cn.com.renbeto.yijiabao.fragment;

import static cn.com.renbeto.yijiabao.Rows.add;
import static cn.com.renbeto.yijiabao.Screens.click;
import static cn.com.renbeto.yijiabao.Screens.next;
import static cn.com.renbeto.yijiabao.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.entity.InsuranceEntity;
import cn.com.renbeto.yijiabao.ui.H5Activity;
import cn.com.renbeto.yijiabao.ui.InsuranceDetailsActivity;
import cn.com.renbeto.yijiabao.ui.poster.ReadPosterActivity;
import cn.com.renbeto.yijiabao.ui.InsActivity;
import cn.com.renbeto.yijiabao.ui.MainActivity;
import cn.com.renbeto.yijiabao.ui.customer.CustomerDetail2Activity;
import cn.com.renbeto.yijiabao.ui.customer.VisiterCenterActivity;
import cn.com.renbeto.yijiabao.ui.customer.VisiterDetailActivity;
import cn.com.renbeto.yijiabao.ui.FriendsActivity;
import cn.com.renbeto.yijiabao.ui.LiveActivity;
import cn.com.renbeto.yijiabao.ui.StudyActivity;
import cn.com.renbeto.yijiabao.ui.WelfareActivity;
import cn.com.renbeto.yijiabao.ui.customer.AddVisitRecord2Activity;
import cn.com.renbeto.yijiabao.ui.customer.CustomerManaNewActivity;
import cn.com.renbeto.yijiabao.ui.login.BrokerAuther;
import cn.com.renbeto.yijiabao.ui.login.PwdLoginActivity;
import cn.com.renbeto.yijiabao.ui.poster.PosterListActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.blankj.utilcode.util.SPUtils;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home tab: the feed from the stored page rows, its links, shortcuts, promos and red packet. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragment4Test {
    /**
     * The shared server from ApiServer.shared(). Rows added to its store stay there for later
     * tests until they are deleted.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.shared();
        // Idle.forgetTabs runs here and again in each test right before openHome, after that test
        // has seeded its rows.
        Idle.forgetTabs();
    }

    /** The page rows are everyone's home page: other tests' main screens start without them. */
    @After
    public void removePage() {
        // Main-thread work queued by the test runs first, so it still sees the rows it expects
        // before they are deleted.
        shadowOf(Looper.getMainLooper()).idle();
        // Only these two tables are emptied. Visitor and mail rows added by tests stay in the
        // store.
        for (String table : new String[]{"page", "redbag"}) {
            // Lists the table with a null filter and deletes each listed row by its "id" string.
            for (JsonObject row : server.store.list(table, null)) server.store.delete(table, row.get("id").getAsString());
        }
    }

    /**
     * Adds two "plans" parts in this order. Test one expects exactly two plan views from them, and
     * aFeedWithASinglePlanShowsThatPlan adds a single plan instead.
     */
    private void addPlans() {
        add(server, "page", "part", "plans", "insName", "安心百万医疗", "prospDesc", "住院医疗", "url", "http://ins.example/1");
        add(server, "page", "part", "plans", "insName", "少儿重疾", "prospDesc", "重疾保障", "url", "http://ins.example/2");
    }

    /** The home tab of a new main screen, once its feed has answered (an earlier main screen's empty feed may answer later). */
    private HomeFragment4 openHome() {
        // Toasts are cleared first, so the empty-feed wait below can only be ended by a toast from
        // this new screen.
        ShadowToast.reset();
        // Measured before the screen is built, and it picks the condition that ends the wait. With
        // no page rows (anEmptyFeedShowsTheServersMessage), the wait ends on a toast; otherwise it
        // ends once the icon adapter has data.
        boolean empty = server.store.list("page", null).isEmpty();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Read from the static MainTabsFragment.homeFragment right after setup, so it belongs to
        // the main screen that was just built.
        HomeFragment4 home = MainTabsFragment.homeFragment;
        // Every test here that seeds page rows also adds at least one "icons" part, so the
        // non-empty branch has something to wait for.
        Idle.until(() -> empty ? ShadowToast.getTextOfLatestToast() != null : home.iconsAdapter.getData().size() > 0);
        return home;
    }

    /**
     * Reads the shadow application's next started activity directly and returns only its class
     * name, or null when nothing was started.
     */
    static String nextScreen() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Loops until next() returns null, so assertions after this call see only intents started
     * later.
     */
    static void forgetStarted() {
        while (next() != null) {
        }
    }

    @Test
    public void theFeedShowsThePageAndTheBrokersVisitorsAndItsLinksOpenTheirScreens() {
        // Session.login returns the logged-in account, and its brokerId is what the expected URLs
        // and visitor rows are keyed by.
        JsonObject me = Session.login(server, "13912000001");
        String broker = me.get("brokerId").getAsString();
        add(server, "page", "part", "banners", "andriodImgUrl", "http://img.example/b1.png", "andriodLink", "http://act.example/1", "name", "春季活动");
        // This second banner has an empty link.
        add(server, "page", "part", "banners", "andriodImgUrl", "http://img.example/b2.png", "andriodLink", "", "name", "空");
        add(server, "page", "part", "icons", "code", "hb", "name", "海报", "icon", "http://img.example/hb.png");
        add(server, "page", "part", "icons", "code", "tt", "name", "头条", "icon", "http://img.example/tt.png");
        add(server, "page", "part", "icons", "code", "khgl", "name", "客户管理", "icon", "http://img.example/kh.png");
        // Four recommendation cards of types 1, 2, 4 and 3, added in that order. The pager
        // therefore counts 4 and todayTotal reads "/4".
        add(server, "page", "part", "tuijian", "type", "1", "img", "http://img.example/p1.png", "name", "海报一");
        add(server, "page", "part", "tuijian", "type", "2", "img", "http://img.example/n1.png", "name", "头条一", "link", "http://news.example/1?a=1");
        add(server, "page", "part", "tuijian", "type", "4", "img", "http://img.example/i1.png", "text", "百万医疗", "link", "http://ins.example/detail?id=12");
        add(server, "page", "part", "tuijian", "type", "3", "img", "http://img.example/l1.png", "recomId", "9001");
        // The float button's link holds the #BROKERID# placeholder. The assertion on the support
        // screen expects it replaced by this broker's id.
        add(server, "page", "part", "buoy", "andriodLink", "http://kefu.example/?b=#BROKERID#", "andriodImgUrl", "http://img.example/kf.png", "name", "客服", "mustLogin", "1");
        addPlans();
        String customer = add(server, "visitor", "brokerId", broker, "wechatName", "老客户", "isCus", "1").get("id").getAsString();
        String visitor = add(server, "visitor", "brokerId", broker, "wechatName", "新访客", "isCus", "0").get("id").getAsString();
        // This visitor belongs to another broker, so only the two rows above appear as avatars.
        add(server, "visitor", "brokerId", "other", "wechatName", "别人的访客", "isCus", "0");
        add(server, "mail", "brokerId", broker, "type", "2", "title", "头条提醒", "state", "0");
        // Of the two type-2 mails, only the one with state "0" is unread, which gives the unread
        // count "1".
        add(server, "mail", "brokerId", broker, "type", "2", "title", "已读", "state", "1");

        Idle.forgetTabs();
        HomeFragment4 home = openHome();
        assertEquals(3, home.iconsAdapter.getData().size());
        assertEquals("头条", home.iconsAdapter.getData().get(1).getName());
        assertEquals(4, home.todayRecommend.getAdapter().getCount());
        assertEquals("/4", home.todayTotal.getText().toString());
        assertEquals(2, home.dangqianchudan.getChildCount());
        assertEquals("1", home.tv_unreaded_count.getText().toString());
        ViewGroup avatars = home.llLxr;
        assertEquals(2, avatars.getChildCount());
        // The first avatar is the non-customer visitor, which was added after the customer.
        assertEquals("新访客", ((android.widget.TextView) avatars.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        forgetStarted();
        // An avatar with isCus "0" opens VisiterDetailActivity, and one with isCus "1" opens
        // CustomerDetail2Activity. Both pass the row id as "cid".
        avatars.getChildAt(0).findViewById(R.id.iv_headimage).performClick();
        Intent visitorDetail = next();
        assertEquals(VisiterDetailActivity.class.getName(), visitorDetail.getComponent().getClassName());
        assertEquals(visitor, visitorDetail.getStringExtra("cid"));
        avatars.getChildAt(1).findViewById(R.id.iv_headimage).performClick();
        Intent customerDetail = next();
        assertEquals(CustomerDetail2Activity.class.getName(), customerDetail.getComponent().getClassName());
        assertEquals(customer, customerDetail.getStringExtra("cid"));

        recommendation(home, 0).findViewById(R.id.imageViewOne).performClick();
        Intent poster = next();
        assertEquals(ReadPosterActivity.class.getName(), poster.getComponent().getClassName());
        // The poster card passes the tapped slot's index, here 0, and not a store id.
        assertEquals(0, poster.getIntExtra("id", -1));
        recommendation(home, 1).findViewById(R.id.fatherView).performClick();
        // The news link already has a query ("?a=1"), so the broker id is appended with "&".
        assertEquals("http://news.example/1?a=1&brokerId=" + broker, next().getStringExtra("url"));
        recommendation(home, 2).findViewById(R.id.imageView).performClick();
        Intent ins = next();
        assertEquals(InsuranceDetailsActivity.class.getName(), ins.getComponent().getClassName());
        // The insurance entity's id, 12, is the "id" query value of that card's link.
        assertEquals(12, ((InsuranceEntity) ins.getSerializableExtra("entity")).getId());
        home.todayRecommend.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        recommendation(home, 3).findViewById(R.id.imageView).performClick();
        // The live card's URL ends with the card's recomId, 9001. The test pages to the fourth
        // card and idles before it reads that card's view.
        assertEquals("https://live.polyv.cn/watch/9001", next().getStringExtra("url"));

        home.ivKefu.performClick();
        Intent kefu = next();
        assertEquals(H5Activity.class.getName(), kefu.getComponent().getClassName());
        // The #BROKERID# placeholder in the float button's link is replaced by the broker id.
        assertEquals("http://kefu.example/?b=" + broker, kefu.getStringExtra("url"));
        click(home.findViewById(R.id.tv_more_cus));
        assertEquals(VisiterCenterActivity.class.getName(), nextScreen());
        click(home.findViewById(R.id.tv_more_product));
        assertEquals(InsActivity.class.getName(), nextScreen());
        click(home.findViewById(R.id.bottomMessage));
        Intent message = next();
        assertEquals(H5Activity.class.getName(), message.getComponent().getClassName());
        // The message entry builds its URL from the broker id, and only the URL's tail is
        // asserted.
        assertTrue(message.getStringExtra("url").endsWith("message.html?brokerId=" + broker));
    }

    /**
     * A single poster fills only the first slot of the poster card.
     */
    @Test
    public void aPosterCardWithOnePosterOpensItFromItsSlotAndNothingFromAnEmptySlot() {
        Session.login(server, "13912000020");
        add(server, "page", "part", "icons", "code", "hb", "name", "海报", "icon", "http://img.example/hb.png");
        add(server, "page", "part", "tuijian", "type", "1", "img", "http://img.example/p1.png", "name", "海报一");
        addPlans();
        Idle.forgetTabs();
        HomeFragment4 home = openHome();
        forgetStarted();
        recommendation(home, 0).findViewById(R.id.imageViewTwo).performClick();
        // The empty second slot starts no screen.
        assertEquals(null, next());
        recommendation(home, 0).findViewById(R.id.imageViewOne).performClick();
        assertEquals(0, next().getIntExtra("id", -1));
    }

    /** The view of today's recommendation card at position. */
    private static View recommendation(HomeFragment4 home, int position) {
        // Casts the pager's adapter to FragmentPagerAdapter and returns the view of the fragment
        // that getItem gives for that position.
        return ((androidx.fragment.app.FragmentPagerAdapter) home.todayRecommend.getAdapter()).getItem(position).getView();
    }

    /** Taps the icon at position as a bound row of the icon grid. */
    private static void clickIcon(HomeFragment4 home, int position) {
        // The row is created and bound by hand, so an icon can be tapped at any position, such as
        // 7 or 8 of nine, whether or not the RecyclerView has laid that row out.
        RecyclerView.Adapter adapter = home.mRecyclerView.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(home.mRecyclerView, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        row.itemView.performClick();
    }

    @Test
    public void eachShortcutOpensItsScreenAndAnUnverifiedBrokerIsAskedToVerifyFirst() {
        String broker = Session.login(server, "13912000003").get("brokerId").getAsString();
        // Each code's link holds both the #BROKERID# and #TOKEN# placeholders.
        String[] codes = {"hb", "fls", "bf", "khgl", "tt", "px", "pyq", "yqrs", "zxjs"};
        for (String code : codes) add(server, "page", "part", "icons", "code", code, "name", code, "link", "http://h5.example/" + code + "?b=#BROKERID#&t=#TOKEN#");
        addPlans();
        Idle.forgetTabs();
        HomeFragment4 home = openHome();
        // These screens match the first seven codes in order: hb, fls, bf, khgl, tt, px, pyq.
        // Position 7 (yqrs) and position 8 (zxjs) are checked separately below.
        Class<?>[] screens = {PosterListActivity.class, WelfareActivity.class, AddVisitRecord2Activity.class,
                CustomerManaNewActivity.class, StudyActivity.class, LiveActivity.class, FriendsActivity.class};
        forgetStarted();
        for (int i = 0; i < screens.length; i++) {
            clickIcon(home, i);
            assertEquals(screens[i].getName(), nextScreen());
        }
        // The token that login stored. The zxjs and yqrs links must have their #TOKEN# replaced by
        // it.
        String token = SPUtils.getInstance().getString("token");
        clickIcon(home, 8);
        Intent other = next();
        assertEquals(NewWebViewActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("http://h5.example/zxjs?b=" + broker + "&t=" + token, other.getStringExtra("url"));

        clickIcon(home, 7);
        // The account is not yet verified, so the yqrs icon starts nothing and shows a dialog.
        // That dialog's button opens BrokerAuther.
        assertEquals(null, next());
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_ljrz).performClick();
        assertEquals(BrokerAuther.class.getName(), nextScreen());
        // Once "brokerType" is "1", the same icon opens its link with both placeholders filled.
        SPUtils.getInstance().put("brokerType", "1");
        clickIcon(home, 7);
        assertEquals("http://h5.example/yqrs?b=" + broker + "&t=" + token, next().getStringExtra("url"));

        // An empty stored token makes even the poster shortcut open PwdLoginActivity.
        SPUtils.getInstance().put("token", "");
        clickIcon(home, 0);
        assertEquals(PwdLoginActivity.class.getName(), nextScreen());
    }

    @Test
    public void theEventPopupAndTheCarInsurancePromoOpenTheirPagesAndAskAGuestToLogIn() {
        String broker = Session.login(server, "13912000004").get("brokerId").getAsString();
        // The popup part's name is expected as the web screen's title, and its link's #BROKERID#
        // as the broker id.
        add(server, "page", "part", "popups", "andriodImgUrl", "http://img.example/pop.png", "andriodLink", "http://act.example/p?b=#BROKERID#", "name", "开门红", "mustLogin", "1");
        add(server, "page", "part", "banners", "andriodImgUrl", "http://img.example/cc.png", "andriodLink", "http://car.example/", "name", "cc", "mustLogin", "1");
        // The "links" part carries the URL for the car-insurance promo, which the banner named
        // "cc" opens through carInsurPopup.
        add(server, "page", "part", "links", "cc", "http://car.example/cc?b=" + broker, "ccflag", "0");
        add(server, "page", "part", "icons", "code", "hb", "name", "海报", "link", "");
        addPlans();
        Idle.forgetTabs();
        HomeFragment4 home = openHome();
        // The popup view is captured here and tapped again after the logout below.
        View popup = ShadowDialog.getLatestDialog().findViewById(R.id.iv_img);
        forgetStarted();
        popup.performClick();
        Intent event = next();
        assertEquals(NewWebViewActivity.class.getName(), event.getComponent().getClassName());
        assertEquals("http://act.example/p?b=" + broker, event.getStringExtra("url"));
        assertEquals("开门红", event.getStringExtra("title"));

        // The banner widget's first child is the ViewPager that holds the banner pages.
        ViewPager banners = (ViewPager) home.banner.getChildAt(0);
        banners.getChildAt(0).performClick();
        assertTrue(home.carInsurPopup.isShowing());
        home.carInsurPopup.findViewById(R.id.tv_ok).performClick();
        Intent car = next();
        assertEquals("http://car.example/cc?b=" + broker, car.getStringExtra("url"));
        // The promo page's title is fixed by the app and does not come from any row.
        assertEquals("车险", car.getStringExtra("title"));

        // Clearing the token sends both the banner and the popup, each marked mustLogin "1", to
        // PwdLoginActivity.
        SPUtils.getInstance().put("token", "");
        banners.getChildAt(0).performClick();
        assertEquals(PwdLoginActivity.class.getName(), nextScreen());
        popup.performClick();
        assertEquals(PwdLoginActivity.class.getName(), nextScreen());
    }

    @Test
    public void theHomePagesRedPacketOpensWithItsCashUntilNoneIsLeft() {
        String broker = Session.login(server, "13912000006").get("brokerId").getAsString();
        // One red packet of 8.88. Its "openedBy" field is set once it has been opened, and the
        // second main screen then finds none left.
        String bag = add(server, "redbag", "pageLevel", "1", "cash", "8.88", "url", "http://bag.example/?b=#BROKERID#").get("id").getAsString();
        add(server, "page", "part", "icons", "code", "hb", "name", "海报");
        addPlans();
        Idle.forgetTabs();
        openHome();
        // The red-packet dialog shows up after the feed, so the test waits for a dialog before it
        // reads it.
        Idle.until(() -> ShadowDialog.getLatestDialog() != null);
        android.app.Dialog packet = ShadowDialog.getLatestDialog();
        packet.findViewById(R.id.iv_open).performClick();
        Idle.until(() -> text(packet, R.id.tv_money).equals("8.88"));
        // Opening the packet records this broker in the packet row's "openedBy".
        assertEquals(broker, server.store.get("redbag", bag).get("openedBy").getAsString());
        forgetStarted();
        packet.findViewById(R.id.iv_watch).performClick();
        Intent page = next();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://bag.example/?b=" + broker, page.getStringExtra("url"));

        Idle.forgetTabs();
        openHome();
        // The latest dialog is still the first packet until the new screen shows its own, so the
        // wait compares dialog identity.
        Idle.until(() -> ShadowDialog.getLatestDialog() != packet);
        android.app.Dialog none = ShadowDialog.getLatestDialog();
        none.findViewById(R.id.iv_open).performClick();
        Idle.until(() -> text(none, R.id.tv_desc).startsWith("该时间段红包已抢光"));
        // With no packet left, the description shows the sold-out text and the amount view is
        // GONE.
        assertEquals(View.GONE, none.findViewById(R.id.tv_money).getVisibility());
    }

    @Test
    public void aFeedWithASinglePlanShowsThatPlan() {
        Session.login(server, "13912000020");
        add(server, "page", "part", "icons", "code", "hb", "name", "海报");
        add(server, "page", "part", "plans", "insName", "安心百万医疗", "prospDesc", "住院医疗", "url", "http://ins.example/1");
        Idle.forgetTabs();
        HomeFragment4 home = openHome();
        // One plan row gives exactly one child in the plan container.
        assertEquals(1, home.dangqianchudan.getChildCount());
        assertEquals("安心百万医疗", text(home.dangqianchudan.getChildAt(0), R.id.tv_title));
    }

    @Test
    public void anEmptyFeedShowsTheServersMessage() {
        Session.login(server, "13912000002");
        Idle.forgetTabs();
        // Also done inside openHome, so the only toast seen is the empty feed's message.
        ShadowToast.reset();
        HomeFragment4 home = openHome();
        assertEquals("首页暂无内容", ShadowToast.getTextOfLatestToast());
        // An empty page yields no icons, and the server's message is shown as a toast.
        assertEquals(0, home.iconsAdapter.getData().size());
    }
}
