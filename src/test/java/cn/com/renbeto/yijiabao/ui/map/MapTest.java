/*
 * Robolectric tests of choosing the place for a visit on the map screens. The location fix comes
 * from the system property amap.location, which one test sets and every test clears afterwards, so
 * a test that sets none sees the no-location path. MapMainActivity lists nearby places and keyword
 * suggestions in inputtip_list, and InputTipsActivity returns a picked tip as its result. The
 * visit form reads the chosen place back once the map returns RESULT_OK. Delayed work is driven by
 * idling the main looper, with a fixed 1100 ms where the screens wait about a second.
 */
package cn.com.renbeto.yijiabao.ui.map;

import static cn.com.renbeto.yijiabao.Screens.click;
import static cn.com.renbeto.yijiabao.Screens.skipTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.ui.customer.AddVisitRecord2Activity;

import com.amap.api.services.help.Tip;
import com.blankj.utilcode.util.SPUtils;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The visit's place: a location fix, nearby places, keyword suggestions and the tips screen, back on the visit form. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @Before
    public void logIn() throws Exception {
        // Every test starts logged in with both location permissions granted.
        Session.login(ApiServer.shared(), "13914000006");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void forgetTheFix() {
        // Clears the fix so the next test starts without one.
        System.clearProperty("amap.location");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of list showing the place named name, once it is listed. */
    private static void pick(ListView list, String name) {
        // The wait only proves the row is there, so its index is looked up again afterwards.
        Idle.until(() -> position(list, name) >= 0);
        int at = position(list, name);
        // Clicks with a freshly built row view, passing the row index as both the position and the
        // id.
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        // Runs the work posted by the click before the caller checks the results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int position(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        // Returns -1 while the adapter is unset or no row has the name, so callers can wait on >=
        // 0. Each row is read as a Tip.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) if (name.equals(((Tip) adapter.getItem(i)).getName())) return i;
        return -1;
    }

    @Test
    public void withoutAFixTheMapAsksForLocationServices() {
        ActivityController<MapMainActivity> map = Robolectric.buildActivity(MapMainActivity.class).setup();
        // With no fix, the screen asks for GPS to be turned on through a toast.
        Idle.until(() -> "系统检测到未开启GPS定位服务,请开启".equals(ShadowToast.getTextOfLatestToast()));
        // closed, the screen hands its pause, state and destroy on to the map view
        map.pause().saveInstanceState(new android.os.Bundle()).stop().destroy();
    }

    @Test
    public void aSearchClearedBeforeItsSuggestionsArriveListsNothing() {
        InputTipsActivity search = Robolectric.buildActivity(InputTipsActivity.class).setup().get();
        EditText input = search.findViewById(R.id.screen_input);
        // The text changes twice before the looper runs, so an answer for "大雁" must not fill the
        // list after it was cleared.
        input.setText("大雁");
        input.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ListView) search.findViewById(R.id.screen_tip_list)).getAdapter().getCount());
    }

    @Test
    public void aPlaceFoundNearbyOrByKeywordIsShownOnTheVisit() {
        // The fix is given as comma-separated fields and is read while this property is set.
        System.setProperty("amap.location", "34.2230,108.9470,小寨购物中心,西安市雁塔区长安中路,西安市");
        // a screen closed within the second after its fix starts no nearby search
        ActivityController<MapMainActivity> left = Robolectric.buildActivity(MapMainActivity.class).setup();
        // Lets the fix arrive before the screen is closed.
        shadowOf(Looper.getMainLooper()).idle();
        left.pause().stop().destroy();
        // Lets more than a second pass after closing; no dialog may have appeared by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertNull(ShadowDialog.getLatestDialog());

        AddVisitRecord2Activity form = Robolectric.buildActivity(AddVisitRecord2Activity.class).setup().get();
        click(form.findViewById(R.id.ll_map));
        // skipTo gives the intent the form started for the map, so the map is built from it and
        // its result can go back to the form.
        Intent open = skipTo(form, MapMainActivity.class);
        MapMainActivity map = Robolectric.buildActivity(MapMainActivity.class, open).setup().get();
        // Lets the delayed nearby search run; 大雁塔 must then appear among the nearby places.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        ListView places = map.findViewById(R.id.inputtip_list);
        Idle.until(() -> position(places, "大雁塔") >= 0);

        ((SearchView) map.findViewById(R.id.keyWord)).setQuery("保险", false);
        // The keyword query fills the list with suggestions, and picking one saves its name in
        // SPUtils as location.
        pick(places, "高新保险大厦");
        assertEquals("高新保险大厦", SPUtils.getInstance().getString("location"));

        click(map.findViewById(R.id.main_keywords));
        Intent tips = skipTo(map, InputTipsActivity.class);
        InputTipsActivity search = Robolectric.buildActivity(InputTipsActivity.class, tips).setup().get();
        ((EditText) search.findViewById(R.id.screen_input)).setText("大雁");
        pick(search.findViewById(R.id.screen_tip_list), "大雁塔");
        // The tips screen sets REQUEST_SELECT_TIP as its result code, and the map is handed the
        // result intent as if the screen had returned it.
        assertEquals(MapMainActivity.REQUEST_SELECT_TIP, shadowOf(search).getResultCode());
        shadowOf(map).receiveResult(tips, MapMainActivity.REQUEST_SELECT_TIP, shadowOf(search).getResultIntent());
        // The name of the picked tip fills the keyword field.
        assertEquals("大雁塔", ((TextView) map.findViewById(R.id.main_keywords)).getText().toString());

        // tv_right closes the map on the chosen place.
        click(map.findViewById(R.id.tv_right));
        assertEquals(true, map.isFinishing());
        shadowOf(form).receiveResult(open, Activity.RESULT_OK, null);
        // The form shows the place saved by the list pick, not the tip shown in the keyword field.
        assertEquals("高新保险大厦", ((TextView) form.findViewById(R.id.tv_address)).getText().toString());
    }
}
