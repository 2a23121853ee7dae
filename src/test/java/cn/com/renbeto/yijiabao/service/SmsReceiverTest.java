/*
 * Checks that LoginActivity's verification code field is filled from an incoming SMS only when the
 * text carries the app's bracketed prefix. pdu() builds a raw GSM SMS-DELIVER PDU with a UCS-2
 * body. receive() broadcasts it to the app's own package under SmsReceiver.smsReceivedAction with
 * format "3gpp", as the platform would deliver it. The test sends a text without the prefix, then
 * one with it, and checks the field after each.
 */
package cn.com.renbeto.yijiabao.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.ui.login.LoginActivity;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An incoming SMS with the app's prefix fills the login screen's code field. */
@RunWith(RobolectricTestRunner.class)
public class SmsReceiverTest {

    /** A GSM SMS-DELIVER PDU from sender with body in UCS-2. */
    private static byte[] pdu(String sender, String body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Zero SMSC length: no service-centre address follows.
        out.write(0x00);
        // First octet of an SMS-DELIVER with no extra flags set.
        out.write(0x04);
        // The address length counts digits, not octets: 8 for "10690000".
        out.write(sender.length());
        // Type of address 0x81: unknown number type, ISDN numbering plan.
        out.write(0x81);
        // Digits go in pairs, so an odd-length sender is padded with F to fill the last octet.
        String digits = sender.length() % 2 == 0 ? sender : sender + "F";
        // Each pair is written with its digits swapped: "10" becomes the octet 0x01, and "69"
        // becomes 0x96.
        for (int i = 0; i < digits.length(); i += 2) out.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        // Protocol identifier 0, then data coding scheme 8, which marks the body as UCS-2.
        out.write(0x00);
        out.write(0x08);
        // Seven service-centre timestamp octets; the receiver only needs them present.
        for (int i = 0; i < 7; i++) out.write(0x21);
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        // For UCS-2 the data length is the octet count, two per character; write keeps only the
        // low eight bits, so a body must stay within 127 characters.
        out.write(text.length);
        out.write(text, 0, text.length);
        return out.toByteArray();
    }

    private static void receive(String body) {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to this app, and "pdus" holds one PDU per message part,
        // here one.
        app.sendBroadcast(new Intent(SmsReceiver.smsReceivedAction).setPackage(app.getPackageName())
                .putExtra("pdus", new Object[]{pdu("10690000", body)}).putExtra("format", "3gpp"));
        // Gives the broadcast a turn to be delivered before the caller checks the field.
        Idle.until(() -> true);
    }

    @Test
    public void theCodeAfterThePrefixFillsTheCodeFieldAndOtherTextsAreIgnored() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText code = login.findViewById(R.id.pass);
        // A code without the app's prefix leaves the field empty.
        receive("您的验证码是123456，请勿告诉他人");
        assertEquals("", code.getText().toString());
        // With the prefix, the digits after "验证码:" fill the field, and the text after the comma is
        // left out.
        receive("【示例应用】验证码:204817，五分钟内有效");
        assertEquals("204817", code.getText().toString());
    }
}
