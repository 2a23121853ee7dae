/*
 * Drives the customer screens under Robolectric against the shared in-process ApiServer, whose
 * store each test both seeds and reads back to check what the screens saved. Each test first logs
 * in a broker with Session.login and uses the returned brokerId when seeding rows, so the seeded
 * customers belong to that broker. Screens are never launched by the framework. A click records an
 * Intent, the test fetches it with started, and then builds the target activity from it by hand,
 * so results flow back only where the test passes them on. The first test walks
 * CustomerManaActivity and its child screens; the second covers CustomerManaActivity2, the add and
 * edit forms and loading a saved communication record.
 */
package cn.com.renbeto.yijiabao.ui;

import static cn.com.renbeto.yijiabao.Screens.clickRow;
import static cn.com.renbeto.yijiabao.Screens.listed;
import static cn.com.renbeto.yijiabao.Screens.started;
import static cn.com.renbeto.yijiabao.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The old customer module: its home counters, adding a customer field by field, and its detail. */
@RunWith(RobolectricTestRunner.class)
public class OldCustomersTest {
    /**
     * Fetched again before every test. Each test logs in with its own phone number, which keeps
     * its broker and seeded rows apart from other tests that use this server.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.shared();
    }

    @After
    public void finishPendingWork() {
        // Runs tasks still queued on the main looper, so work posted by this test's activities
        // runs now and does not spill into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCustomerIsAddedFieldByFieldAndShown() {
        JsonObject broker = Session.login(server, "13913000041");
        JsonObject birthday = new JsonObject();
        birthday.add("brokerId", broker.get("brokerId"));
        birthday.addProperty("name", "何寿");
        // Year 1970 plus characters 4 to 9 of the server timestamp. For a value shaped
        // yyyy-MM-dd..., that slice is the "-MM-dd" part, so this birthday falls on today and
        // counts as an upcoming birthday.
        birthday.addProperty("birthday", "1970" + ApiServer.now().substring(4, 10));
        birthday.addProperty("star", 0);
        // store.add returns the stored row with its generated id. The id is kept for the reminder
        // checks near the end.
        String elder = server.store.add("customer", "id", birthday).get("id").getAsString();

        CustomerManaActivity home = Robolectric.buildActivity(CustomerManaActivity.class).setup().get();
        // The birthday counter must show exactly the one seeded customer before anything is
        // clicked. This home screen is reused later for the total-count and birthday links.
        Idle.until(() -> "即将生日的客户：1".equals(((TextView) home.findViewById(R.id.tv_birthday)).getText().toString()));
        home.findViewById(R.id.tv_edit).performClick();
        // The edit button must open CustomerInfoActivity in add mode, which is passed in the type
        // extra.
        Intent add = started(home, CustomerInfoActivity.class);
        assertEquals("add", add.getStringExtra("type"));
        CustomerInfoActivity info = Robolectric.buildActivity(CustomerInfoActivity.class, add).setup().get();
        info.findViewById(R.id.rl_name).performClick();
        Intent name = started(info, CustomerInfoResetActivity.class);
        CustomerInfoResetActivity reset = Robolectric.buildActivity(CustomerInfoResetActivity.class, name).setup().get();
        ((EditText) reset.findViewById(R.id.et_content)).setText("林旧");
        reset.findViewById(R.id.btn_save).performClick();
        // Saving finishes the reset screen. Its result Intent carries the new customer's cid, the
        // only handle the test has on the row the screen created.
        Idle.until(reset::isFinishing);
        String cid = shadowOf(reset).getResultIntent().getStringExtra("cid");
        JsonObject saved = server.store.get("customer", cid);
        assertEquals("林旧", saved.get("name").getAsString());
        // The form's new row must carry the logged-in broker's id as well as the typed name.
        assertEquals(broker.get("brokerId"), saved.get("brokerId"));

        // An unknown cid must end in the not-found toast. The built activity is not kept because
        // only the toast is checked.
        Robolectric.buildActivity(CustomerDetailActivity.class, new Intent().putExtra("cid", "no-such-id")).setup();
        Idle.until(() -> "客户不存在".equals(ShadowToast.getTextOfLatestToast()));
        Activity detail = Robolectric.buildActivity(CustomerDetailActivity.class, new Intent().putExtra("cid", cid)).setup().get();
        Idle.until(() -> "林旧".equals(((TextView) detail.findViewById(R.id.tv_name)).getText().toString()));
        // A family member is written straight into cusFamily after the detail has loaded, so the
        // family screen must fetch it when it opens.
        JsonObject wife = new JsonObject();
        wife.addProperty("cid", cid);
        wife.addProperty("name", "林妻");
        wife.addProperty("sex", "1");
        wife.addProperty("rate", "B");
        server.store.add("cusFamily", "id", wife);
        detail.findViewById(R.id.tv_family).performClick();
        Activity family = Robolectric.buildActivity(FamilyMemberActivity.class, started(detail, FamilyMemberActivity.class)).setup().get();
        // The family list shows a relation label for the seeded member, not its name.
        listed(family, "配偶");
        family.findViewById(R.id.tv_right).performClick();
        FamMemEditActivity edit = Robolectric.buildActivity(FamMemEditActivity.class, started(family, FamMemEditActivity.class)).setup().get();
        // listed returns the row that holds the text, so its own delete icon can be tapped.
        listed(edit, "林妻").findViewById(R.id.iv_delete).performClick();
        edit.findViewById(R.id.tv_edit).performClick();
        Idle.until(edit::isFinishing);
        // Saving after the removal must finish the editor with RESULT_OK and leave no such member
        // in the store.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals(null, server.store.find("cusFamily", "name", "林妻"));

        home.findViewById(R.id.tv_sum_customer).performClick();
        // The total list must hold both of this broker's customers: the one added through the form
        // and the seeded one.
        Activity all = Robolectric.buildActivity(CustomerStatusActivity.class, started(home, CustomerStatusActivity.class)).setup().get();
        listed(all, "林旧");
        listed(all, "何寿");

        home.findViewById(R.id.tv_birthday).performClick();
        Activity reminders = Robolectric.buildActivity(BirthdayRemindActivity.class, started(home, BirthdayRemindActivity.class)).setup().get();
        listed(reminders, "何寿").performClick();
        // A reminder row opens the detail of that row's customer, identified by the cid extra.
        assertEquals(elder, started(reminders, CustomerDetailActivity.class).getStringExtra("cid"));
        // The blessing screen is built from an explicit Intent, not from a reminder click.
        BirthdayBlessingActivity blessing = Robolectric.buildActivity(BirthdayBlessingActivity.class,
                new Intent().putExtra("cid", elder).putExtra("name", "何寿")).setup().get();
        // The wish box is the second child of the generic field container. If the form's field
        // order changes, this index has to change too.
        EditText wish = (EditText) ((android.view.ViewGroup) blessing.findViewById(R.id.screen_fields)).getChildAt(1);
        wish.setText("");
        blessing.findViewById(R.id.screen_submit).performClick();
        // An empty wish is refused with a toast before anything is sent.
        assertEquals("请输入祝福语", ShadowToast.getTextOfLatestToast());
        wish.setText("生日快乐");
        blessing.findViewById(R.id.screen_submit).performClick();
        Idle.until(blessing::isFinishing);
        assertEquals("生日快乐", server.store.find("blessing", "cid", elder).get("content").getAsString());

        // The follow-up list must include the customer just added. At this point no communication
        // record exists for it.
        listed(Robolectric.buildActivity(CustomerFollowActivity.class).setup().get(), "林旧");

        // The time is written straight into its TextView, because the test does not go through the
        // screen's own way of setting it.
        CommunicationRecordActivity talk = Robolectric.buildActivity(CommunicationRecordActivity.class, new Intent().putExtra("cid", cid)).setup().get();
        ((TextView) talk.findViewById(R.id.tv_com_time2)).setText("2026-12-01 10:00");
        ((EditText) talk.findViewById(R.id.et_content)).setText("电话沟通养老计划");
        // Lets the text changes and any work still pending from setup settle before OK reads the
        // fields.
        shadowOf(Looper.getMainLooper()).idle();
        talk.findViewById(R.id.btn_ok).performClick();
        Idle.until(talk::isFinishing);
        // Saving opens the detail of the same customer and stores the typed content under its cid.
        assertEquals(cid, started(talk, CustomerDetailActivity.class).getStringExtra("cid"));
        assertEquals("电话沟通养老计划", server.store.find("commRecord", "cid", cid).get("content").getAsString());
    }

    @Test
    public void aCustomerIsAddedOrEditedInTheFormAndARecordIsLoadedForEditing() {
        JsonObject broker = Session.login(server, "13913000042");
        JsonObject known = new JsonObject();
        known.add("brokerId", broker.get("brokerId"));
        known.addProperty("name", "钱旧");
        known.addProperty("mobile", "13913000043");
        // Same birthday slice as in the first test, with year 1980, so this customer's birthday is
        // also today.
        known.addProperty("birthday", "1980" + ApiServer.now().substring(4, 10));
        String cid = server.store.add("customer", "id", known).get("id").getAsString();

        JsonObject holiday = new JsonObject();
        holiday.addProperty("holiday", "元旦");
        // A holiday ten days ahead, which the home screen is expected to list.
        holiday.addProperty("holidayDate", java.time.LocalDate.now().plusDays(10).toString());
        String holidayId = server.store.add("holiday", "id", holiday).get("id").getAsString();

        CustomerManaActivity2 home = Robolectric.buildActivity(CustomerManaActivity2.class).setup().get();
        // Only the seeded customer belongs to this broker, so the total reads 1. The text is
        // trimmed before comparing.
        Idle.until(() -> "1".equals(text(home, R.id.tv_sum_customer).trim()));
        // The holiday is deleted after the home has loaded. The one row still shown proves the
        // screen keeps the list it fetched rather than reloading it.
        server.store.delete("holiday", holidayId);
        LinearLayout holidays = home.findViewById(R.id.ll_holidays);
        assertEquals(1, holidays.getChildCount());
        assertEquals("元旦", text(holidays.getChildAt(0), R.id.tv_name));
        // Finds the list row whose name view shows that customer and clicks its blessing view.
        clickRow(home.findViewById(R.id.recyclerview), R.id.tv_name, "钱旧", R.id.tv_blessing);
        String wish = started(home, NewWebViewActivity.class).getStringExtra("url");
        // The greeting page URL must end with this broker's id followed by the customer's cid.
        assertTrue(wish, wish.endsWith("&brokerId=" + broker.get("brokerId").getAsString() + "&cid=" + cid));
        home.findViewById(R.id.ll_add_customer).performClick();
        AddCustomerInfoActivity add = Robolectric.buildActivity(AddCustomerInfoActivity.class, started(home, AddCustomerInfoActivity.class)).setup().get();
        add.findViewById(R.id.tv_next).performClick();
        // A form with no name is refused. The expected toast text includes its trailing space.
        assertEquals("请填写客户姓名 ", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) add.findViewById(R.id.tv_name)).setText("孙新");
        ((EditText) add.findViewById(R.id.tv_phone)).setText("13913000044");
        add.findViewById(R.id.tv_next).performClick();
        Idle.until(add::isFinishing);
        // The new customer is looked up by the mobile number typed into the form.
        assertEquals("孙新", server.store.find("customer", "mobile", "13913000044").get("name").getAsString());

        Activity detail = Robolectric.buildActivity(CustomerDetailActivity.class, new Intent().putExtra("cid", cid)).setup().get();
        Idle.until(() -> "钱旧".equals(text(detail, R.id.tv_name)));
        // The person row opens the same add form in edit mode. The phone must appear in it before
        // anything is changed.
        detail.findViewById(R.id.rl_person).performClick();
        AddCustomerInfoActivity edit = Robolectric.buildActivity(AddCustomerInfoActivity.class, started(detail, AddCustomerInfoActivity.class)).setup().get();
        Idle.until(() -> "13913000043".equals(text(edit, R.id.tv_phone)));
        ((EditText) edit.findViewById(R.id.tv_name)).setText("钱新");
        edit.findViewById(R.id.tv_next).performClick();
        Idle.until(edit::isFinishing);
        // Editing renames the existing row under the same cid instead of adding a new one.
        assertEquals("钱新", server.store.get("customer", cid).get("name").getAsString());

        // AddCustomerInfoActivity2 as RelationCustomerActivity's "+" opens it: the new customer becomes the one picked
        AddCustomerInfoActivity2 pick = Robolectric.buildActivity(AddCustomerInfoActivity2.class, new Intent().putExtra("type", "add")).setup().get();
        ((EditText) pick.findViewById(R.id.tv_name)).setText("周新");
        ((EditText) pick.findViewById(R.id.tv_phone)).setText("13913000045");
        pick.findViewById(R.id.tv_next).performClick();
        Idle.until(pick::isFinishing);
        // The type extra in the result tells the caller that a customer was created.
        assertEquals("create", shadowOf(pick).getResultIntent().getStringExtra("type"));
        // The new id is read back from SPUtils under the key exactly as spelled, and matched
        // against the row found by the typed mobile.
        assertEquals(server.store.find("customer", "mobile", "13913000045").get("id").getAsString(), com.blankj.utilcode.util.SPUtils.getInstance().getString("selectCustoerID"));

        JsonObject record = new JsonObject();
        record.addProperty("cid", cid);
        record.addProperty("state", "1");
        record.addProperty("detrimentState", "1");
        record.addProperty("communicaTime", "2026-12-02 09:00");
        record.addProperty("content", "上门讲解条款");
        record.addProperty("communicaDuration", "1小时");
        // The record also carries state and duration. These are checked after saving to show that
        // an edit keeps the fields the form did not change.
        String id = server.store.add("commRecord", "id", record).get("id").getAsString();
        // Passing the record id as well as cid makes the screen load that record for editing.
        CommunicationRecordActivity talk = Robolectric.buildActivity(CommunicationRecordActivity.class, new Intent().putExtra("cid", cid).putExtra("id", id)).setup().get();
        Idle.until(() -> "上门讲解条款".equals(text(talk, R.id.et_content)));
        assertEquals("2026-12-02 09:00", text(talk, R.id.tv_com_time2));
        ((EditText) talk.findViewById(R.id.et_content)).setText("上门讲解条款，下周签单");
        shadowOf(Looper.getMainLooper()).idle();
        talk.findViewById(R.id.btn_ok).performClick();
        Idle.until(talk::isFinishing);
        JsonObject saved = server.store.get("commRecord", id);
        assertEquals("上门讲解条款，下周签单", saved.get("content").getAsString());
        assertEquals("1", saved.get("state").getAsString());
        assertEquals("1小时", saved.get("communicaDuration").getAsString());
    }
}
