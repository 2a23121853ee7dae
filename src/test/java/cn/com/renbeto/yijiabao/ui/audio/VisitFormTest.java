/*
 * Drives the old visit form and the visit detail screen through Robolectric against the shared
 * ApiServer. A broker is logged in before each test, and the main looper is drained after it. The
 * first test walks the form from an empty save, through picking a customer on
 * AssociationCustomerNewActivity and handing its result back, to the saved visit row and the
 * success screen that leads to a new form. The second test stores a visit that names a recording,
 * reaches it through the customer detail's second tab, and checks what VisitDetailActivity shows,
 * including the toast for an id with no visit.
 */
package cn.com.renbeto.yijiabao.ui.audio;

import static cn.com.renbeto.yijiabao.Screens.click;
import static cn.com.renbeto.yijiabao.Screens.clickText;
import static cn.com.renbeto.yijiabao.Screens.skipTo;
import static cn.com.renbeto.yijiabao.Screens.text;
import static cn.com.renbeto.yijiabao.ui.customer.VisitRecordTest.customer;
import static cn.com.renbeto.yijiabao.ui.customer.VisitRecordTest.visitsOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.adapter.AssocCustomerAdapter;
import cn.com.renbeto.yijiabao.adapter.ViewPagerAdapter;
import cn.com.renbeto.yijiabao.entity.UserEntity;
import cn.com.renbeto.yijiabao.ui.AddVisitSuccActivity;
import cn.com.renbeto.yijiabao.ui.CustomerDetailActivity;

import com.google.gson.JsonObject;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The old visit form (AddVisitRecordActivity, customer from AssociationCustomerNewActivity) and one visit's detail. */
@RunWith(RobolectricTestRunner.class)
public class VisitFormTest {
    private ApiServer server;
    private JsonObject broker;

    @Before
    public void logIn() throws Exception {
        server = ApiServer.shared();
        // Both tests log in with this one phone number and read the broker's brokerId from the
        // returned object to tie customers, recordings and visits to it.
        broker = Session.login(server, "13914000003");
    }

    @After
    public void finishPendingWork() {
        // Runs whatever is still posted to the main looper, so callbacks from this test do not run
        // during the next one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theOldFormSavesAVisitOfThePickedCustomerThenOffersAnother() {
        JsonObject customer = customer(server, broker, "Wang Fang", "13914000301");
        AddVisitRecordActivity form = Robolectric.buildActivity(AddVisitRecordActivity.class).setup().get();
        // Saving before any customer is picked shows the choose-customer toast instead of saving.
        click(form.findViewById(R.id.tv_next));
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());

        click(form.findViewById(R.id.ll_customer));
        // skipTo hands back the intent the form started; it builds the picker and later routes the
        // picker's result back to the form.
        Intent pick = skipTo(form, AssociationCustomerNewActivity.class);
        AssociationCustomerNewActivity list = Robolectric.buildActivity(AssociationCustomerNewActivity.class, pick).setup().get();
        // Taps the customer's row by its name in the indexable list.
        clickText(list.findViewById(R.id.indexableLayout), "Wang Fang");
        // a customer without an avatar, bound to a row that showed another customer's avatar
        AssocCustomerAdapter rows = ReflectionHelpers.getField(list, "assocAdapter");
        // The holder is made straight from the adapter with a bare FrameLayout parent, so its
        // binding can be checked without the list laying it out. The avatar is preset so that a
        // stale image would still be there if binding left it alone.
        RecyclerView.ViewHolder holder = rows.onCreateContentViewHolder(new FrameLayout(list));
        ImageView avatar = holder.itemView.findViewById(R.id.img_avatar);
        avatar.setImageResource(R.mipmap.icon_my);
        rows.onBindContentViewHolder(holder, new UserEntity("Li Wu", "", "", "", "0", "Li Wu"));
        assertNull(avatar.getDrawable());
        click(list.findViewById(R.id.tv_next));
        // Confirming in the picker ends it with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The result arrives with null data, yet the form must then show the picked name and
        // phone, so the choice reaches the form by some path other than this intent.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, null);
        Idle.until(() -> "Wang Fang".equals(text(form, R.id.tv_name)));
        assertEquals("13914000301", text(form, R.id.tv_phone));

