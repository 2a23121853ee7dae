/*
 * Robolectric tests of visit records: a new visit through AddVisitRecord2Activity with customer,
 * time, event, place and photo, its success screen, removing an own event, and editing a stored
 * visit through EditVisitRecord2Activity. Before each test the shared server is fetched, the same
 * broker logs in and location and camera permissions are granted. Child screens are skipped: the
 * test writes what they would leave, such as the "location" value in SPUtils, then feeds a
 * RESULT_OK back to the form. The static helpers customer, pickCustomer and visitsOf seed
 * customers, choose one through RelationCustomerActivity and read back a customer's visits.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import static cn.com.renbeto.yijiabao.Screens.click;
import static cn.com.renbeto.yijiabao.Screens.clickText;
import static cn.com.renbeto.yijiabao.Screens.skipTo;
import static cn.com.renbeto.yijiabao.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Rows;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.ui.MainActivity;
import cn.com.renbeto.yijiabao.ui.map.MapMainActivity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Visits: a new visit with customer, time, event, place and photo; its success screen; editing a visit. */
@RunWith(RobolectricTestRunner.class)
public class VisitRecordTest {
    private ApiServer server;
    private JsonObject broker;

    /**
     * Every test logs in as 13914000001, so rows seeded by earlier tests of this class remain
     * under the same broker.
     */
    @Before
    public void logIn() throws Exception {
        server = ApiServer.shared();
        broker = Session.login(server, "13914000001");
        // Granting the permissions up front lets the map and camera steps run without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
    }

    @After
    public void finishPendingWork() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A customer of the logged-in broker, in the shape area D's table keeps. */
    public static JsonObject customer(ApiServer server, JsonObject broker, String name, String mobile) {
        JsonObject c = new JsonObject();
        // brokerId is stored as a string taken from the login reply.
        c.addProperty("brokerId", broker.get("brokerId").getAsString());
        c.addProperty("name", name);
        c.addProperty("mobile", mobile);
        c.addProperty("img", "");
        return server.store.add("customer", "id", c);
    }

    /** Picks the customer through RelationCustomerActivity (flag 1), as the visit forms' ll_customer does. */
    public static void pickCustomer(Activity form, String name) {
        click(form.findViewById(R.id.ll_customer));
        Intent pick = skipTo(form, RelationCustomerActivity.class);
        assertEquals(1, pick.getIntExtra("flag", 0));
        RelationCustomerActivity list = Robolectric.buildActivity(RelationCustomerActivity.class, pick).setup().get();
        // Pressing next with nothing selected is checked first; it must toast and keep the list
        // open.
        click(list.findViewById(R.id.tv_next));
        assertEquals("请选择客户关联", ShadowToast.getTextOfLatestToast());
        clickText(list.findViewById(R.id.indexableLayout), name);
        click(list.findViewById(R.id.tv_next));
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The form receives the original pick intent with no data, and fills the customer from
        // that result.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, null);
    }

    public static List<JsonObject> visitsOf(ApiServer server, JsonObject customer) {
        // Visits are matched on "cid"; every visit row must carry it, since getAsString is called
        // on it directly.
        return server.store.list("visit", v -> v.get("cid").getAsString().equals(customer.get("id").getAsString()));
    }

    @Test
    public void aVisitIsSavedWithCustomerTimeEventPlaceAndPhotoThenTheSuccessScreenOpensTheCustomer() throws Exception {
        JsonObject customer = customer(server, broker, "Li Lei", "13914000101");
        JsonObject label = new JsonObject();
        label.addProperty("name", "送计划书");
        label.addProperty("groupName", "拜访事件");
        // groupName "拜访事件" and type "0" make the label appear as a choice in the event dialog.
        label.addProperty("type", "0");
        label = server.store.add("laber", "id", label);
        AddVisitRecord2Activity form = Robolectric.buildActivity(AddVisitRecord2Activity.class).setup().get();
        // The form checks the customer first, then the time, each with its own toast.
        click(form.findViewById(R.id.tv_next));
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());

