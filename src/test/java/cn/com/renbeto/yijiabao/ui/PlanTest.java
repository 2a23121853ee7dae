/*
 * Drives the plan screens under Robolectric against an ApiServer whose store each test seeds and
 * then reads back. The first test fills in PlanEditActivity and creates a plan. It then adds a
 * term row through a dialog and picks a rival insurer from the compare wheel. It checks that the
 * comparison URL names both stored plans. The second test finds the seeded row in the plan-book
 * list, checks the web page it opens, and checks the redirect to login once the token is blanked.
 * Each test logs in first, because the returned brokerId must show up in stored plans and URLs.
 */
package cn.com.renbeto.yijiabao.ui;

import static cn.com.renbeto.yijiabao.Screens.next;
import static cn.com.renbeto.yijiabao.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.entity.PlanListEntity;
import cn.com.renbeto.yijiabao.fragment.PlanListFragment;
import cn.com.renbeto.yijiabao.ui.login.LoginActivity;
import cn.com.renbeto.yijiabao.ui.plan.PlanEditActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Plans: making and editing a plan and a PK comparison (PlanEdit), the plan-book list. */
@RunWith(RobolectricTestRunner.class)
public class PlanTest {
    /**
     * Set in startServer before each test. The product helpers write into its store, and the tests
     * read plans back from it.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Each test logs in with its own number and gives its products their own names. That way,
        // rows other tests leave in the store don't match its lookups.
        server = ApiServer.shared();
        Idle.forgetTabs();
    }

    @After
    public void finishPendingWork() {
        // Runs main-looper tasks still queued when a test ends, so they don't run during the next
        // test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Adds a product through ProductTest.addProduct with insClass 1 and isPlan 1, then overwrites
     * both insurer-name fields with insurer. The compare wheel and the plan-book rows are searched
     * by this name.
     */
    private JsonObject planProduct(String name, String insurer) {
        JsonObject p = ProductTest.addProduct(server, name, 1, 1);
        JsonObject more = new JsonObject();
        more.addProperty("shortInsurerName", insurer);
        more.addProperty("insurerName", insurer);
        // Returns the row as the store now holds it, so callers read the same id and insCode the
        // app will fetch.
        return server.store.update("product", p.get("id").getAsString(), more);
    }

    /**
     * Gson copies the product fields whose names match into the PlanListEntity that
     * PlanEditActivity takes as its extra. Age is set to 30 because addProduct writes no age
     * field.
     */
    private static PlanListEntity entity(JsonObject product) {
        PlanListEntity e = new com.google.gson.Gson().fromJson(product, PlanListEntity.class);
        e.setAge("30");
        return e;
    }

