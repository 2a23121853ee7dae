/*
 * Drives the visitor screens from start to finish against the shared ApiServer, whose store is
 * filled directly before any activity is built. It stores one visitor for the logged-in broker,
 * one tarot reading and one source record pointing at that visitor, and a customer of the same
 * broker. The test then follows the click path from the centre list to the visitor's detail, the
 * readings list and its H5 page, and then the linking flow. The closing assertions read the store
 * back to check that linking marked the visitor as related and moved the reading over to the
 * customer.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import static cn.com.renbeto.yijiabao.Screens.listed;
import static cn.com.renbeto.yijiabao.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.ui.H5Activity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The visitor centre: visitors of the broker's shares, their detail, and linking one to a customer. */
@RunWith(RobolectricTestRunner.class)
public class VisitorsTest {
    /**
     * Taken from ApiServer.shared() before each test rather than built here; each test in these
     * files logs in its own phone number, so its broker's rows are kept apart from the others.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.shared();
    }

    @After
    public void finishPendingWork() {
        // Runs whatever is still queued on the main looper, so work posted by the last screen
        // finishes before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aVisitorIsShownThenLinkedToACustomer() {
        JsonObject broker = Session.login(server, "13913000021");
        JsonObject visitor = new JsonObject();
        visitor.add("brokerId", broker.get("brokerId"));
        visitor.addProperty("name", "访客乙");
        visitor.addProperty("sex", "1");
        visitor.addProperty("type", "养老规划指南");
        visitor.addProperty("countx", "3");
        visitor.addProperty("time", ApiServer.now());
        visitor.addProperty("headImg", "");
        visitor.addProperty("isRelation", 0);
        // store.add returns the saved object with its generated visitorId, which the tarot and
        // source rows below use as their cid; isRelation starts at 0 and the end of the test
        // expects 1.
        String visitorId = server.store.add("visitor", "visitorId", visitor).get("visitorId").getAsString();
        JsonObject tarot = new JsonObject();
        tarot.addProperty("cid", visitorId);
        tarot.addProperty("birthday", "1990-02-03");
        tarot.addProperty("url", "https://h5.example/tarot/2");
        String tarotId = server.store.add("tarotCard", "id", tarot).get("id").getAsString();
        JsonObject source = new JsonObject();
        source.addProperty("cid", visitorId);
        source.addProperty("name", "访客乙");
        source.addProperty("source", "朋友圈分享");
        source.addProperty("time", ApiServer.now());
        source.addProperty("headImg", "");
        server.store.add("visitorSource", "id", source);
        JsonObject customer = new JsonObject();
        customer.add("brokerId", broker.get("brokerId"));
        customer.addProperty("name", "陈客");
        customer.addProperty("mobile", "13913100021");
        customer.addProperty("sex", "0");
        customer.addProperty("star", 0);
        // The customer the visitor gets linked to; its generated id is what the customer-detail
        // intent and the reading's cid must equal at the end.
        String cid = server.store.add("customer", "id", customer).get("id").getAsString();

        VisiterCenterActivity centre = Robolectric.buildActivity(VisiterCenterActivity.class).setup().get();
        listed(centre, "访客乙").performClick();
        // started checks that the centre launched VisiterDetailActivity, and the detail screen is
        // built from that same intent so it receives the visitor's cid extra.
        Intent open = started(centre, VisiterDetailActivity.class);
        assertEquals(visitorId, open.getStringExtra("cid"));
        VisiterDetailActivity detail = Robolectric.buildActivity(VisiterDetailActivity.class, open).setup().get();
        // Waits for the detail screen's answer; one reading was stored for this visitor, so the
        // count reads "1".
        Idle.until(() -> "1".equals(((TextView) detail.findViewById(R.id.tv_taluo_sum)).getText().toString()));
        ((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Page 1 of the pager holds the visitor's sources, and listed finds the stored source text
        // there.
        listed(detail, "朋友圈分享");
        // The tarot row starts TaLuoActivity, which is built from the started intent and lists
        // readings by their birthday.
        detail.findViewById(R.id.ll_taluo).performClick();
        Activity readings = Robolectric.buildActivity(TaLuoActivity.class, started(detail, TaLuoActivity.class)).setup().get();
        listed(readings, "1990-02-03").performClick();
        // The reading's stored url is passed unchanged to H5Activity as its "url" extra.
        assertEquals("https://h5.example/tarot/2", started(readings, H5Activity.class).getStringExtra("url"));

        // The link icon opens a dialog, and its link entry starts RelationCustomerActivity.
        detail.findViewById(R.id.iv_guanlian).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_guanlian).performClick();
        RelationCustomerActivity relation = Robolectric.buildActivity(RelationCustomerActivity.class,
                started(detail, RelationCustomerActivity.class)).setup().get();
        relation.findViewById(R.id.tv_next).performClick();
        // With no customer chosen, next only shows this toast and the screen stays open.
        assertEquals("请选择客户关联", ShadowToast.getTextOfLatestToast());
        listed(relation, "陈客").findViewById(R.id.rl_con).performClick();
        // Lets the row's selection take effect before next is pressed again.
        shadowOf(Looper.getMainLooper()).idle();
        relation.findViewById(R.id.tv_next).performClick();
        // With a customer chosen, next sends the link request and the screen finishes once it is
        // answered.
        Idle.until(relation::isFinishing);
        // Activities built separately do not pass results to each other, so RESULT_OK is handed to
        // the detail screen by hand; it then opens the customer's detail and finishes.
        shadowOf(detail).receiveResult(new Intent(detail, RelationCustomerActivity.class), Activity.RESULT_OK, null);
        Idle.until(detail::isFinishing);
        assertEquals(cid, started(detail, CustomerDetail2Activity.class).getStringExtra("cid"));
        // Linking is checked in the store as well: the visitor now has isRelation 1 and the
        // reading's cid is the customer id.
        assertEquals(1, server.store.get("visitor", visitorId).get("isRelation").getAsInt());
        assertEquals(cid, server.store.get("tarotCard", tarotId).get("cid").getAsString());
    }
}
