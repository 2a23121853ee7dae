/*
 * Tests under Robolectric that CAPTCHAButton calls its click listener for an eleven-digit number
 * in the linked EditText but not for ten digits. Once it has sent, a countdown on the main looper
 * stops further clicks from sending again.
 */
package cn.com.renbeto.yijiabao.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SMS-code button of the registration screens: it sends only for an 11-digit phone. */
@RunWith(RobolectricTestRunner.class)
public class CAPTCHAButtonTest {

    @Test
    public void sendsTheCodeOnlyForAnElevenDigitPhoneAndThenCountsDown() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        CAPTCHAButton button = new CAPTCHAButton(context);
        EditText phone = new EditText(context);
        // A single-element array lets the lambda increment a counter, since a captured local must
        // be effectively final.
        int[] sent = {0};
        button.setOnButtonClickListener(v -> sent[0]++, phone);

        // Ten digits, one short of eleven, so the click must neither send nor change the button's
        // initial label.
        phone.setText("1380013800");
        button.performClick();
        assertEquals(0, sent[0]);
        assertEquals("获取验证码", button.getText().toString());

        phone.setText("13800138000");
        button.performClick();
        assertEquals(1, sent[0]);
        button.performClick();
        assertEquals("a running countdown does not send again", 1, sent[0]);
        // Runs the main-looper tasks already due without advancing the clock, so the expected
        // label comes from the countdown's first update.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("重新获取(89s)", button.getText().toString());
    }

    @Test
    public void theCountdownBlocksAnotherSendForMoreThanASecond() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        CAPTCHAButton button = new CAPTCHAButton(context);
        EditText phone = new EditText(context);
        int[] sent = {0};
        button.setOnButtonClickListener(v -> sent[0]++, phone);
        phone.setText("13800138000");
        button.performClick();
        // Advances the looper clock by three seconds and runs every countdown task due in that
        // span, so the later click happens well into a running countdown.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        button.performClick();
        assertEquals(1, sent[0]);
    }
}
