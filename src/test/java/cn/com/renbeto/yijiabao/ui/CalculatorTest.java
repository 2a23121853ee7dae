package cn.com.renbeto.yijiabao.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pay calculator (Discover "jsq"): the pay and its parts from the commission and the deductions typed. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.shared();
    }

    @After
    public void finishPendingWork() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void calculatesThePayAndClearsTheFields() {
        CalculatorActivity screen = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.yje)).setText("10000");
        ((EditText) screen.findViewById(R.id.sqjkBody)).setText("200");
        ((EditText) screen.findViewById(R.id.sqjkMoney)).setText("50.5");
        screen.findViewById(R.id.start).performClick();
        TextView total = screen.findViewById(R.id.moneyAll);
        Idle.until(() -> "9749.5".equals(total.getText().toString()));
        LinearLayout parts = screen.findViewById(R.id.addView);
        assertEquals(3, parts.getChildCount());
        assertEquals("税前扣款", ((TextView) parts.getChildAt(1).findViewById(R.id.tv)).getText().toString());

        screen.findViewById(R.id.reset).performClick();
        assertEquals("", ((EditText) screen.findViewById(R.id.yje)).getText().toString());
        screen.findViewById(R.id.start).performClick();
        Idle.until(() -> "0.0".equals(total.getText().toString()));
    }
}