        // The date and duration rows each open a dialog that is accepted as offered, and the texts
        // they leave behind are what the saved visit must hold.
        click(form.findViewById(R.id.ll_bfsj));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        click(form.findViewById(R.id.ll_gtsc));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        String day = text(form, R.id.tv_bfshijian);
        String duration = text(form, R.id.tv_shichang);
        // Once the dialog is confirmed, the date row must no longer show its placeholder text.
        assertFalse(day.equals("请选择拜访时间"));
        ((EditText) form.findViewById(R.id.et_bz)).setText("讲解了重疾险");
        click(form.findViewById(R.id.tv_next));
        // The form finishes only after the save, so the store is read after that point.
        Idle.until(form::isFinishing);
        // The customer has just this one visit, so index 0 is the row the form saved. Its fields
        // use the server's names, reamrk included.
        JsonObject visit = visitsOf(server, customer).get(0);
        assertEquals(day, visit.get("communicaTime").getAsString());
        assertEquals(duration, visit.get("communicaDuration").getAsString());
        assertEquals("讲解了重疾险", visit.get("reamrk").getAsString());

        Intent done = skipTo(form, AddVisitSuccActivity.class);
        // The success screen receives the customer's id under the cid extra.
        assertEquals(customer.get("id").getAsString(), done.getStringExtra("cid"));
        AddVisitSuccActivity succ = Robolectric.buildActivity(AddVisitSuccActivity.class, done).setup().get();
        click(succ.findViewById(R.id.tv_add));
        // Its add button starts a fresh AddVisitRecordActivity for the next visit.
        skipTo(succ, AddVisitRecordActivity.class);
    }

    /** A recording of the broker's customer, in the shape the recording routes keep. */
    static JsonObject recording(ApiServer server, JsonObject broker, String name, String customerId) {
        JsonObject a = new JsonObject();
        a.addProperty("uploader", broker.get("brokerId").getAsString());
        a.addProperty("audioName", name);
        a.addProperty("audioUrl", "http://127.0.0.1/" + name + ".aac");
        a.addProperty("startTime", "2026-12-01 10:00:00");
        a.addProperty("formatTime", "00:01:30");
        a.addProperty("audioTime", "90");
        a.addProperty("customerId", customerId);
        // store.add returns the stored row with its new id under "id", which callers read to link
        // the recording to a visit.
        return server.store.add("audio", "id", a);
    }

    @Test
    public void aVisitOfTheCustomersFollowUpListShowsItsDetailWithItsRecordings() {
        JsonObject customer = customer(server, broker, "Zhao Lei", "13914000302");
        JsonObject audio = recording(server, broker, "首次面谈", customer.get("id").getAsString());
        JsonObject visit = new JsonObject();
        visit.addProperty("brokerId", broker.get("brokerId").getAsString());
        visit.addProperty("cid", customer.get("id").getAsString());
        visit.addProperty("name", "Zhao Lei");
        visit.addProperty("mobile", "13914000302");
        visit.addProperty("communicaTime", "2026-12-01");
        visit.addProperty("communicaDuration", "1小时05分");
        visit.addProperty("place", "徐家汇");
        visit.addProperty("reamrk", "约了下次");
        visit.addProperty("img", "");
        visit.addProperty("event", "");
        // The visit names its recordings by id in this field, here as one id followed by a comma.
        // The detail screen must still list that one recording.
        visit.addProperty("audioId", audio.get("id").getAsString() + ",");
        visit = server.store.add("visit", "id", visit);
        CustomerDetailActivity host = Robolectric.buildActivity(CustomerDetailActivity.class, new Intent().putExtra("cid", customer.get("id").getAsString())).setup().get();
        ViewPager tabs = host.findViewById(R.id.viewpager);
        // The tabs' adapter is set only after the detail has loaded, so the test waits before
        // switching tabs.
        Idle.until(() -> tabs.getAdapter() != null);
        // Tab 1 holds the follow-up visits. Switching without animation and then idling lets its
        // fragment build its view before the view is searched.
        tabs.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The visit row shows its place behind this label prefix, which is how the test finds the
        // row.
        clickText(((ViewPagerAdapter) tabs.getAdapter()).getItem(1).getView(), "拜访地点:徐家汇");
        Intent open = skipTo(host, VisitDetailActivity.class);
        // The row opens the detail with the visit's own id under the id extra.
        assertEquals(visit.get("id").getAsString(), open.getStringExtra("id"));

        VisitDetailActivity detail = Robolectric.buildActivity(VisitDetailActivity.class, open).setup().get();
        Idle.until(() -> "Zhao Lei".equals(text(detail, R.id.tv_name)));
        assertEquals("徐家汇", text(detail, R.id.tv_address));
        assertEquals("1小时05分", text(detail, R.id.tv_sc));
        assertEquals("约了下次", text(detail, R.id.tv_bz));
        // The first row of the recording list shows the recording's name.
        assertEquals("首次面谈", ((TextView) ((android.view.ViewGroup) detail.findViewById(R.id.ll_audio_list)).getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // A detail opened for an id with no stored visit ends with the not-found toast.
        Robolectric.buildActivity(VisitDetailActivity.class, new Intent().putExtra("id", "999999")).setup();
        Idle.until(() -> "拜访记录不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
