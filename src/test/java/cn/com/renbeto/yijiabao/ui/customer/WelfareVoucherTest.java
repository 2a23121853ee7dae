/*
 * Lists one broker's coupons from the shared ApiServer store on WelfareVoucherActivity and checks
 * taps, tabs and paging. voucher stores one coupon with status "0", a fixed page url and the given
 * key code and end date. The first test compares a coupon that ends far in the future with one
 * whose end date has passed; the second stores ten coupons to fill a page and then asks for the
 * next.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import static cn.com.renbeto.yijiabao.Screens.listed;
import static cn.com.renbeto.yijiabao.Screens.row;
import static cn.com.renbeto.yijiabao.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.ui.H5Activity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The broker's welfare vouchers, by status, each opening its redemption page. */
@RunWith(RobolectricTestRunner.class)
public class WelfareVoucherTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.shared();
    }

    @After
    public void finishPendingWork() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each coupon has status "0"; which tab lists it follows its validEndTime, so a past end date
     * moves it to the tv_ygq tab.
     */
    private void voucher(JsonObject broker, String title, String code, String end) {
        JsonObject v = new JsonObject();
        v.add("brokerId", broker.get("brokerId"));
        v.addProperty("title", title);
        v.addProperty("icon", "");
        v.addProperty("url", "https://h5.example/coupon");
        v.addProperty("keyCode", code);
        v.addProperty("status", "0");
        v.addProperty("validStartTime", "2020-01-01");
        v.addProperty("validEndTime", end);
        v.addProperty("updateTime", "");
        server.store.add("coupon", "couponId", v);
    }

    @Test
    public void vouchersAreListedByStatusAndOpenTheirPage() {
        JsonObject broker = Session.login(server, "13913000031");
        voucher(broker, "体检券", "K001", "2999-12-31");
        voucher(broker, "旧洗车券", "K002", "2020-06-30");

        WelfareVoucherActivity vouchers = Robolectric.buildActivity(WelfareVoucherActivity.class).setup().get();
        listed(vouchers, "体检券").performClick();
        // The redemption url is the coupon's url followed by redeemCode, brokerId, status and the
        // token saved in SPUtils.
        assertEquals("https://h5.example/coupon?redeemCode=K001&brokerId=" + broker.get("brokerId").getAsString() + "&status=0&token=" + SPUtils.getInstance().getString("token"),
                started(vouchers, H5Activity.class).getStringExtra("url"));

        vouchers.findViewById(R.id.tv_ygq).performClick();
        // The tv_ygq tab reloads its list, and the wait ends once the unexpired coupon's row is
        // gone.
        Idle.until(() -> row(vouchers.getWindow().getDecorView(), "体检券") == null);
        listed(vouchers, "旧洗车券").performClick();
        // Tapping an expired coupon starts nothing.
        assertNull(shadowOf(vouchers).getNextStartedActivity());
    }

    @Test
    public void anEmptyNextPageKeepsTheRowsAndATabStartsAgainAtPageOne() {
        JsonObject broker = Session.login(server, "13913000032");
        // Ten coupons exactly fill the first page, so the second page asked for below comes back
        // empty.
        for (int i = 0; i < 10; i++) voucher(broker, "体检券" + i, "P" + i, "2999-12-31");

        WelfareVoucherActivity vouchers = Robolectric.buildActivity(WelfareVoucherActivity.class).setup().get();
        Idle.until(() -> vouchers.adapter.getData().size() == 10);
        // Every answer stops the spinner, so it tells when the second, empty page has arrived.
        vouchers.mSwipeRefreshLayout.setRefreshing(true);
        // Scrolling to the tenth row asks for the next page, which moves page to 2.
        vouchers.mRecyclerView.scrollToPosition(9);
        Idle.until(() -> vouchers.page == 2 && !vouchers.mSwipeRefreshLayout.isRefreshing());
        // The empty second page adds nothing, and the ten rows stay.
        assertEquals(10, vouchers.adapter.getData().size());

        // No voucher has expired, so the tab's first page is empty.
        vouchers.findViewById(R.id.tv_ygq).performClick();
        Idle.until(() -> vouchers.adapter.getData().isEmpty());
        // Switching tabs loads again from page 1.
        assertEquals(1, vouchers.page);
    }
}
