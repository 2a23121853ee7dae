/*
 * Opens the pay calculator the way a user does, from its icon in the Discover tab's grid. It
 * checks the total and the rows listing its parts for typed commission and deductions, then that
 * reset empties the inputs so a second calculation gives zero.
 */
package cn.com.renbeto.yijiabao.ui;

import static cn.com.renbeto.yijiabao.Screens.clickRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.content.Intent;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.fragment.MainTabsFragment;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pay calculator (Discover "jsq"): the pay and its parts from the commission and the deductions typed. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    @Before
    public void startServer() throws Exception {
        // Starts or reuses the shared server before any screen loads data.
        ApiServer.shared();
    }

    @After
    public void finishPendingWork() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void calculatesThePayAndClearsTheFields() throws Exception {
        ApiServer server = ApiServer.shared();
        // Stores a Discover group whose one icon has code jsq, which is the icon the calculator
        // opens from.
        DiscoverTest.storeDiscoverIcon(server, "jsq", "计算器", "");
        Idle.forgetTabs();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fourth tab holds the Discover grid that lists the icon.
        main.findViewById(R.id.tab_linear_four).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickRow(MainTabsFragment.findFragment.getView().findViewById(R.id.recyclerview), R.id.tv_desc, "计算器", 0);
        // Robolectric only records the intent the click starts; the calculator is then built from
        // that same intent.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CalculatorActivity.class.getName(), open.getComponent().getClassName());
        CalculatorActivity screen = Robolectric.buildActivity(CalculatorActivity.class, open).setup().get();
        ((EditText) screen.findViewById(R.id.yje)).setText("10000");
        ((EditText) screen.findViewById(R.id.sqjkBody)).setText("200");
        ((EditText) screen.findViewById(R.id.sqjkMoney)).setText("50.5");
        screen.findViewById(R.id.start).performClick();
        TextView total = screen.findViewById(R.id.moneyAll);
        // 10000 − 200 − 50.5 = 9749.5; polled because the total may be set by posted work after
        // the click.
        Idle.until(() -> "9749.5".equals(total.getText().toString()));
        LinearLayout parts = screen.findViewById(R.id.addView);
        // Three part rows are added, and the second (index 1) is the pre-tax deduction.
        assertEquals(3, parts.getChildCount());
        assertEquals("税前扣款", ((TextView) parts.getChildAt(1).findViewById(R.id.tv)).getText().toString());

        screen.findViewById(R.id.reset).performClick();
        assertEquals("", ((EditText) screen.findViewById(R.id.yje)).getText().toString());
        screen.findViewById(R.id.start).performClick();
        // With all three fields empty the total becomes 0.0, which shows reset cleared the inputs
        // the calculation reads.
        Idle.until(() -> "0.0".equals(total.getText().toString()));
    }
}