        pickCustomer(form, "Li Lei");
        assertEquals("Li Lei", ((TextView) form.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("13914000101", ((TextView) form.findViewById(R.id.tv_phone)).getText().toString());
        click(form.findViewById(R.id.tv_next));
        assertEquals("请输入拜访时间", ShadowToast.getTextOfLatestToast());

        click(form.findViewById(R.id.ll_bfsj));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        String time = ((TextView) form.findViewById(R.id.tv_bfshijian)).getText().toString();
        // Confirming the date dialog unchanged yields a yyyy-MM-dd date, later saved as
        // communicaTime.
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2}"));

        click(form.findViewById(R.id.ll_bfevent));
        View events = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickText(events, "送计划书");
        click(events.findViewById(R.id.tv_ok));
        assertEquals("送计划书", ((TextView) form.findViewById(R.id.tv_eventStr)).getText().toString());

        click(form.findViewById(R.id.ll_map));
        Intent map = skipTo(form, MapMainActivity.class);
        // The place is read from SPUtils when the map result arrives, so it is written before
        // receiveResult.
        SPUtils.getInstance().put("location", "人民广场");
        shadowOf(form).receiveResult(map, Activity.RESULT_OK, null);

        // The photo step waits until the form has stored a qnToken, so the upload after capture
        // can proceed.
        Idle.until(() -> !SPUtils.getInstance().getString("qnToken").isEmpty());
        click(form.findViewById(R.id.rl_photo1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera));
        Intent camera = shadowOf(form).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File dir = form.getExternalCacheDir() != null ? form.getExternalCacheDir() : form.getCacheDir();
        // The JPEG is written to the file the capture intent named in EXTRA_OUTPUT, found by its
        // last path segment in the external cache, or the internal cache when there is none.
        File photo = new File(dir, ((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        // The uploaded photo's URL lands in SPUtils under key "1"; the saved visit's img must
        // equal it.
        Idle.until(() -> !SPUtils.getInstance().getString("1").isEmpty());
        String photoUrl = SPUtils.getInstance().getString("1");
        ((EditText) form.findViewById(R.id.et_bz)).setText("谈了养老规划");
        click(form.findViewById(R.id.tv_next));
        Idle.until(form::isFinishing);
        JsonObject visit = visitsOf(server, customer).get(0);
        // The event is saved as the label's id, not its name.
        assertEquals(label.get("id").getAsString(), visit.get("event").getAsString());
        assertEquals("人民广场", visit.get("place").getAsString());
        assertEquals(time, visit.get("communicaTime").getAsString());
        // "reamrk" is the field name the visit row uses for the remark.
        assertEquals("谈了养老规划", visit.get("reamrk").getAsString());
        assertEquals(photoUrl, visit.get("img").getAsString());

        Intent done = skipTo(form, AddVisitSucc2Activity.class);
        assertEquals(customer.get("id").getAsString(), done.getStringExtra("cid"));
        AddVisitSucc2Activity succ = Robolectric.buildActivity(AddVisitSucc2Activity.class, done).setup().get();
        click(succ.findViewById(R.id.tv_find));
        // The success screen's find button opens the same customer's detail.
        assertEquals(customer.get("id").getAsString(), skipTo(succ, CustomerDetail2Activity.class).getStringExtra("cid"));
    }

    @Test
    public void anOwnEventCheckedThenDeletedIsNotSavedWithTheVisit() {
        JsonObject customer = customer(server, broker, "Wei Hua", "13914000103");
        JsonObject kept = Rows.add(server, "laber", "name", "上门回访", "groupName", "拜访事件", "type", "0");
        // A label carrying the broker's id is an own event; the shared label has no brokerId.
        JsonObject own = Rows.add(server, "laber", "name", "自拟事件", "type", "0", "brokerId", broker.get("brokerId").getAsString());
        AddVisitRecord2Activity form = Robolectric.buildActivity(AddVisitRecord2Activity.class).setup().get();
        pickCustomer(form, "Wei Hua");
        click(form.findViewById(R.id.ll_bfsj));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        click(form.findViewById(R.id.ll_bfevent));
        View events = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickText(events, "上门回访");
        clickText(events, "自拟事件");
        // Own labels can be deleted only after the "自定义标签" group's edit button is pressed.
        click(((View) shown(events, "自定义标签").getParent()).findViewById(R.id.tv_edit));
        click(((View) shown(events, "自拟事件").getParent()).findViewById(R.id.iv_delete));
        // The delete is answered once the server has dropped the label and the reply has reached the form.
        Idle.untilAnswered(() -> server.store.get("laber", own.get("id").getAsString()) == null);
        click(events.findViewById(R.id.tv_ok));
        assertEquals("上门回访", ((TextView) form.findViewById(R.id.tv_eventStr)).getText().toString());
        click(form.findViewById(R.id.ll_map));
        Intent map = skipTo(form, MapMainActivity.class);
        SPUtils.getInstance().put("location", "人民广场");
        shadowOf(form).receiveResult(map, Activity.RESULT_OK, null);
        click(form.findViewById(R.id.tv_next));
        Idle.until(form::isFinishing);
        // Only the kept label's id is saved; the own event checked before its deletion is dropped.
        assertEquals(kept.get("id").getAsString(), visitsOf(server, customer).get(0).get("event").getAsString());
    }

    @Test
    public void aVisitOpenedFromTheCustomersVisitListIsEditedInPlace() {
        JsonObject customer = customer(server, broker, "Han Meimei", "13914000102");
        JsonObject shared = new JsonObject();
        shared.addProperty("name", "电话回访");
        shared.addProperty("groupName", "拜访事件");
        shared.addProperty("type", "0");
        server.store.add("laber", "id", shared);
        JsonObject visit = new JsonObject();
        for (String f : new String[]{"event", "address", "audioId", "communicaDuration"}) visit.addProperty(f, "");
        // Two stored files joined by a comma form the img value, which editing must keep
        // unchanged.
        String photos = server.putFile("visit/1.jpg", new byte[0]) + "," + server.putFile("visit/2.jpg", new byte[0]);
        visit.addProperty("img", photos);
        visit.addProperty("brokerId", broker.get("brokerId").getAsString());
        visit.addProperty("cid", customer.get("id").getAsString());
        visit.addProperty("name", "Han Meimei");
        visit.addProperty("mobile", "13914000102");
        visit.addProperty("communicaTime", "1小时05分");
        visit.addProperty("place", "人民广场");
        visit.addProperty("reamrk", "初次见面");
        visit = server.store.add("visit", "id", visit);
        // The visit tab shows the visits of the customer whose id is in SPUtils "cid".
        SPUtils.getInstance().put("cid", customer.get("id").getAsString());
        SPUtils.getInstance().put("selectCustoerID", "");
        Idle.forgetTabs();
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        VisitRecordFragment tab = new VisitRecordFragment();
        // commitNow creates the tab's view at once, so tab.getView() below is not null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The row shows the remark with two leading spaces, so the text is matched exactly as
        // shown.
        clickText(tab.getView(), "  初次见面");
        Intent edit = skipTo(host, EditVisitRecord2Activity.class);
        assertEquals(visit.get("id").getAsString(), edit.getStringExtra("id"));

        EditVisitRecord2Activity form = Robolectric.buildActivity(EditVisitRecord2Activity.class, edit).setup().get();
        // The form loads the visit asynchronously; the customer's name appearing means its fields
        // are filled.
        Idle.until(() -> "Han Meimei".equals(((TextView) form.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("人民广场", ((TextView) form.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("初次见面", ((TextView) form.findViewById(R.id.et_bz)).getText().toString());
        click(form.findViewById(R.id.ll_bfevent));
        View events = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickText(events, "+添加事件");
        View add = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) add.findViewById(R.id.et_input)).setText("签单");
        // The typed "签单" becomes a new label that is then checked in the event dialog.
        click(add.findViewById(R.id.yes));
        clickText(events, "签单");
        click(events.findViewById(R.id.tv_ok));
        click(form.findViewById(R.id.ll_map));
        Intent map = skipTo(form, MapMainActivity.class);
        SPUtils.getInstance().put("location", "静安寺");
        shadowOf(form).receiveResult(map, Activity.RESULT_OK, null);
        assertEquals("静安寺", ((TextView) form.findViewById(R.id.tv_address)).getText().toString());
        click(form.findViewById(R.id.tv_next));
        // The loaded customer is not enough to save; the form asks for a customer to be picked
        // again.
        Idle.until(() -> "请选择客户".equals(ShadowToast.getTextOfLatestToast()));

        pickCustomer(form, "Han Meimei");
        click(form.findViewById(R.id.tv_next));
        Idle.until(form::isFinishing);
        List<JsonObject> visits = visitsOf(server, customer);
        // Still one visit: the edit updated the stored row rather than adding another.
        assertEquals(1, visits.size());
        JsonObject label = server.store.find("laber", "name", "签单");
        assertEquals(label.get("id").getAsString(), visits.get(0).get("event").getAsString());
        assertEquals("静安寺", visits.get(0).get("place").getAsString());
        assertEquals(photos, visits.get(0).get("img").getAsString());
        // The label added from the dialog is saved under the logged-in broker.
        assertEquals(broker.get("brokerId").getAsString(), label.get("brokerId").getAsString());
        assertEquals(customer.get("id").getAsString(), skipTo(form, AddVisitSucc2Activity.class).getStringExtra("cid"));
    }
}
