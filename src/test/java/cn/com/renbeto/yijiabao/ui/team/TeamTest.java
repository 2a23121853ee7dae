/*
 * Robolectric tests for the team screens, run against the shared in-process ApiServer. Helper
 * methods seed the store: leader sets up and logs in an account, member builds a recruit tree
 * through leaderId, and sale and dynamic add sales and activity entries. Each test then opens a
 * screen from the team tab, the My menu or an activity built directly. It waits with Idle.until
 * for the loaded data, and then checks the figures the server derives from those rows. The generic
 * find locates nested fragments, and reflection reaches private fields, list-click handlers and
 * the web page's JavaScript bridge. Each test uses its own phone number and broker codes, because
 * the store keeps rows between tests.
 */
package cn.com.renbeto.yijiabao.ui.team;

import static cn.com.renbeto.yijiabao.Screens.tapMyMenu;
import static cn.com.renbeto.yijiabao.Screens.row;
import static cn.com.renbeto.yijiabao.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.fragment.MainTabsFragment;
import cn.com.renbeto.yijiabao.entity.team.TeamDetailsLeftEntity;
import cn.com.renbeto.yijiabao.entity.team.TrainingTeamEntity;
import cn.com.renbeto.yijiabao.fragment.XListFragment;
import cn.com.renbeto.yijiabao.entity.home.TeamRank;
import cn.com.renbeto.yijiabao.fragment.TeamIncomeListFragment;
import cn.com.renbeto.yijiabao.fragment.plans.HealthInsuranceFragment;
import cn.com.renbeto.yijiabao.fragment.plans.IncomeListFragment;
import cn.com.renbeto.yijiabao.fragment.plans.TeamListFragment;
import cn.com.renbeto.yijiabao.fragment.team.ReceiveGuestsFragment;
import cn.com.renbeto.yijiabao.entity.team.TeamDetailsRightEntity;
import cn.com.renbeto.yijiabao.fragment.team.TeamDetailsLeftFragment;
import cn.com.renbeto.yijiabao.fragment.team.TeamDetailsRightFragment;
import cn.com.renbeto.yijiabao.fragment.team.TeamInsPolicyDetailsFragment;
import cn.com.renbeto.yijiabao.widget.pop.PublicPopWindow;
import cn.com.renbeto.yijiabao.fragment.team.TrainingTeamFragment;
import cn.com.renbeto.yijiabao.ui.H5Activity;
import cn.com.renbeto.yijiabao.ui.MainActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Team (area H): the team tab, my team's members, sales, dynamics and grown teams, a broker's profile, income. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {
    /**
     * Set before each test; every test shares the same instance.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.shared();
        Idle.forgetTabs();
    }

    /** The team tab's fragment is static too: later main screens must not find this test's one. */
    @After
    public void finishPendingWork() {
        // Runs pending main-looper work before the static tab fragment is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        MainTabsFragment.tabThreeFragment = null;
    }

    /** A broker account of the given type and grade, logged in; returns its row. */
    private JsonObject leader(String phone, String type, String grade, String name) {
        // Reuses the account if the phone is already registered, so a second call with the same
        // phone updates rather than duplicates.
        JsonObject acc = server.store.find("broker", "regMobile", phone);
        if (acc == null) acc = server.addAccount(phone, "abc123");
        JsonObject changes = new JsonObject();
        changes.addProperty("brokerType", type);
        changes.addProperty("brokeGrade", grade);
        changes.addProperty("name", name);
        changes.addProperty("headImg", server.baseUrl() + "img/" + phone + ".png");
        // Type, grade, name and head image are written onto the account's row, keyed by its
        // brokerId.
        server.store.update("broker", acc.get("brokerId").getAsString(), changes);
        // Logging in after the update lets the session carry the new type and grade; the later
        // tests that change brokerType log in again for the same reason.
        return Session.login(server, phone);
    }

    /** A member recruited by leaderId; returns its brokerId. */
    private String member(String leaderId, String name, String grade, String general, String brokerCode) {
        // leaderId links the member to its recruiter, giving the team tree that the server's
        // figures are computed from.
        JsonObject m = new JsonObject();
        m.addProperty("leaderId", leaderId);
        m.addProperty("brokerName", name);
        m.addProperty("brokeGrade", grade);
        m.addProperty("general", general);
        m.addProperty("brokerCode", brokerCode);
        m.addProperty("mobile", "139" + brokerCode);
        m.addProperty("regTime", ApiServer.now());
        m.addProperty("headImg", server.baseUrl() + "img/" + brokerCode + ".png");
        // The store generates the brokerId, which callers use as the leaderId of deeper members or
        // as the owner of sales.
        return server.store.add("teamMember", "brokerId", m).get("brokerId").getAsString();
    }

    private void sale(String brokerId, String insCode, String insName, String riskType, String prem) {
        JsonObject s = new JsonObject();
        s.addProperty("brokerId", brokerId);
        s.addProperty("insCode", insCode);
        s.addProperty("insName", insName);
        s.addProperty("insCompany", "人寿");
        s.addProperty("riskType", riskType);
        // Only risk type H gets the health label; any other code, as with A in the income test,
        // gets the other label.
        s.addProperty("riskTypeName", riskType.equals("H") ? "健康险" : "寿险");
        s.addProperty("standPrem", prem);
        s.addProperty("wrDate", ApiServer.now());
        server.store.add("teamSale", "id", s);
    }

    @Test
    public void theTeamTabShowsMyTeamComputedFromItsMembersAndSales() {
        JsonObject me = leader("13917000001", "1", "业务总监", "王总");
        String id = me.get("brokerId").getAsString();
        // A two-level tree: one member directly under the leader and one below that member.
        String zhang = member(id, "张三", "业务经理", "一代", "1791");
        String li = member(zhang, "李四", "业务员", "二代", "1792");
        sale(zhang, "P1", "安康", "H", "100.5");
        // Two dynamics with different dates; the list is expected to show the later-dated one
        // first.
        for (String[] d : new String[][]{{zhang, "签单一件", "2026-12-02 09:00"}, {li, "新增客户", "2026-12-01 09:00"}}) {
            JsonObject dynamic = new JsonObject();
            dynamic.addProperty("brokerId", d[0]);
            dynamic.addProperty("note", d[1]);
            dynamic.addProperty("date", d[2]);
            server.store.add("teamDynamic", "id", dynamic);
        }

        Idle.forgetTabs();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_linear_three).performClick();
        // The tab fragment is static and created on demand, so the wait checks that its view, the
        // name field and the leader's team name have all appeared.
        Idle.until(() -> MainTabsFragment.tabThreeFragment.getView() != null
                && MainTabsFragment.tabThreeFragment.getView().findViewById(R.id.teamName) != null
                && text(MainTabsFragment.tabThreeFragment.getView(), R.id.teamName).equals("王总团队"));
        View page = MainTabsFragment.tabThreeFragment.getView();
        assertEquals("王总团队", text(page, R.id.teamName));
        assertEquals("王总", text(page, R.id.userRealName));
        // Two contact views, matching the two members in the tree below the leader.
        assertEquals(2, ((LinearLayout) page.findViewById(R.id.ll_lxr)).getChildCount());
        assertEquals(View.GONE, page.findViewById(R.id.tl_tab).getVisibility());
        RecyclerView dynamics = page.findViewById(R.id.listView);
        Idle.until(() -> dynamics.getAdapter() != null && dynamics.getAdapter().getItemCount() == 2);
        assertEquals("签单一件", text(row(dynamics, 0), R.id.content));
        assertEquals("新增客户", text(row(dynamics, 1), R.id.content)); // each row its own entry
        assertEquals("2026-12-01 09:00", text(row(dynamics, 1), R.id.time));

        page.findViewById(R.id.shangban).performClick();
        Intent rank = shadowOf(main).getNextStartedActivity();
        assertEquals(NewWebViewActivity.class.getName(), rank.getComponent().getClassName());
        // For a broker of type 1 the rank page gets isSuper=false; the statistics bridge in a
        // later test, for type 99, gets true.
        assertTrue(rank.getStringExtra("url").endsWith("teamRank.html?brokerId=" + id + "&isSuper=false"));
    }

    private void dynamic(String brokerId, String action, String note) {
        JsonObject d = new JsonObject();
        d.addProperty("brokerId", brokerId);
        d.addProperty("action", action);
        d.addProperty("note", note);
        d.addProperty("date", ApiServer.now());
        server.store.add("teamDynamic", "id", d);
    }

    /** The first fragment of the class in fm or below it. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return (T) f;
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private static MainActivity tapMyTeamMenu(String title) {
        // The My tab's customer menu list, searched by the item's title.
        return tapMyMenu(R.id.recyclerview_customer, title);
    }

    @Test
    public void myTeamListsMembersSalesDynamicsAndGrownTeams() {
        // Two first-level members, one of whom has a recruit, with sales of 80 and 300 for the
        // same product.
        JsonObject me = leader("13917000002", "1", "业务经理", "钱经理");
        String id = me.get("brokerId").getAsString();
        String sun = member(id, "孙一", "业务员", "一代", "1793");
        String zhou = member(id, "周二", "业务经理", "一代", "1794");
        member(zhou, "吴三", "业务员", "二代", "1795");
        sale(sun, "P7", "安心", "H", "80");
        sale(zhou, "P7", "安心", "H", "300");
        // A dynamic type whose action, 12, matches the dynamic added for the first member.
        JsonObject type = new JsonObject();
        type.addProperty("name", "海报获客");
        type.addProperty("action", "12");
        server.store.add("teamDynamicType", "id", type);
        dynamic(sun, "12", "孙一的海报获得一位客户");

        MainActivity main = tapMyTeamMenu("我的团队");
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MyTeamNewActivity.class.getName(), open.getComponent().getClassName());
        MyTeamNewActivity screen = Robolectric.buildActivity(MyTeamNewActivity.class, open).setup().get();
        // All three members in the tree are expected in the members list.
        Idle.until(() -> {
            TeamDetailsLeftFragment members = find(screen.getSupportFragmentManager(), TeamDetailsLeftFragment.class);
            return members != null && members.getDataList() != null && members.getDataList().size() == 3;
        });
        TeamDetailsLeftEntity first = find(screen.getSupportFragmentManager(), TeamDetailsLeftFragment.class).getDataList().get(0);
        // The first row is expected to be the member with 300 in sales and one recruit, ahead of
        // the one with 80.
        assertEquals("周二", first.getBrokerName());
        assertEquals("300", first.getPremTotal());
        assertEquals("1", first.getAddCount());

        // The guests tab is expected to list the one dynamic.
        screen.findViewById(R.id.tv_custom).performClick();
        Idle.until(() -> {
            ReceiveGuestsFragment guests = find(screen.getSupportFragmentManager(), ReceiveGuestsFragment.class);
            RecyclerView list = guests == null || guests.getView() == null ? null : guests.getView().findViewById(R.id.iRecyclerView);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });

        screen.findViewById(R.id.tv_train).performClick();
        Idle.until(() -> {
            XListFragment<?> grown = find(screen.getSupportFragmentManager(), TrainingTeamFragment.class);
            return grown != null && grown.getDataList() != null && grown.getDataList().size() == 1;
        });
        TrainingTeamEntity team = (TrainingTeamEntity) find(screen.getSupportFragmentManager(), TrainingTeamFragment.class).getDataList().get(0);
        // The grown team is named after the member who has a recruit; its count of 2 is that
        // member plus the one recruit.
        assertEquals("周二团队", team.getTeamName());
        assertEquals("2", team.getBrokerCount());
    }

    @Test
    public void myTeamAsksAnUnverifiedBrokerToVerify() {
        // With broker type 2, opening My team shows a verification dialog instead of the screen.
        leader("13917000003", "2", "业务经理", "郑经理");
        tapMyTeamMenu("我的团队");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.iv_ljrz) != null);
    }

    @Test
    public void theTeamIBelongToOpensFromMyAndFromTheStatisticsBridge() throws Exception {
        JsonObject me = leader("13917000004", "1", "销售经理", "冯一");
        String id = me.get("brokerId").getAsString();
        // The upline has an empty leaderId, so it is the top of its tree.
        String boss = member("", "陈总", "业务总监", "一代", "1796");
        // The logged-in broker's own member row, placed under the upline; it is added by id so its
        // brokerId stays the account's.
        JsonObject mine = new JsonObject();
        mine.addProperty("brokerId", id);
        mine.addProperty("leaderId", boss);
        mine.addProperty("brokerName", "冯一");
        mine.addProperty("headImg", server.baseUrl() + "img/13917000004.png");
        server.store.add("teamMember", "id", mine);
        member(boss, "褚二", "业务员", "一代", "1797");
        member(id, "卫三", "业务员", "二代", "1798");

        MainActivity main = tapMyTeamMenu("所属团队");
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NewBelongTeamActivity.class.getName(), open.getComponent().getClassName());
        NewBelongTeamActivity belong = Robolectric.buildActivity(NewBelongTeamActivity.class, open).setup().get();
        Idle.until(() -> text(belong.getWindow().getDecorView(), R.id.teamName).equals("陈总团队"));
        // Three contacts below the upline: the logged-in broker, its sibling and its own recruit.
        assertEquals(3, ((LinearLayout) belong.findViewById(R.id.ll_lxr)).getChildCount());

        // The add-user button leads to the logged-in broker's own team.
        belong.findViewById(R.id.addUser).performClick();
        Intent mineOpen = shadowOf(belong).getNextStartedActivity();
        NewMyTeamActivity myTeam = Robolectric.buildActivity(NewMyTeamActivity.class, mineOpen).setup().get();
        Idle.until(() -> text(myTeam.getWindow().getDecorView(), R.id.teamName).equals("冯一团队"));

        JsonObject office = new JsonObject();
        office.addProperty("brokerType", "99");
        // Type 99 switches the team tab to the web statistics page; the login after it puts the
        // new type in the session.
        server.store.update("broker", id, office);
        Session.login(server, "13917000004");
        Idle.forgetTabs();
        MainActivity stats = Robolectric.buildActivity(MainActivity.class).setup().get();
        stats.findViewById(R.id.tab_linear_three).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.webkit.WebView web = MainTabsFragment.tabThreeFragment.getView().findViewById(R.id.webView);
        // The page URL carries the broker id followed by a token.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("produceList.html?brokerId=" + id + "&token="));
        // The page's JavaScript bridge is registered under this name; its methods are called by
        // reflection, as the page would call them.
        Object bridge = shadowOf(web).getJavascriptInterface("mobile_obj");
        java.lang.reflect.Method goTeam = bridge.getClass().getMethod("goTeam", String.class);
        goTeam.setAccessible(true);
        java.lang.reflect.Method ranking = bridge.getClass().getMethod("toTeamRanking", String.class);
        ranking.setAccessible(true);
        ranking.invoke(bridge, "Android");
        // The argument becomes platCode in the rank URL, and isSuper is true for this broker type.
        assertTrue(shadowOf(stats).getNextStartedActivity().getStringExtra("url").endsWith("teamRank.html?brokerId=" + id + "&platCode=Android&isSuper=true"));
        java.lang.reflect.Method member = bridge.getClass().getMethod("goMember");
        member.setAccessible(true);
        member.invoke(bridge);
        assertTrue(shadowOf(stats).getNextStartedActivity().getStringExtra("url").endsWith("teamperson.html?brokerId=" + id));
        // The argument joins a team leader's id and the team name with an ampersand; it is
        // expected to open that upline's team.
        goTeam.invoke(bridge, boss + "&陈总团队");
        Intent team = shadowOf(stats).getNextStartedActivity();
        assertEquals(BelongTeamActivity.class.getName(), team.getComponent().getClassName());
        BelongTeamActivity upline = Robolectric.buildActivity(BelongTeamActivity.class, team).setup().get();
        Idle.until(() -> text(upline.getWindow().getDecorView(), R.id.teamName).equals("陈总团队"));
    }

    @Test
    public void theTabsOfTheTeamIBelongToDoNothingWhileNoTeamHasLoaded() {
        leader("13917000014", "1", "销售经理", "华一");
        // The broker has no member rows, so no team loads.
        NewBelongTeamActivity belong = Robolectric.buildActivity(NewBelongTeamActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping both tabs with nothing loaded must leave the contact list empty.
        belong.findViewById(R.id.teamGet).performClick();
        belong.findViewById(R.id.teamInfo).performClick();
        assertEquals(0, ((LinearLayout) belong.findViewById(R.id.ll_lxr)).getChildCount());
    }

    /** Picks a choice in each named group of the list's filter popup and confirms it. */
    private static void chooseFilters(Fragment list, String... groupChoices) throws Exception {
        // The popup is held in a private field, so it is read by reflection after the filter
        // button has created it.
        java.lang.reflect.Field field = list.getClass().getDeclaredField("filterPopWindow");
        field.setAccessible(true);
        PublicPopWindow pop = (PublicPopWindow) field.get(list);
        LinearLayout rows = (LinearLayout) pop.findViewById(R.id.content);
        // Each row of the popup is one group, matched by position to one entry of groupChoices;
        // fewer entries than groups throws ArrayIndexOutOfBoundsException.
        for (int r = 0; r < rows.getChildCount(); r++) {
            android.widget.GridView grid = rows.getChildAt(r).findViewById(R.id.gridView);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                View choice = grid.getAdapter().getView(i, null, grid).findViewById(R.id.button);
                // Choices are matched by prefix, and every choice in the group that matches is
                // clicked.
                if (((TextView) choice).getText().toString().startsWith(groupChoices[r])) choice.performClick();
            }
        }
        pop.findViewById(R.id.ok).performClick();
    }

    @Test
    public void teamDetailsListMembersAndSalesByProductAndAFilterThatMatchesNobodyEmptiesTheList() throws Exception {
        JsonObject me = leader("13917000006", "1", "业务总监", "沈总");
        String id = me.get("brokerId").getAsString();
        String han = member(id, "韩一", "业务员", "一代", "1799");
        String yang = member(id, "杨二", "业务经理", "一代", "1800");
        String zhu = member(yang, "朱三", "业务员", "二代", "1801");
        // Product P9 sells 50 and 70 through two brokers, and P10 sells 10, so the sales list is
        // expected to have two products.
        sale(han, "P9", "安居", "L", "50");
        sale(zhu, "P9", "安居", "L", "70");
        sale(zhu, "P10", "安泰", "H", "10");
        dynamic(han, "10", "韩一的计划书获得一位客户");

        // Type 2 is expected to open the sales-by-product side.
        TeamDetailsActivity details = Robolectric.buildActivity(TeamDetailsActivity.class, new Intent().putExtra("type", "2")).setup().get();
        Idle.until(() -> {
            TeamDetailsRightFragment sales = find(details.getSupportFragmentManager(), TeamDetailsRightFragment.class);
            return sales != null && sales.getDataList() != null && sales.getDataList().size() == 2;
        });
        TeamDetailsRightFragment sales = find(details.getSupportFragmentManager(), TeamDetailsRightFragment.class);
        TeamDetailsRightEntity top = sales.getDataList().get(0);
        assertEquals("安居", top.getInsName());
        // The top product's premium is the sum of its two sales: 50 + 70 = 120.
        assertEquals("120", top.getStandPrem());
        // The list's click handler is private, so it is invoked by reflection with position 0 and
        // no view.
        java.lang.reflect.Method open = TeamDetailsRightFragment.class.getDeclaredMethod("onListItemClick", View.class, int.class);
        open.setAccessible(true);
        open.invoke(sales, null, 0);
        Intent policy = shadowOf(details).getNextStartedActivity();
        InsPolicyActivity product = Robolectric.buildActivity(InsPolicyActivity.class, policy).setup().get();
        // The product screen counts the two sales of P9.
        Idle.until(() -> product.findViewById(R.id.count) != null
                && text(product.getWindow().getDecorView(), R.id.count).equals("销量：2"));
        java.lang.reflect.Field byBroker = TeamInsPolicyDetailsFragment.class.getDeclaredField("policyDetailList");
        byBroker.setAccessible(true);
        TeamInsPolicyDetailsFragment detail = find(product.getSupportFragmentManager(), TeamInsPolicyDetailsFragment.class);
        // Waits for the two per-broker rows of P9; the checked exception from reflection becomes
        // an assertion failure.
        Idle.until(() -> {
            try {
                return byBroker.get(detail) != null && ((java.util.List<?>) byBroker.get(detail)).size() == 2;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        TeamDetailsLeftFragment members = find(details.getSupportFragmentManager(), TeamDetailsLeftFragment.class);
        Idle.until(() -> members.getDataList() != null && members.getDataList().size() == 3);
        members.getView().findViewById(R.id.filterButton).performClick();
        // Manager and second level match nobody: the manager is a first-level member, and the
        // second-level member is a salesman, so the list empties.
        chooseFilters(members, "业务经理", "二代");
        Idle.until(() -> members.getDataList().isEmpty());

        // Type 1 is expected to list the one plan dynamic, whose action is 10.
        ReceiveGuestsActivity guests = Robolectric.buildActivity(ReceiveGuestsActivity.class, new Intent().putExtra("type", "1")).setup().get();
        Idle.until(() -> {
            ReceiveGuestsFragment plans = find(guests.getSupportFragmentManager(), ReceiveGuestsFragment.class);
            RecyclerView list = plans == null || plans.getView() == null ? null : plans.getView().findViewById(R.id.iRecyclerView);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });

        // One grown team: the manager with one recruit.
        TrainingTeamActivity grown = Robolectric.buildActivity(TrainingTeamActivity.class).setup().get();
        Idle.until(() -> {
            TrainingTeamFragment teams = find(grown.getSupportFragmentManager(), TrainingTeamFragment.class);
            return teams != null && teams.getDataList() != null && teams.getDataList().size() == 1;
        });
    }

    @Test
    public void aBrokersProfileShowsTheirComputedFiguresAndCard() {
        JsonObject me = leader("13917000007", "1", "业务总监", "秦总");
        // The profile shown is a first-level member with one recruit, one sale of 200 and one
        // dynamic.
        String xu = member(me.get("brokerId").getAsString(), "许一", "业务经理", "一代", "1802");
        member(xu, "何二", "业务员", "二代", "1803");
        sale(xu, "P11", "安宁", "L", "200");
        dynamic(xu, "12", "许一的海报获得一位客户");

        TeamPersonInfoActivity profile = Robolectric.buildActivity(TeamPersonInfoActivity.class, new Intent().putExtra("brokerId", xu)).setup().get();
        View root = profile.getWindow().getDecorView();
        Idle.until(() -> text(root, R.id.name).equals("许一"));
        // The 200 premium is shown as a decimal.
        assertEquals("200.0", text(root, R.id.countOne));
        assertEquals("1", text(root, R.id.countTwo));
        // The recruiter line shows the leader's name.
        assertEquals("增员人 · 秦总", text(root, R.id.zengyuanren));
        assertEquals(1, ((RecyclerView) profile.findViewById(R.id.listView)).getAdapter().getItemCount());

        profile.findViewById(R.id.card).performClick();
        assertTrue(shadowOf(profile).getNextStartedActivity().getStringExtra("url").endsWith("ourCards.html?brokerId=" + xu + "&isSelf=false"));
        profile.findViewById(R.id.wechat).performClick();
        // The member row holds no WeChat QR code, so tapping the WeChat button shows a toast.
        assertEquals("代理人未上传微信二维码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void incomeByRiskTypeAndTheTeamScreensThatNoCodeStarts() throws Exception {
        JsonObject me = leader("13917000008", "1", "业务总监", "吕总");
        // A member with two sales of different risk types and grade code L10, while the leader has
        // one sale of a third type.
        String shi = member(me.get("brokerId").getAsString(), "施一", "业务销售经理", "一代", "1804");
        JsonObject grade = new JsonObject();
        grade.addProperty("gradeCode", "L10");
        server.store.update("teamMember", shi, grade);
        sale(shi, "P12", "安康", "H", "30");
        sale(shi, "P13", "安寿", "L", "40");
        sale(me.get("brokerId").getAsString(), "P14", "安意", "A", "50");
        // Two plans, viewed 0 and 2 times, which the plans screen is expected to list.
        for (String viewed : new String[]{"0", "2"}) {
            JsonObject plan = new JsonObject();
            plan.addProperty("brokerId", shi);
            plan.addProperty("insurerName", "人寿");
            plan.addProperty("hxPremium", "500");
            plan.addProperty("createTime", ApiServer.now());
            plan.addProperty("viewCount", viewed);
            server.store.add("teamPlan", "id", plan);
        }

        TeamDetailedActivity members = Robolectric.buildActivity(TeamDetailedActivity.class).setup().get();
        Idle.until(() -> {
            TeamListFragment all = find(members.getSupportFragmentManager(), TeamListFragment.class);
            return all != null && all.getDataList() != null && all.getDataList().size() == 1;
        });
        TeamListFragment all = find(members.getSupportFragmentManager(), TeamListFragment.class);
        java.lang.reflect.Method open = TeamListFragment.class.getDeclaredMethod("onListItemClick", View.class, int.class);
        open.setAccessible(true);
        // Opening the member's row by reflection passes its broker code, not its brokerId, as the
        // id extra.
        open.invoke(all, null, 0);
        Intent income = shadowOf(members).getNextStartedActivity();
        assertEquals("1804", income.getStringExtra("id"));
        PersonIncomeActivity person = Robolectric.buildActivity(PersonIncomeActivity.class, income).setup().get();
        Idle.until(() -> {
            IncomeListFragment sales = find(person.getSupportFragmentManager(), IncomeListFragment.class);
            return sales != null && sales.getItems() != null && sales.getItems().size() == 1;
        });
        // Two tabs, one for each of the member's two risk types; the first tab holds the health
        // sale.
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) person.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals("安康", find(person.getSupportFragmentManager(), IncomeListFragment.class).getItems().get(0).getInsName());

        IncomeActivity team = Robolectric.buildActivity(IncomeActivity.class).setup().get();
        Idle.until(() -> {
            TeamIncomeListFragment sales = find(team.getSupportFragmentManager(), TeamIncomeListFragment.class);
            return sales != null && sales.getItems() != null && sales.getItems().size() == 1;
        });
        // the team's risk types hold the leader's own, the member's screen only the member's
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) team.findViewById(R.id.viewPager)).getAdapter().getCount());
        PlansActivity plans = Robolectric.buildActivity(PlansActivity.class).setup().get();
        Idle.until(() -> {
            HealthInsuranceFragment made = find(plans.getSupportFragmentManager(), HealthInsuranceFragment.class);
            return made != null && made.getDataList() != null && made.getDataList().size() == 2;
        });
        // The rank list is parsed from JSON and passed as an ArrayList extra; the screen is
        // expected to show one row.
        java.util.ArrayList<TeamRank> ranks = new java.util.ArrayList<TeamRank>();
        ranks.add(new com.google.gson.Gson().fromJson("{\"mkServiceName\":\"吕总团队\",\"sumPrem\":70}", TeamRank.class));
        TeamRankingActivity ranking = Robolectric.buildActivity(TeamRankingActivity.class, new Intent().putExtra("team", ranks)).setup().get();
        assertEquals(1, ((RecyclerView) ranking.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void incomeOfABrokerWithoutSalesShowsTheEmptyView() {
        leader("13917000009", "1", "业务员", "孔一");
        // A broker code with no sales, so the income screen shows its empty view.
        PersonIncomeActivity person = Robolectric.buildActivity(PersonIncomeActivity.class, new Intent().putExtra("id", "1805")).setup().get();
        Idle.until(() -> person.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theReportPagesOfMyOpenWithTheTokenAndBrokerId() {
        JsonObject me = leader("13917000013", "1", "业务员", "柏一");
        JsonObject flag = new JsonObject();
        // This flag is expected to make the advance-report item appear in the My menu.
        flag.addProperty("isEstimateReportShow", 1);
        server.store.update("broker", me.get("brokerId").getAsString(), flag);
        // The token saved at login is expected unchanged in the report URLs.
        String token = SPUtils.getInstance().getString("token");
        MainActivity main = tapMyMenu(R.id.recyclerview_customer, "预收报表");
        assertEquals(ApiUrls.appUrl + "advanceStatement.html?token=" + token, shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        // The job-number item sits in a second menu list.
        main = tapMyMenu(R.id.recyclerview_bdgl, "工号管理");
        assertEquals(ApiUrls.appUrl + "insCompanyNo.html?token=" + token, shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        JsonObject office = new JsonObject();
        office.addProperty("brokerType", "99");
        server.store.update("broker", me.get("brokerId").getAsString(), office);
        Session.login(server, "13917000013");
        // After type 99 and a fresh login, the team statistics item is expected to open H5Activity
        // with the team-details page for this broker.
        main = tapMyMenu(R.id.recyclerview_customer, "团队统计");
        Intent stats = shadowOf(main).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), stats.getComponent().getClassName());
        assertEquals(ApiUrls.appUrl + "teamDetails.html?brokerId=" + me.get("brokerId").getAsString(), stats.getStringExtra("url"));
    }
}
