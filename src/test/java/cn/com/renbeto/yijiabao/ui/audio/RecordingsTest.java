/*
 * Exercises the recording screens against the shared API server. Each test logs a broker in and
 * seeds customers and recordings through helpers from VisitRecordTest and VisitFormTest. It then
 * builds the screen under test with Robolectric and checks both what the views show and what the
 * server's store holds afterwards. Recordings seeded with an empty customer id appear as ones to
 * sort out, and those with a customer id appear as linked. Where one screen opens another, skipTo
 * returns the intent it started, and that intent builds the next screen, so the extras arrive as
 * the app passes them.
 */
package cn.com.renbeto.yijiabao.ui.audio;

import static cn.com.renbeto.yijiabao.Screens.click;
import static cn.com.renbeto.yijiabao.Screens.clickText;
import static cn.com.renbeto.yijiabao.Screens.shown;
import static cn.com.renbeto.yijiabao.Screens.skipTo;
import static cn.com.renbeto.yijiabao.Screens.withText;
import static cn.com.renbeto.yijiabao.ui.audio.VisitFormTest.recording;
import static cn.com.renbeto.yijiabao.ui.customer.VisitRecordTest.customer;
import static cn.com.renbeto.yijiabao.ui.customer.VisitRecordTest.pickCustomer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Recordings: sorting out and linking in the interview assistant, a customer's recordings, picking them for a visit. */
@RunWith(RobolectricTestRunner.class)
public class RecordingsTest {
    private ApiServer server;
    /**
     * The login response; tests hand it to the customer and recording helpers so the seeded data
     * is created for this broker.
     */
    private JsonObject broker;

    @Before
    public void logIn() throws Exception {
        server = ApiServer.shared();
        broker = Session.login(server, "13914000004");
    }

