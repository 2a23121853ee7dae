/*
 * Robolectric tests of the fifth main tab. Each test prepares broker rows in the ApiServer store,
 * logs in through Session, opens the tab with myTab(), and waits with Idle.until for the header to
 * show the masked mobile before asserting on it. labels() reads a grid's adapter data. open() lays
 * a grid out at a fixed size, taps the entry with a given label, and returns the Intent the
 * application started next. Started screens queue on the application, so each open() consumes one
 * Intent. The teardown drains the main looper so posted work does not run into the next test.
 */
package cn.com.renbeto.yijiabao.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.ui.MainActivity;
import cn.com.renbeto.yijiabao.ui.customer.CustomerManaNewActivity;
import cn.com.renbeto.yijiabao.ui.team.MyTeamNewActivity;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The My tab: header, badges and the role's menu grids from the server, and where the entries lead. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    /**
     * Every test reads and writes rows through this server's store and logs in against it.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.shared();
    }

    @After
    public void finishPendingWork() {
        // Runs whatever the tapped screens and answers left on the main looper, so it does not run
        // during the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View myTab() {
        // The fragment is read back from a static field of MainTabsFragment, so the tab state is
        // cleared before a new MainActivity is built.
        Idle.forgetTabs();
        // tab_linear_five is the fifth tab button; clicking it is what puts myFragment in place,
        // and the idle below lets that transaction finish before the view is read.
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.tab_linear_five).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return MainTabsFragment.myFragment.getView();
    }

    private static List<?> labels(View my, int grid) {
        // The adapter data holds the label strings, so callers can test it with contains and
        // indexOf against plain text.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) my.findViewById(grid)).getAdapter()).getData();
    }

    /** Taps the entry of a grid and returns the screen it started. */
    private static Intent open(View my, int grid, String label) {
        // A RecyclerView creates no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null without the next two steps.
        RecyclerView list = my.findViewById(grid);
        // Width exactly 1080 and height at most 2000 pixels, large enough for the short grids used
        // here to bind every entry.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // If the label is missing, indexOf gives -1, no holder is found, and the call fails with a
        // NullPointerException rather than a clear assertion.
        list.findViewHolderForAdapterPosition(labels(my, grid).indexOf(label)).itemView.performClick();
        // getNextStartedActivity removes the Intent it returns, so a later call sees only screens
        // started after this tap.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theManagersDashboardShowsTheirGridsAndOpensTheirEntries() {
        // Reuses the account if the store already has this mobile, so the test also passes when
        // the row exists from an earlier run against the same server.
        JsonObject account = server.store.find("broker", "regMobile", "13911000051");
        if (account == null) account = server.addAccount("13911000051", "abc123");
        String id = account.get("brokerId").getAsString();
        JsonObject role = new JsonObject();
        role.addProperty("brokerType", "1");
        role.addProperty("brokeGrade", "业务经理");
        role.addProperty("isShowApplyList", 1);
        role.addProperty("isCongratShow", 1);
        // The role fields are merged into the broker row before login, so the profile the tab
        // loads already carries this grade and these flags.
        server.store.update("broker", id, role);
        Session.login(server, "13911000051");
        // Two coupon rows for this broker are what make the coupon counter below read "2".
        for (int i = 0; i < 2; i++) {
            JsonObject coupon = new JsonObject();
            coupon.addProperty("brokerId", id);
            server.store.add("coupon", "id", coupon);
        }
        View my = myTab();
        // The header masks the mobile as its first three digits, four stars and its last four:
        // 13911000051 becomes 139****0051.
        Idle.until(() -> "139****0051".equals(((TextView) my.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals(View.VISIBLE, my.findViewById(R.id.rl_login).getVisibility());
        assertEquals("2", ((TextView) my.findViewById(R.id.tv_flq)).getText().toString());
        assertEquals("业务经理", ((TextView) my.findViewById(R.id.tv_level_name)).getText().toString());
        assertTrue(labels(my, R.id.recyclerview).contains("入司审核"));
        assertTrue(labels(my, R.id.recyclerview_customer).containsAll(java.util.Arrays.asList("我的团队", "所属团队", "贺报广场")));

        assertTrue(labels(my, R.id.recyclerview_bdgl).containsAll(java.util.Arrays.asList("个险保单", "投保告知书", "工号管理")));

        // The ID-number entry opens a web page whose url carries the session token right after
        // "token=".
        assertTrue(open(my, R.id.recyclerview_bdgl, "工号管理").getStringExtra("url").startsWith(ApiUrls.appUrl + "insCompanyNo.html?token="));
        // The business-card page is addressed by broker id, taken from the account row read above.
        assertTrue(open(my, R.id.recyclerview, "我的名片").getStringExtra("url").startsWith(ApiUrls.appUrl + "ourCards.html?brokerId=" + id));
        assertEquals(CustomerManaNewActivity.class.getName(), open(my, R.id.recyclerview_customer, "客户管理").getComponent().getClassName());
        assertEquals(MyTeamNewActivity.class.getName(), open(my, R.id.recyclerview_customer, "我的团队").getComponent().getClassName());
        // Lets the last tap's work finish before the sign-in link is clicked, so the next started
        // Intent belongs to that click.
        shadowOf(Looper.getMainLooper()).idle();
        my.findViewById(R.id.tv_qiandao).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url").startsWith(ApiUrls.appUrl + "calendar.html"));
    }

    @Test
    public void aBrokerWithoutGradeSeesNoneAndAnExpiredSessionShowsTheLoggedOutHeader() {
        // This mobile gets no role update, so the profile has no grade and the grade label stays
        // empty.
        Session.login(server, "13911000052");
        View mine = myTab();
        Idle.until(() -> "139****0052".equals(((TextView) mine.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("", ((TextView) mine.findViewById(R.id.tv_level_name)).getText().toString());
        // With an unusable token the tab is rebuilt logged out: the header swaps to rl_unlogin and
        // the coupon counter falls back to "0".
        SPUtils.getInstance().put("token", "expired");
        View my = myTab();
        Idle.until(() -> "0".equals(((TextView) my.findViewById(R.id.tv_flq)).getText().toString()));
        assertEquals(View.VISIBLE, my.findViewById(R.id.rl_unlogin).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.rl_login).getVisibility());
        // Logged out, the customer grid keeps only two entries, fewer than the three the manager
        // test checks for.
        assertEquals(2, labels(my, R.id.recyclerview_customer).size());
    }
}
