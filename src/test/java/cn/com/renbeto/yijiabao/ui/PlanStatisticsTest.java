/*
 * Checks the plan statistics list opened from the My tab menu. Plans are seeded straight into the
 * store for the logged-in broker with chosen view counts. The test then reads the header summary
 * and the first data row and follows its link to the reading page. fromMyTab is package-visible so
 * that other tests can open My tab entries the same way. A final launch with a bad token shows the
 * login-expired toast.
 */
package cn.com.renbeto.yijiabao.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.fragment.MainTabsFragment;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My plans with their view counts (PlanStatistics), from the My tab. */
@RunWith(RobolectricTestRunner.class)
public class PlanStatisticsTest {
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

    /** Opens the main screen's My tab and taps the menu entry with that label in the grid with that id; returns what it started. */
    static Intent fromMyTab(int grid, String label) {
        Idle.forgetTabs();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_linear_five).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView menu = MainTabsFragment.myFragment.getView().findViewById(grid);
        // If the label is not in the grid, index is -1, findViewHolderForAdapterPosition returns
        // null and the click throws.
        int index = ((BaseQuickAdapter<?, ?>) menu.getAdapter()).getData().indexOf(label);
        int exactly = android.view.View.MeasureSpec.EXACTLY;
        // The grid is measured and laid out by hand at 1000x2000 so that its view holders exist.
        // Without a layout pass the lookup below returns null.
        menu.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, exactly), android.view.View.MeasureSpec.makeMeasureSpec(2000, exactly));
        menu.layout(0, 0, 1000, 2000);
        menu.findViewHolderForAdapterPosition(index).itemView.performClick();
        // The start is read from the application's shadow because the click comes from inside the
        // tab fragment.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The fixed values drive the row text checked later: gender "1" with age 30 shows as the
     * female label and 30 years, and hxPremium 8000 shows as the annual premium.
     */
    private JsonObject plan(JsonObject account, String name, String insCode, int viewCount) {
        JsonObject p = new JsonObject();
        p.addProperty("brokerId", account.get("brokerId").getAsString());
        p.addProperty("name", name);
        p.addProperty("age", "30");
        p.addProperty("gender", "1");
        p.addProperty("insCode", insCode);
        p.addProperty("hxPremium", "8000");
        p.addProperty("createTime", ApiServer.now());
        p.addProperty("viewCount", viewCount);
        return server.store.add("plan", "id", p);
    }

    @Test
    public void myPlansListThePlansWithTheirViewCountsAndOpenTheReadings() {
        JsonObject account = Session.login(server, "13915000007");
        JsonObject product = ProductTest.addProduct(server, "Statistics plan 7", 1, 1);
        plan(account, "Wang", product.get("insCode").getAsString(), 0);
        // View counts of 0 and 3 give the summary "2 plans, 1 viewed". The summary counts viewed
        // plans, not views, which would total 3.
        JsonObject read = plan(account, "Zhao", product.get("insCode").getAsString(), 3);
        Intent open = fromMyTab(R.id.recyclerview, "我的计划书");
        assertEquals(PlanStatisticsActivity.class.getName(), open.getComponent().getClassName());

        PlanStatisticsActivity screen = Robolectric.buildActivity(PlanStatisticsActivity.class, open).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        Idle.until(() -> adapter.getData().size() == 2);
        assertEquals("计划书统计", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // Data rows start after the header views, so the first plan sits at adapter position
        // header.
        int header = adapter.getHeaderLayoutCount();
        list.scrollToPosition(0);
        // Scrolling to the top and idling binds the header's view holder before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您共生成2份计划书，共1份被查看",
                ((TextView) ((android.view.ViewGroup) list.findViewHolderForAdapterPosition(0).itemView).getChildAt(0)).getText().toString());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(header);
        assertEquals("Statistics plan 7", ((TextView) first.itemView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("女 30岁", ((TextView) first.itemView.findViewById(R.id.tv_info)).getText().toString());
        assertEquals("年交8000元", ((TextView) first.itemView.findViewById(R.id.tv_price)).getText().toString());
        first.itemView.performClick();
        Intent reading = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewWebViewActivity.class.getName(), reading.getComponent().getClassName());
        // The first data row is the plan with views, added second. The reading URL carries this
        // broker's id and that plan's id.
        assertEquals(ApiUrls.appUrl + "statistdetail.html?brokerId=" + account.get("brokerId").getAsString() + "&planId="
                + read.get("id").getAsString(), reading.getStringExtra("url"));

        // A bad token makes the plan request fail, which must show the login-expired toast.
        SPUtils.getInstance().put("token", "expired");
        Robolectric.buildActivity(PlanStatisticsActivity.class, open).setup();
        Idle.until(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
