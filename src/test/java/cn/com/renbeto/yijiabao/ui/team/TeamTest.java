package cn.com.renbeto.yijiabao.ui.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.fragment.MainTabsFragment;
import cn.com.renbeto.yijiabao.fragment.team.TeamNewMyTeamFragment;
import cn.com.renbeto.yijiabao.ui.MainActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Team (area H): the team tab, my team's members, sales, dynamics and grown teams, a broker's profile, income. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {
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

    /** A broker account of the given type and grade, logged in; returns its row. */
    private JsonObject leader(String phone, String type, String grade, String name) {
        JsonObject acc = server.store.find("broker", "regMobile", phone);
        if (acc == null) acc = server.addAccount(phone, "abc123");
        JsonObject changes = new JsonObject();
        changes.addProperty("brokerType", type);
        changes.addProperty("brokeGrade", grade);
        changes.addProperty("name", name);
        server.store.update("broker", acc.get("brokerId").getAsString(), changes);
        return Session.login(server, phone);
    }

    /** A member recruited by leaderId; returns its brokerId. */
    private String member(String leaderId, String name, String grade, String general, String brokerCode) {
        JsonObject m = new JsonObject();
        m.addProperty("leaderId", leaderId);
        m.addProperty("brokerName", name);
        m.addProperty("brokeGrade", grade);
        m.addProperty("general", general);
        m.addProperty("brokerCode", brokerCode);
        m.addProperty("mobile", "139" + brokerCode);
        m.addProperty("regTime", ApiServer.now());
        return server.store.add("teamMember", "brokerId", m).get("brokerId").getAsString();
    }

    private void sale(String brokerId, String insCode, String insName, String riskType, String prem) {
        JsonObject s = new JsonObject();
        s.addProperty("brokerId", brokerId);
        s.addProperty("insCode", insCode);
        s.addProperty("insName", insName);
        s.addProperty("insCompany", "人寿");
        s.addProperty("riskType", riskType);
        s.addProperty("riskTypeName", riskType.equals("H") ? "健康险" : "寿险");
        s.addProperty("standPrem", prem);
        s.addProperty("wrDate", ApiServer.now());
        server.store.add("teamSale", "id", s);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theTeamTabShowsMyTeamComputedFromItsMembersAndSales() {
        JsonObject me = leader("13917000001", "1", "业务总监", "王总");
        String id = me.get("brokerId").getAsString();
        String zhang = member(id, "张三", "业务经理", "一代", "1791");
        member(zhang, "李四", "业务员", "二代", "1792");
        sale(zhang, "P1", "安康", "H", "100.5");

        Idle.forgetTabs();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_linear_three).performClick();
        Idle.until(() -> MainTabsFragment.tabThreeFragment.getView() != null
                && ((TextView) MainTabsFragment.tabThreeFragment.getView().findViewById(R.id.teamName)) != null
                && text(MainTabsFragment.tabThreeFragment.getView(), R.id.teamName).length() > 0);
        View page = MainTabsFragment.tabThreeFragment.getView();
        assertEquals("王总团队", text(page, R.id.teamName));
        assertEquals("王总", text(page, R.id.userRealName));
        assertEquals(2, ((LinearLayout) page.findViewById(R.id.ll_lxr)).getChildCount());
        assertEquals(View.GONE, page.findViewById(R.id.tl_tab).getVisibility());

        page.findViewById(R.id.shangban).performClick();
        Intent rank = shadowOf(main).getNextStartedActivity();
        assertEquals(NewWebViewActivity.class.getName(), rank.getComponent().getClassName());
        assertTrue(rank.getStringExtra("url").endsWith("teamRank.html?brokerId=" + id + "&isSuper=false"));
    }
}