    @After
    public void finishPendingWork() {
        // Runs work still posted on the main looper after each test, so it does not spill into the
        // next test, which uses the same shared server.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row (a direct child of its list) showing text. */
    static View row(View root, String text) {
        View v = shown(root, text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private void rename(View screen, String from, String to) {
        click(row(screen, from).findViewById(R.id.tv_edit));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText input = null;
        // Takes the last EditText among the dialog's touchable views as the name field.
        for (View v : dialog.getTouchables()) if (v instanceof EditText) input = (EditText) v;
        input.setText(to);
        clickText(dialog, "确定");
    }

    @Test
    public void theAssistantListsRecordingsToSortOutAndLinkedOnesAndRenamesThem() {
        JsonObject customer = customer(server, broker, "Sun Li", "13914000401");
        JsonObject memo = recording(server, broker, "录音备忘录", "");
        recording(server, broker, "面谈记录一", customer.get("id").getAsString());
        InterviewAssistantActivity assistant = Robolectric.buildActivity(InterviewAssistantActivity.class).setup().get();
        View screen = assistant.getWindow().getDecorView();
        // An empty name is rejected with a toast, and the same row is then found again by its old
        // name, which shows the first attempt changed nothing.
        rename(screen, "录音备忘录", "");
        Idle.until(() -> "请输入录音名称".equals(ShadowToast.getTextOfLatestToast()));
        rename(screen, "录音备忘录", "孙先生初访");
        shown(screen, "孙先生初访");
        // The new name must reach the stored audio record, not only the row.
        assertEquals("孙先生初访", server.store.get("audio", memo.get("id").getAsString()).get("audioName").getAsString());

        ((ViewPager) assistant.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Page 1 of the pager holds linked recordings; the row of the one seeded with the
        // customer's id shows that customer's name.
        assertEquals("客户：Sun Li", ((android.widget.TextView) row(screen, "面谈记录一").findViewById(R.id.tv_add_cus2)).getText().toString());
    }

    @Test
    public void aRenameAfterTheListReloadsRenamesTheRecordingThatWasTapped() {
        recording(server, broker, "待整理甲", "");
        recording(server, broker, "待整理乙", "");
        InterviewAssistantActivity assistant = Robolectric.buildActivity(InterviewAssistantActivity.class).setup().get();
        View screen = assistant.getWindow().getDecorView();
        // The rename dialog is opened and kept open while the list changes under it.
        click(row(screen, "待整理甲").findViewById(R.id.tv_edit));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        recording(server, broker, "待整理丙", "");
        for (androidx.fragment.app.Fragment f : assistant.getSupportFragmentManager().getFragments()) {
            // Calling onActivityResult directly on the sort-out fragment makes it reload, which
            // brings in 丙 and can shift row positions.
            if (f instanceof cn.com.renbeto.yijiabao.fragment.SortOutFragment) f.onActivityResult(0, 0, null);
        }
        shown(screen, "待整理丙");
        for (View v : dialog.getTouchables()) if (v instanceof EditText) ((EditText) v).setText("甲改名");
        // Confirming the dialog opened before the reload must rename 甲, the row that was tapped,
        // and leave 乙 alone, even though the list now has three rows.
        clickText(dialog, "确定");
        shown(screen, "甲改名");
        assertEquals(null, withText(screen, "待整理甲"));
        shown(screen, "待整理乙");
    }

    @Test
    public void aRecordingToSortOutIsLinkedToTheCustomerPickedForIt() {
        JsonObject customer = customer(server, broker, "Zhou Jie", "13914000402");
        JsonObject memo = recording(server, broker, "待整理录音", "");
        InterviewAssistantActivity assistant = Robolectric.buildActivity(InterviewAssistantActivity.class).setup().get();
        // The row's tv_add_cus starts RelationCustomerActivity with the recording's id as audioId.
        click(row(assistant.getWindow().getDecorView(), "待整理录音").findViewById(R.id.tv_add_cus));
        Intent link = skipTo(assistant, cn.com.renbeto.yijiabao.ui.customer.RelationCustomerActivity.class);
        assertEquals(memo.get("id").getAsString(), link.getStringExtra("audioId"));

        cn.com.renbeto.yijiabao.ui.customer.RelationCustomerActivity list =
                Robolectric.buildActivity(cn.com.renbeto.yijiabao.ui.customer.RelationCustomerActivity.class, link).setup().get();
        clickText(list.findViewById(R.id.indexableLayout), "Zhou Jie");
        click(list.findViewById(R.id.tv_next));
        // Waits for the screen to finish; after that, the store must hold the picked customer's id
        // on the recording.
        Idle.until(list::isFinishing);
        assertEquals(customer.get("id").getAsString(), server.store.get("audio", memo.get("id").getAsString()).get("customerId").getAsString());
        // Finishing also starts the interview assistant with type 1.
        assertEquals(1, skipTo(list, InterviewAssistantActivity.class).getIntExtra("type", 0));
    }

    @Test
    public void nextWithNoCustomerPickedDoesNotLinkTheRecordingToAnEarlierPick() {
        JsonObject earlier = customer(server, broker, "Wu Di", "13914000406");
        // A customer id left in preferences under selectCustoerID, as if it had been picked on an
        // earlier visit to the list.
        com.blankj.utilcode.util.SPUtils.getInstance().put("selectCustoerID", earlier.get("id").getAsString());
        JsonObject memo = recording(server, broker, "未关联录音", "");
        InterviewAssistantActivity assistant = Robolectric.buildActivity(InterviewAssistantActivity.class).setup().get();
        click(row(assistant.getWindow().getDecorView(), "未关联录音").findViewById(R.id.tv_add_cus));
        cn.com.renbeto.yijiabao.ui.customer.RelationCustomerActivity list = Robolectric.buildActivity(
                cn.com.renbeto.yijiabao.ui.customer.RelationCustomerActivity.class,
                skipTo(assistant, cn.com.renbeto.yijiabao.ui.customer.RelationCustomerActivity.class)).setup().get();
        click(list.findViewById(R.id.tv_next));
        // With nothing picked on this screen, next shows this toast even though a stored id
        // exists.
        assertEquals("请选择客户关联", ShadowToast.getTextOfLatestToast());
        clickText(list.findViewById(R.id.indexableLayout), "Wu Di");
        click(list.findViewById(R.id.tv_next));
        Idle.until(list::isFinishing);
        // After the explicit pick the recording carries Wu Di's id; the stored preference alone
        // did not count as a pick.
        assertEquals(earlier.get("id").getAsString(), server.store.get("audio", memo.get("id").getAsString()).get("customerId").getAsString());
    }

    @Test
    public void aCustomersRecordingsAreListedUnderTheCustomerAndRenamed() {
        JsonObject customer = customer(server, broker, "Wu Min", "13914000403");
        JsonObject audio = recording(server, broker, "吴女士面谈", customer.get("id").getAsString());
        InterviewRecordingActivity screen = Robolectric.buildActivity(InterviewRecordingActivity.class,
                new Intent().putExtra("cid", customer.get("id").getAsString()).putExtra("cusName", "Wu Min")).setup().get();
        View root = screen.getWindow().getDecorView();
        shown(root, "Wu Min");
        // The same empty-name check as in the assistant, here on the per-customer list.
        rename(root, "吴女士面谈", "");
        Idle.until(() -> "请输入录音名称".equals(ShadowToast.getTextOfLatestToast()));
        rename(root, "吴女士面谈", "吴女士复访");
        shown(root, "吴女士复访");
        assertEquals("吴女士复访", server.store.get("audio", audio.get("id").getAsString()).get("audioName").getAsString());

        // eleven recordings come in pages of ten, the eleventh added once at the end of the list
        for (int i = 0; i < 10; i++) recording(server, broker, "面谈" + i, customer.get("id").getAsString());
        // A fresh screen, so it loads the eleven stored recordings starting from the first page.
        InterviewRecordingActivity all = Robolectric.buildActivity(InterviewRecordingActivity.class,
                new Intent().putExtra("cid", customer.get("id").getAsString()).putExtra("cusName", "Wu Min")).setup().get();
        androidx.recyclerview.widget.RecyclerView list = all.findViewById(R.id.recycler);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> rows = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits for the first page at exactly ten rows before scrolling, so any later growth can
        // only come from a second page.
        Idle.until(() -> rows.getData().size() == 10);
        // Reaching the last adapter position is what asks for the next page.
        cn.com.renbeto.yijiabao.Screens.row(list, rows.getItemCount() - 1);
        Idle.untilAnswered(() -> rows.getData().size() > 10);
        // Waiting for more than ten rows and then asserting eleven catches a page that was
        // appended twice.
        assertEquals(11, rows.getData().size());
    }

    @Test
    public void recordingsOfTheVisitsCustomerArePickedForTheVisit() {
        customer(server, broker, "Zheng Yu", "13914000404");
        // The record is fetched from the store by mobile, so its id is the one the server keeps.
        JsonObject customer = server.store.find("customer", "mobile", "13914000404");
        recording(server, broker, "郑先生面谈", customer.get("id").getAsString());
        cn.com.renbeto.yijiabao.ui.customer.AddVisitRecord2Activity form =
                Robolectric.buildActivity(cn.com.renbeto.yijiabao.ui.customer.AddVisitRecord2Activity.class).setup().get();
        click(form.findViewById(R.id.tv_add_audio));
        // Adding audio before a customer is picked shows this toast.
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());
        pickCustomer(form, "Zheng Yu");
        click(form.findViewById(R.id.tv_add_audio));
        // Once a customer is picked, the same button starts the audio list with that customer's
        // id.
        Intent pick = skipTo(form, SelectAudioListActivity.class);
        assertEquals(customer.get("id").getAsString(), pick.getStringExtra("customerId"));

        SelectAudioListActivity list = Robolectric.buildActivity(SelectAudioListActivity.class, pick).setup().get();
        clickText(list.getWindow().getDecorView(), "郑先生面谈");
        // tv_edit confirms the selection and sets RESULT_OK on the list screen.
        click(list.findViewById(R.id.tv_edit));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The result is handed back by hand with the request intent and no data, so the form must
        // take the picked recordings from something other than the result's data.
        shadowOf(form).receiveResult(pick, android.app.Activity.RESULT_OK, null);
        View audioRow = ((android.view.ViewGroup) form.findViewById(R.id.ll_audio_record)).getChildAt(0);
        // The first added row shows the recording's name and its customer's name.
        assertEquals("郑先生面谈", ((android.widget.TextView) audioRow.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Zheng Yu", ((android.widget.TextView) audioRow.findViewById(R.id.tv_customer_name)).getText().toString());
    }

    @Test
    public void aPickedRecordingUncheckedForTheVisitStaysUncheckedWhenItsRowIsShownAgain() {
        customer(server, broker, "Feng Lan", "13914000406");
        JsonObject customer = server.store.find("customer", "mobile", "13914000406");
        JsonObject audio = recording(server, broker, "冯女士面谈", customer.get("id").getAsString());
        // Stores the recording's id as a JSON array under recordAudio, which makes its row start
        // checked.
        com.blankj.utilcode.util.SPUtils.getInstance().put("recordAudio", "[\"" + audio.get("id").getAsString() + "\"]");
        SelectAudioListActivity list = Robolectric.buildActivity(SelectAudioListActivity.class,
                new Intent().putExtra("customerId", customer.get("id").getAsString())).setup().get();
        View root = list.getWindow().getDecorView();
        assertTrue(((android.widget.CheckBox) row(root, "冯女士面谈").findViewById(R.id.iv_choose)).isChecked());
        // Tapping the row unchecks it.
        clickText(root, "冯女士面谈");
        ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.recycler)).getAdapter().notifyDataSetChanged();
        // Rebinding every row after notifyDataSetChanged must not check it again.
        assertFalse(((android.widget.CheckBox) row(root, "冯女士面谈").findViewById(R.id.iv_choose)).isChecked());
        // The selection saved under selectJson is now an empty array.
        assertEquals("[]", com.blankj.utilcode.util.SPUtils.getInstance().getString("selectJson"));
    }

    /** AssociationCustomer2Activity (its caller, the home recorder's dialog, is never shown): opened with the extras it reads. */
    @Test
    public void aRecordingIsLinkedToTheCustomerPickedInTheSecondAssociationScreen() {
        JsonObject customer = customer(server, broker, "Qian Hao", "13914000405");
        JsonObject memo = recording(server, broker, "首页录音", "");
        // An audioId the test never created; the name and URL extras are carried over to the
        // second run.
        Intent unknown = new Intent().putExtra("audioId", "999999").putExtra("audioName", "首页录音").putExtra("audioUrl", "http://127.0.0.1/a.aac");
        AssociationCustomer2Activity wrong = Robolectric.buildActivity(AssociationCustomer2Activity.class, unknown).setup().get();
        clickText(wrong.findViewById(R.id.indexableLayout), "Qian Hao");
        click(wrong.findViewById(R.id.tv_next));
        // Linking an unknown id ends in the toast 录音不存在.
        Idle.until(() -> "录音不存在".equals(ShadowToast.getTextOfLatestToast()));

        // Copies the first intent's extras and replaces only audioId with the seeded recording's
        // id.
        Intent open = new Intent(unknown).putExtra("audioId", memo.get("id").getAsString());
        AssociationCustomer2Activity link = Robolectric.buildActivity(AssociationCustomer2Activity.class, open).setup().get();
        clickText(link.findViewById(R.id.indexableLayout), "Qian Hao");
        click(link.findViewById(R.id.tv_next));
        Idle.until(link::isFinishing);
        assertEquals(customer.get("id").getAsString(), server.store.get("audio", memo.get("id").getAsString()).get("customerId").getAsString());
        // Both the customer's id and the customer's name are written to the stored recording.
        assertEquals("Qian Hao", server.store.get("audio", memo.get("id").getAsString()).get("customerName").getAsString());
        // As with RelationCustomerActivity, finishing starts the assistant with type 1.
        assertEquals(1, skipTo(link, InterviewAssistantActivity.class).getIntExtra("type", 0));
    }
}
