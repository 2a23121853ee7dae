/*
 * Checks the Discover tab against icon groups and training rows stored on the shared server. The
 * training icon opens the course screen, and each category page lists only that category's
 * courses. A course opens the live player, a replay web page or a training page depending on its
 * live flag and status. Helpers store icon groups at most once, force a layout so list rows get
 * view holders, and find a category page by its title. Other tests reuse the public
 * storeDiscoverIcon, and further tests cover the header icons and the login redirect when the
 * token or broker id is empty.
 */
package cn.com.renbeto.yijiabao.ui;

import static cn.com.renbeto.yijiabao.Screens.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Rows;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.fragment.LiveDetailFragment;
import cn.com.renbeto.yijiabao.fragment.MainTabsFragment;
import cn.com.renbeto.yijiabao.ui.web.LiveWebViewActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.blankj.utilcode.util.SPUtils;
import com.easefun.polyvsdk.live.activity.PolyvLivePlayerActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Discover tab: training and live courses ("px" → LiveActivity → player, replay or training page), the robot and the product picks. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.shared();
    }

    /**
     * Stores Discover's icon groups (type "1") as the app reads them: the header's two icons first (once), then a group
     * named after its one icon (once).
     */
    public static void storeDiscoverIcon(ApiServer server, String code, String name, String link) {
        // The header group is added only when missing, because the server is shared and each call
        // would otherwise add another header group.
        if (server.store.find("iconGroup", "groupName", "header") == null) {
            JsonObject header = Rows.row("type", "1", "groupName", "header");
            JsonArray headerIcons = new JsonArray();
            headerIcons.add(Rows.row("name", "机器人", "code", "jqr", "link", ""));
            headerIcons.add(Rows.row("name", "产品优选", "code", "cpyx", "link", "https://h5.insurer.example/product/picks.html"));
            header.add("groupIcons", headerIcons);
            server.store.add("iconGroup", "id", header);
        }
        // Returns early for a name already stored, so repeat calls add nothing, and a different
        // code under an existing name is ignored.
        if (server.store.find("iconGroup", "groupName", name) != null) return;
        JsonObject group = Rows.row("type", "1", "groupName", name);
        JsonArray icons = new JsonArray();
        icons.add(Rows.row("name", name, "code", code, "link", link));
        group.add("groupIcons", icons);
        server.store.add("iconGroup", "id", group);
    }

    static RecyclerView laidOut(RecyclerView list) {
        // Measuring at 480×4000 and laying out makes the list bind rows, so
        // findViewHolderForAdapterPosition can return holders for positions that fit in that
        // height.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Lays the list out first, then returns the bound holder's item view; the position must be
        // one that the layout bound.
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The course list of the category page titled label, shown. */
    private static RecyclerView coursesOf(Activity screen, String label) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // The pager gets its pages only after the category request answers, so wait for at least
        // one page.
        Idle.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        // Walks page titles from 0 until one equals label, so label must be one of the titles.
        int page = 0;
        while (!label.equals(pager.getAdapter().getPageTitle(page))) page++;
        // Switching without smooth scroll and then idling lets the page's fragment create its view
        // before the list is read.
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        return ((LiveDetailFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(page)).getView().findViewById(R.id.recycler);
    }

    @Test
    public void discoverTrainingListsTheCategoryCoursesAndOpensEachKind() {
        server.store.add("trainType", "id", Rows.row("code", "lv22", "label", "直播课"));
        // Rows 7 and 8 are live with status live and end, row 9 is not live, and row 10 is in
        // another category; only the first three belong on the page.
        server.store.add("train", "rowId", Rows.row("code", "lv22", "id", "7", "name", "开场直播", "isLive", "Y", "liveStatus", "live", "channelId", "3301", "liveViewer", "12"));
        server.store.add("train", "rowId", Rows.row("code", "lv22", "id", "8", "name", "往期直播", "isLive", "Y", "liveStatus", "end", "channelId", "3302", "liveViewer", "40"));
        server.store.add("train", "rowId", Rows.row("code", "lv22", "id", "9", "name", "产品培训", "isLive", "N", "date", "2026-12-01"));
        server.store.add("train", "rowId", Rows.row("code", "other", "id", "10", "name", "别的分类", "isLive", "N"));
        storeDiscoverIcon(server, "px", "培训", "");
        Session.login(server, "13922000001");

        discover();
        clickRow(MainTabsFragment.findFragment.getView().findViewById(R.id.recyclerview), R.id.tv_desc, "培训", 0);
        // The grid's click starts the course screen from the fragment's activity, so that
        // activity's started intents are read.
        Intent live = shadowOf(MainTabsFragment.findFragment.getActivity()).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());

        LiveActivity screen = Robolectric.buildActivity(LiveActivity.class, live).setup().get();
        RecyclerView list = coursesOf(screen, "直播课");
        // Waits for three rows and then checks the adapter holds exactly three, so the row from
        // the other category was left out.
        Idle.until(() -> list.getAdapter().getItemCount() >= 3);
        assertEquals(3, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        // Row 0 is live now, so it opens the player with its channel id.
        row(list, 0).performClick();
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(PolyvLivePlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("3301", player.getStringExtra("channelId"));
        // Row 1's live has ended, so it opens a web page at a watch URL built from channel id
        // 3302, which the web screen then loads.
        row(list, 1).performClick();
        Intent replay = shadowOf(screen).getNextStartedActivity();
        assertEquals(LiveWebViewActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("https://live.polyv.cn/watch/3302", replay.getStringExtra("url"));
        LiveWebViewActivity replayScreen = Robolectric.buildActivity(LiveWebViewActivity.class, replay).setup().get();
        assertEquals("https://live.polyv.cn/watch/3302", shadowOf((WebView) replayScreen.findViewById(R.id.webView)).getLastLoadedUrl());
        // Row 2 is not live, so it opens the training page with the row id 9 and the saved token
        // in its URL.
        row(list, 2).performClick();
        Intent training = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewWebViewActivity.class.getName(), training.getComponent().getClassName());
        assertTrue(training.getStringExtra("url").contains("train.html?id=9&token=" + SPUtils.getInstance().getString("token")));
    }

    @Test
    public void aCourseOpensTheLoginWithoutAToken() {
        server.store.add("trainType", "id", Rows.row("code", "lv22b", "label", "录播课"));
        server.store.add("train", "rowId", Rows.row("code", "lv22b", "id", "11", "name", "录播", "isLive", "N"));
        // An empty saved token turns a course click into a start of the password login.
        SPUtils.getInstance().put("token", "");
        // Built with no extras, which is enough to load the categories.
        Activity screen = Robolectric.buildActivity(LiveActivity.class).setup().get();
        RecyclerView list = coursesOf(screen, "录播课");
        Idle.until(() -> list.getAdapter().getItemCount() >= 1);
        row(list, 0).performClick();
        assertEquals("cn.com.renbeto.yijiabao.ui.login.PwdLoginActivity", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** The Discover tab's list once its groups have loaded. */
    private static RecyclerView discover() {
        // Selects the fourth tab, then waits for more than one item: the header at position 0 plus
        // at least one group.
        MainTabsFragment.selectTab(MainTabsFragment.tabFourTag);
        RecyclerView grid = MainTabsFragment.findFragment.getView().findViewById(R.id.recyclerview);
        Idle.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1);
        return laidOut(grid);
    }

    @Test
    public void theHeaderOpensTheRobotChatSignedInByTheRobotLoginAndTheProductPicks() {
        storeDiscoverIcon(server, "px", "培训", "");
        JsonObject account = Session.login(server, "13922000002");
        // Position 0 of the grid is the header holding the robot and product icons.
        View header = row(discover(), 0);
        header.findViewById(R.id.iv_customer_service).performClick();
        // The robot click goes through a login request first, so the chat page is started only
        // when that answers.
        Idle.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent robot = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewWebViewActivity.class.getName(), robot.getComponent().getClassName());
        String chat = robot.getStringExtra("url");
        assertTrue(chat, chat.startsWith("https://h5.insurer.example/robot/chat.html?brokerId=" + account.get("brokerId").getAsString() + "&token="));
        // The text after &token= must be non-empty; adding 7 skips the seven characters of &token=
        // itself.
        assertTrue(chat.length() > chat.indexOf("&token=") + 7);
        header.findViewById(R.id.iv_product).performClick();
        Intent picks = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://h5.insurer.example/product/picks.html", picks.getStringExtra("url"));
        assertEquals("产品优选", picks.getStringExtra("title"));

        // Clearing the saved broker id makes the robot click start the password login instead of
        // the chat.
        SPUtils.getInstance().put("brokerId", "");
        header.findViewById(R.id.iv_customer_service).performClick();
        assertEquals("cn.com.renbeto.yijiabao.ui.login.PwdLoginActivity",
                shadowOf(MainTabsFragment.findFragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
