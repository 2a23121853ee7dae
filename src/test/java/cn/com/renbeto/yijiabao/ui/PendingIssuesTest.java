/*
 * Covers the pending-issues screen and the birthday reminder list, using customers seeded through
 * the customer helper with a birthday and a last-contact date relative to today. The first test
 * reads both pages of PendingIssuesActivity's ViewPager through its adapter's fragments and checks
 * which rows appear and which screen each opens. The second checks the greeting flow from the
 * birthday list and that its flag clears once the result is handed back. The third checks the
 * empty state.
 */
package cn.com.renbeto.yijiabao.ui;

import static cn.com.renbeto.yijiabao.Screens.next;
import static cn.com.renbeto.yijiabao.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pending issues: customers with a birthday soon and customers to follow up, each to its page. */
@RunWith(RobolectricTestRunner.class)
public class PendingIssuesTest {

    /**
     * Stores a customer for the given broker with a birthday and a last-contact date
     * (interactDate) and returns the stored row, including its generated id.
     */
    private static JsonObject customer(ApiServer server, String broker, String name, String birthday, String lastContact) {
        JsonObject row = new JsonObject();
        row.addProperty("brokerId", broker);
        row.addProperty("name", name);
        row.addProperty("img", "http://img.example/c.png");
        row.addProperty("birthday", birthday);
        row.addProperty("interactDate", lastContact);
        return server.store.add("customer", "id", row);
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.recycler);
    }

    /**
     * Calls getItem on the pager's adapter directly and reads that fragment's view, so the lists
     * are found without searching the view tree.
     */
    private static View page(ViewPager pages, int position) {
        return ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(position).getView();
    }

    /**
     * The row list is a BaseQuickAdapter. Its getData holds only the data rows, without header or
     * empty views.
     */
    private static BaseQuickAdapter rows(RecyclerView list) {
        return (BaseQuickAdapter) list.getAdapter();
    }

    @Test
    public void birthdaysSoonOpenTheGreetingAndLongUncontactedCustomersOpenTheirDetail() throws Exception {
        ApiServer server = ApiServer.shared();
        String broker = Session.login(server, "13912000010").get("brokerId").getAsString();
        LocalDate today = LocalDate.now();
        // Due in 3 days and last contacted 45 days ago, so this customer belongs in both lists.
        // withYear keeps the month and day and only moves the year.
        String soon = customer(server, broker, "周女士", today.plusDays(3).withYear(1985).toString(), today.minusDays(45).toString()).get("id").getAsString();
        // Due in 90 days and contacted 5 days ago, so this customer is expected in neither list.
        customer(server, broker, "吴先生", today.plusDays(90).withYear(1990).toString(), today.minusDays(5).toString());
        // Due tomorrow and not contacted for 99 days, but it belongs to another broker, so it must
        // not appear.
        customer(server, "other", "别人的客户", today.plusDays(1).withYear(1990).toString(), today.minusDays(99).toString());

        PendingIssuesActivity pending = Robolectric.buildActivity(PendingIssuesActivity.class, new Intent().putExtra("type", 0)).setup().get();
        ViewPager pages = pending.findViewById(R.id.viewpager);
        RecyclerView birthdays = list(page(pages, 0));
        // Three customers were seeded, but only one row must show.
        Idle.until(() -> rows(birthdays).getData().size() == 1);
        assertEquals("周女士", ((TextView) row(birthdays, 0).findViewById(R.id.tv_name)).getText().toString());
        // Drains every Intent started so far, so that the next() after the click returns only the
        // one the click started.
        while (next() != null) {
        }
        row(birthdays, 0).performClick();
        Intent greeting = next();
        assertEquals(NewWebViewActivity.class.getName(), greeting.getComponent().getClassName());
        // The greeting page URL is built from the stored token, the broker id and the customer's
        // cid.
        assertTrue(greeting.getStringExtra("url").endsWith("wishOper.html?token=" + SPUtils.getInstance().getString("token") + "&brokerId=" + broker + "&cid=" + soon));

        pages.setCurrentItem(1);
        // Idling after the page switch lets the second page's fragment build its view before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView follow = list(page(pages, 1));
        Idle.until(() -> rows(follow).getData().size() == 1);
        // The 45 in the reminder text comes from the last-contact date seeded 45 days ago.
        assertEquals("你在45天内未联系客户，赶快跟进吧！", ((TextView) row(follow, 0).findViewById(R.id.tv_remind)).getText().toString());
        row(follow, 0).performClick();
        Intent detail = next();
        assertEquals(CustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(soon, detail.getStringExtra("cid"));
    }

    @Test
    public void aGreetingSentFromTheBirthdayListMarksTheCustomerAndAnEmptyOneIsRefused() throws Exception {
        ApiServer server = ApiServer.shared();
        String broker = Session.login(server, "13912000012").get("brokerId").getAsString();
        // Due in 2 days, with an empty last-contact date.
        String cid = customer(server, broker, "郑先生", LocalDate.now().plusDays(2).withYear(1979).toString(), "").get("id").getAsString();
        BirthdayRemindActivity remind = Robolectric.buildActivity(BirthdayRemindActivity.class).setup().get();
        RecyclerView birthdays = remind.findViewById(R.id.recycler);
        Idle.until(() -> rows(birthdays).getData().size() == 1);
        // Before any greeting is sent, the row's flag is shown.
        assertEquals(View.VISIBLE, row(birthdays, 0).findViewById(R.id.iv_flag).getVisibility());
        while (next() != null) {
        }
        row(birthdays, 0).findViewById(R.id.tv_blessing).performClick();
        Intent bless = next();
        assertEquals(cid, bless.getStringExtra("cid"));

        BirthdayBlessingActivity blessing = Robolectric.buildActivity(BirthdayBlessingActivity.class, bless).setup().get();
        android.widget.EditText words = (android.widget.EditText) ((android.view.ViewGroup) blessing.findViewById(R.id.screen_fields)).getChildAt(1);
        words.setText("");
        blessing.findViewById(R.id.screen_submit).performClick();
        assertEquals("请输入祝福语", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        words.setText("生日快乐！");
        blessing.findViewById(R.id.screen_submit).performClick();
        Idle.until(blessing::isFinishing);
        assertEquals("生日快乐！", server.store.find("blessing", "cid", cid).get("content").getAsString());

        // The blessing screen was built separately, so its OK result is handed to the reminder
        // screen by hand. After that the row's flag must no longer be visible.
        shadowOf(remind).receiveResult(bless, android.app.Activity.RESULT_OK, null);
        Idle.until(() -> row(birthdays, 0).findViewById(R.id.iv_flag).getVisibility() != View.VISIBLE);
    }

    @Test
    public void aBrokerWithNoBirthdaysSoonSeesTheEmptyList() throws Exception {
        Session.login(ApiServer.shared(), "13912000011");
        BirthdayRemindActivity remind = Robolectric.buildActivity(BirthdayRemindActivity.class).setup().get();
        RecyclerView birthdays = remind.findViewById(R.id.recycler);
        // With no data the adapter still reports one item, the empty view BaseQuickAdapter shows
        // in place of rows, while getData stays empty.
        Idle.until(() -> rows(birthdays).getItemCount() == 1);
        assertTrue(rows(birthdays).getData().isEmpty());
    }
}
