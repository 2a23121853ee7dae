/*
 * Tests the pre-receipt forms: YSLDActivity for a single entry, LuDanActivity for a group entry,
 * and MyYSActivity, which starts them for a result, lists entries and unbinds them. Most form
 * fields are filled through picker dialogs. pick taps a field, waits for a showing dialog with a
 * "确定" button and confirms it, either at its current choice or after turning its wheel to a label.
 * list and wheel search a dialog's view tree for the RecyclerView or NumberPicker to act on.
 * Private fields read with ReflectionHelpers tell when a form has loaded its choices from the
 * server. One test removes the rows it seeded once it ends.
 */
package cn.com.renbeto.yijiabao.ui.hb;

import static cn.com.renbeto.yijiabao.Rows.add;
import static cn.com.renbeto.yijiabao.Screens.text;
import static cn.com.renbeto.yijiabao.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Pre-receipt entries: a new entry made through its pickers shows in My "预收录单" and is unbound by a long press; a group entry likewise. */
@RunWith(RobolectricTestRunner.class)
public class PreReceiptTest {
    /**
     * Set again before each test.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.shared();
    }

    @After
    public void finishPendingWork() {
        // Runs work still queued on the main looper, so one test's callbacks do not run in the
        // next.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the view out on a 320 x 480 screen, so that lists make their rows. */
    private static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, 480);
        // Returns the same root so the call can wrap a lookup.
        return root;
    }

    /** The first list in the tree. */
    private static View list(View root) {
        // Depth-first, children in order, so the first RecyclerView met wins. Null means none
        // exists yet, for example while a dialog is still filling, which the callers' waits treat
        // as not ready.
        if (root instanceof RecyclerView) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a field of the form, then "确定" on the picker it opens (its first choice). */
    private static void pick(Activity form, int field) {
        form.findViewById(field).performClick();
        // The latest dialog can be one shown earlier and already closed, so it must also be
        // showing and hold "确定" before the tap.
        Idle.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // Runs the callbacks the confirm posts, so the field's text is updated before the caller
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first picker wheel in the tree. */
    private static NumberPicker wheel(View root) {
        // Same depth-first search as list, for the first NumberPicker.
        if (root instanceof NumberPicker) return (NumberPicker) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                NumberPicker found = wheel(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a field of the form, turns its picker to label, then "确定". */
    private static void pick(Activity form, int field, String label) {
        form.findViewById(field).performClick();
        // Waits until the wheel's displayed values include the label, since the choices load from
        // the server after the dialog opens.
        Idle.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Arrays.asList(wheel(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getDisplayedValues()).contains(label));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Sets the wheel to the label's position in its displayed values, taking its minimum value
        // as 0: with values A and B, label B gives setValue(1).
        wheel(picker).setValue(Arrays.asList(wheel(picker).getDisplayedValues()).indexOf(label));
        withText(picker, "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void changingTheInsurerClearsTheProductChosenForTheOldOne() {
        Session.login(server, "13919000013");
        // Two insurers are seeded but only the first gets a product, so switching insurers leaves
        // the chosen product without its insurer.
        JsonObject first = add(server, "preEnt", "entId", "31", "entName", "甲保险", "entShortName", "甲保");
        JsonObject second = add(server, "preEnt", "entId", "32", "entName", "乙保险", "entShortName", "乙保");
        JsonObject product = add(server, "preIns", "entId", "31", "insCode", "P31", "insName", "甲终身", "insShortName", "甲终");
        // The seeded rows are deleted however the test ends. Other tests' unlabelled picks take
        // the first choice, so leftover insurers could change what they pick.
        try {
            YSLDActivity form = Robolectric.buildActivity(YSLDActivity.class).setup().get();
            // Picks are made only once the form has stored its insurer list.
            Idle.until(() -> ReflectionHelpers.getField(form, "entList") != null);
            pick(form, R.id.tv_bxgs, "甲保");
            pick(form, R.id.tv_cpmc, "甲终");
            assertEquals("甲终身", text(form, R.id.tv_cpmc));
            pick(form, R.id.tv_bxgs, "乙保");
            // Choosing another insurer must put the product field back to its "请选择产品名称"
            // placeholder and empty et_cpjc.
            assertEquals("请选择产品名称", text(form, R.id.tv_cpmc));
            assertEquals("", text(form, R.id.et_cpjc));
        } finally {
            server.store.delete("preEnt", first.get("id").getAsString());
            server.store.delete("preEnt", second.get("id").getAsString());
            server.store.delete("preIns", product.get("id").getAsString());
        }
    }

    @Test
    public void anEntryMadeThroughThePickersShowsInMyListAndIsUnbound() {
        JsonObject me = Session.login(server, "13919000011");
        // A service area id unique to this run, so the agent below is the only broker bound to it.
        String area = "MS" + System.nanoTime();
        JsonObject agent = server.store.find("broker", "regMobile", "13919000012");
        if (agent == null) agent = server.addAccount("13919000012", "abc123");
        JsonObject change = new JsonObject();
        change.addProperty("name", "Li Lei");
        change.addProperty("markserviceId", area);
        // Binds the agent to that area and gives it the name the agent dialog is searched for.
        server.store.update("broker", agent.get("brokerId").getAsString(), change);
        // A branch with one service area, which the branch and area pickers offer.
        JsonObject org = new JsonObject();
        org.addProperty("orgId", 11);
        org.addProperty("orgName", "北京分公司");
        org.addProperty("orgShortName", "北分");
        JsonArray areas = new JsonArray();
        JsonObject ms = new JsonObject();
        ms.addProperty("markserviceId", area);
        ms.addProperty("markserviceName", "朝阳营服区");
        ms.addProperty("markserviceShortName", "朝阳");
        areas.add(ms);
        org.add("markservice", areas);
        server.store.add("preOrg", "id", org);
        add(server, "preEnt", "entId", "21", "entName", "示例人寿", "entShortName", "示例");
        JsonObject product = add(server, "preIns", "entId", "21", "insCode", "P1", "insName", "安康终身", "insShortName", "安康");
        JsonArray periods = new JsonArray();
        periods.add("10年交");
        periods.add("20年交");
        JsonObject withPeriods = new JsonObject();
        withPeriods.add("chargePeriodValue", periods);
        // The product's pay periods; the unlabelled pick takes the first, which is what payDura
        // must hold after submit.
        server.store.update("preIns", product.get("id").getAsString(), withPeriods);

        MyYSActivity mine = Robolectric.buildActivity(MyYSActivity.class).setup().get();
        // tv_right opens a list dialog. Item 0 must start YSLDActivity for a result, and item 1 is
        // used for the group form later.
        mine.findViewById(R.id.tv_right).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent open = shadowOf(mine).getNextStartedActivityForResult().intent;
        assertEquals(YSLDActivity.class.getName(), open.getComponent().getClassName());

        YSLDActivity form = Robolectric.buildActivity(YSLDActivity.class, open).setup().get();
        // Submitting an empty form must first complain about the missing branch.
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择分支机构", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // The branch picker is used only after the form has stored its branch list.
        Idle.until(() -> ReflectionHelpers.getField(form, "orgList") != null);
        pick(form, R.id.tv_fzjg);
        assertEquals("北京分公司", text(form, R.id.tv_fzjg));
        pick(form, R.id.tv_yfq);
        assertEquals("朝阳营服区", text(form, R.id.tv_yfq));

        form.findViewById(R.id.tv_dlr).performClick();
        // Waits until the agent dialog holds a list that, once laid out, shows a row with the
        // agent's name.
        Idle.until(() -> list(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null
                && withText(laidOut(list(ShadowDialog.getLatestDialog().getWindow().getDecorView())), "Li Lei") != null);
        View name = withText(list(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "Li Lei");
        while (!name.hasOnClickListeners()) name = (View) name.getParent();
        name.performClick();
        // tv_ok confirms the agent chosen in the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Li Lei", text(form, R.id.tv_dlr));

        pick(form, R.id.tv_bxgs);
        pick(form, R.id.tv_cpmc);
        assertEquals("安康终身", text(form, R.id.tv_cpmc));
        pick(form, R.id.tv_jfnq);
        ((EditText) form.findViewById(R.id.et_bf)).setText("5000");
        pick(form, R.id.tv_tbrq);
        form.findViewById(R.id.tv_submit).performClick();
        Idle.until(form::isFinishing);
        // The entry is found by ownerId, the logged-in broker, while its brokerId must be the
        // agent chosen in the dialog.
        JsonObject entry = server.store.find("preInclud", "ownerId", me.get("brokerId").getAsString());
        assertEquals(agent.get("brokerId").getAsString(), entry.get("brokerId").getAsString());
        assertEquals("10年交", entry.get("payDura").getAsString());

        // The form was built on its own, so its result does not reach the list screen; it is
        // delivered by hand, and the screen must then reload.
        shadowOf(mine).receiveResult(open, Activity.RESULT_OK, null);
        RecyclerView list = mine.findViewById(R.id.recycler);
        Idle.until(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1);
        laidOut(list);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // The first line of a row joins the short insurer name, the short product name, two spaces
        // and the premium with "元".
        assertEquals("示例 安康  5000元", ((TextView) first.findViewById(android.R.id.text1)).getText().toString());
        first.performLongClick();
        // A long press asks for confirmation; the positive button unbinds, shows "已解绑" and empties
        // the list.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Idle.until(() -> "已解绑".equals(ShadowToast.getTextOfLatestToast()));
        Idle.until(() -> ((BaseQuickAdapter) list.getAdapter()).getData().isEmpty());

        // 团体录入: a branch from the back office's list, the entry stored and listed
        mine.findViewById(R.id.tv_right).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent group = shadowOf(mine).getNextStartedActivityForResult().intent;
        LuDanActivity luDan = Robolectric.buildActivity(LuDanActivity.class, group).setup().get();
        luDan.findViewById(R.id.tv_submit).performClick();
        // The group form's first check is the branch.
        assertEquals("请选择分公司", ShadowToast.getTextOfLatestToast());
        // The branch picker is used only after the form's serviceAreas list is non-empty.
        Idle.until(() -> !((java.util.List<?>) ReflectionHelpers.getField(luDan, "serviceAreas")).isEmpty());
        pick(luDan, R.id.tv_fgs);
        assertEquals("北京分公司", text(luDan, R.id.tv_fgs));
        ((EditText) luDan.findViewById(R.id.et_dlr)).setText("Han Mei");
        ((EditText) luDan.findViewById(R.id.et_cp)).setText("团体意外险");
        ((EditText) luDan.findViewById(R.id.et_bf)).setText("8000");
        // The unlabelled pick takes the first pay period; "趸交" is expected as the stored value.
        pick(luDan, R.id.tv_jfqj);
        luDan.findViewById(R.id.tv_submit).performClick();
        Idle.until(luDan::isFinishing);
        JsonObject groupEntry = server.store.find("preInclud", "ownerId", me.get("brokerId").getAsString());
        // The stored company is the seeded branch's orgId.
        assertEquals("11", groupEntry.get("company").getAsString());
        assertEquals("趸交", groupEntry.get("payDura").getAsString());
        shadowOf(mine).receiveResult(group, Activity.RESULT_OK, null);
        Idle.until(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1);
        laidOut(list);
        assertEquals("团体意外险  8000元", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(android.R.id.text1)).getText().toString());
        // The second line of a row joins the branch short name, the agent typed in et_dlr and the
        // pay period with " · ".
        assertEquals("北分 · Han Mei · 趸交", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(android.R.id.text2)).getText().toString());
    }
}