    /**
     * Depth-first search of a view tree for the first NumberPicker, checking each child in order.
     * Returns null when the tree holds none.
     */
    private static NumberPicker firstWheel(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker p = firstWheel(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    @Test
    public void planEditMakesEditsAndComparesPlans() {
        // The brokerId in this account is what the created plan must carry.
        JsonObject account = Session.login(server, "13915000005");
        JsonObject mine = planProduct("Plan book 5", "Insurer 5a");
        JsonObject other = planProduct("Plan rival 5", "Insurer 5b");
        // The activity receives the chosen product as its "entity" extra. setup() takes it through
        // create, start and resume before any clicks.
        PlanEditActivity edit = Robolectric.buildActivity(PlanEditActivity.class,
                new Intent().putExtra("entity", entity(mine))).setup().get();
        ((EditText) edit.findViewById(R.id.bName)).setText("Li");
        ((EditText) edit.findViewById(R.id.name)).setText("Li");
        // Creating the plan goes through the server, so the test waits until an activity start is
        // queued before taking it.
        edit.findViewById(R.id.creatPlan).performClick();
        Idle.until(() -> shadowOf(edit).peekNextStartedActivity() != null);
        Intent made = next(edit);
        // Keeps only the digits after planId=. For example,
        // "...creaBusiness.html?planId=42&platCode=Android" becomes "42", which then keys the
        // store lookup.
        String planId = made.getStringExtra("url").replaceAll(".*planId=([0-9]+).*", "$1");
        assertEquals(ApiUrls.baseUrl + "creaBusiness.html?planId=" + planId + "&platCode=Android", made.getStringExtra("url"));
        JsonObject plan = server.store.get("plan", planId);
        assertEquals(account.get("brokerId").getAsString(), plan.get("brokerId").getAsString());
        assertEquals("Li", plan.get("name").getAsString());
        // With bName and name both "Li", the stored opening becomes "Li先生".
        assertEquals("Li先生", plan.get("proOpening").getAsString());
        assertEquals(mine.get("insCode").getAsString(), plan.get("insCode").getAsString());

        // The image opens an AlertDialog with a custom view. Its children 3 and 5 are the
        // EditTexts filled with 20 and 12000.
        edit.findViewById(R.id.planEditImage).performClick();
        AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup fields = (ViewGroup) shadowOf(terms).getView();
        ((EditText) fields.getChildAt(3)).setText("20");
        ((EditText) fields.getChildAt(5)).setText("12000");
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TableLayout table = edit.findViewById(R.id.tableLayout);
        // Row 1 of the table is the new entry. Its second column shows 20 × 12000 = 240000.0,
        // printed as a double.
        Idle.until(() -> "240000.0".equals(((TextView) table.getChildAt(1).findViewById(R.id.tv_two)).getText().toString()));
        assertEquals("Plan book 5", ((TextView) table.getChildAt(1).findViewById(R.id.tv_one)).getText().toString());
        assertEquals("12100", ((TextView) edit.findViewById(R.id.zongbaofei)).getText().toString());

        // A one-slot array lets the lambda below hand back the dialog it found, since a lambda can
        // only capture effectively final locals.
        Dialog[] picker = new Dialog[1];
        // The click sits inside the check, so each retry opens a fresh dialog and reads its wheel
        // again. It stops once one lists "Insurer 5b".
        Idle.until(() -> {
            edit.findViewById(R.id.compared).performClick();
            picker[0] = ShadowDialog.getLatestDialog();
            String[] groups = firstWheel(picker[0].getWindow().getDecorView()).getDisplayedValues();
            return groups != null && Arrays.asList(groups).contains("Insurer 5b");
        });
        NumberPicker wheel = firstWheel(picker[0].getWindow().getDecorView());
        // Treats the wheel value as an index into the displayed values. This holds while the
        // wheel's minimum value is 0.
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf("Insurer 5b"));
        withText(picker[0].getWindow().getDecorView(), "OK").performClick();
        Intent pk = next(edit);
        // isPare marks the newly started PlanEditActivity as the comparison side.
        assertTrue(pk.getBooleanExtra("isPare", false));
        // The comparison screen is built from the exact intent the first screen started, so it
        // gets the same extras.
        PlanEditActivity compare = Robolectric.buildActivity(PlanEditActivity.class, pk).setup().get();
        assertEquals("Plan rival 5", ((TextView) compare.findViewById(R.id.title)).getText().toString());
        compare.findViewById(R.id.creatPlan).performClick();
        Idle.until(() -> shadowOf(compare).peekNextStartedActivity() != null);
        String url = next(compare).getStringExtra("url");
        // Takes both ids from "planVs.html?id=A&nextid=B". The insCode checks confirm that A is
        // the rival plan just made and B is the earlier plan.
        String[] ids = url.replaceAll(".*planVs.html\\?id=([0-9]+)&nextid=([0-9]+).*", "$1,$2").split(",");
        assertEquals(other.get("insCode").getAsString(), server.store.get("plan", ids[0]).get("insCode").getAsString());
        assertEquals(mine.get("insCode").getAsString(), server.store.get("plan", ids[1]).get("insCode").getAsString());

        // An empty token stands for a lost session. Creating a plan again must then end in the
        // 请重新登录 toast.
        SPUtils.getInstance().put("token", "");
        edit.findViewById(R.id.creatPlan).performClick();
        Idle.until(() -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void planBookListOpensTheBusinessPlanPage() {
        // The plan-book URL must carry this account's brokerId and the token that Session.login
        // left in SPUtils.
        JsonObject account = Session.login(server, "13915000006");
        JsonObject book = planProduct("Plan list 6", "Insurer 6");
        PlanListActivity screen = Robolectric.buildActivity(PlanListActivity.class).setup().get();
        // The list is the activity's first fragment. getDataList stays null until the server
        // answers.
        PlanListFragment list = (PlanListFragment) screen.getSupportFragmentManager().getFragments().get(0);
        Idle.until(() -> list.getDataList() != null);
        RecyclerView rows = list.getView().findViewById(R.id.iRecyclerView);
        // RecyclerView only binds holders for rows it lays out. So each position is scrolled to
        // and the looper idled before its holder is fetched, and a null holder is skipped.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(i);
            View name = h == null ? null : h.itemView.findViewById(R.id.name);
            // Rows show the insurer name, so "Insurer 6" picks out this test's product among rows
            // left by other tests.
            if (name != null && "Insurer 6".equals(((TextView) name).getText().toString())) {
                h.itemView.performClick();
                Intent page = next(screen);
                assertEquals(NewWebViewActivity.class.getName(), page.getComponent().getClassName());
                assertEquals("Plan list 6", page.getStringExtra("title"));
                assertEquals(ApiUrls.h5BaseUrl + "app/editBusiness.html?insCode=" + book.get("insCode").getAsString()
                        + "&brokerId=" + account.get("brokerId").getAsString() + "&token=" + SPUtils.getInstance().getString("token"), page.getStringExtra("url"));
                // With the token emptied, the same click must start LoginActivity instead of the
                // web page.
                SPUtils.getInstance().put("token", "");
                h.itemView.performClick();
                assertEquals(LoginActivity.class.getName(), next(screen).getComponent().getClassName());
                return;
            }
        }
        // Reached only when no row shows "Insurer 6".
        throw new AssertionError("no row for Insurer 6");
    }
}
