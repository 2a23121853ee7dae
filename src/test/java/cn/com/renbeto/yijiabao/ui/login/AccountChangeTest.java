/*
 * Robolectric tests that change an account's credentials through the shared ApiServer and then
 * prove the change by logging in again. Each test logs an account in with Session.login and walks
 * the screens by opening the intent each click started, using Screens.next and then open. It reads
 * the SMS code the server issued with codeFor and first submits a different code, to see the error
 * toast, before the real one. Success shows as a hand-off to PwdLoginActivity with the number, an
 * emptied token in SPUtils, and logsIn results with the old and new credentials.
 */
package cn.com.renbeto.yijiabao.ui.login;

import static cn.com.renbeto.yijiabao.Screens.next;
import static cn.com.renbeto.yijiabao.Screens.open;
import static cn.com.renbeto.yijiabao.Screens.type;
import static cn.com.renbeto.yijiabao.Session.codeFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.ui.SettingActivity;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Account changes from Settings and the login: a forgotten password, a new phone number. */
@RunWith(RobolectricTestRunner.class)
public class AccountChangeTest {
    /**
     * Set before every test from ApiServer.shared(); its store holds the accounts the tests log in
     * with and check. Each test here uses its own phone numbers.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.shared();
    }

    @After
    public void finishPendingWork() {
        // Runs whatever the last clicks left queued on the main looper, so no posted task spills
        // into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives a six-digit code that can never equal code: "111111" when code is "000000", otherwise
     * "000000". For example, "482913" gives "000000".
     */
    private static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    /** Logs in through the password login; true when it let the user in. */
    private static boolean logsIn(String phone, String password) {
        // An empty token makes the login screen start logged out, whatever an earlier step stored.
        SPUtils.getInstance().put("token", "");
        // Without this reset, a refusal toast from an earlier call would end the wait below at
        // once.
        ShadowToast.reset();
        PwdLoginActivity login = open(PwdLoginActivity.class, new Intent());
        type(login, R.id.phone, phone);
        type(login, R.id.pass, password);
        login.findViewById(R.id.submit).performClick();
        // The wait ends on either outcome, a finished screen or the refusal toast, so isFinishing
        // then tells the two apart.
        Idle.until(() -> login.isFinishing() || "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        return login.isFinishing();
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() {
        // The checks at the end treat abc123 as the password the account had before the reset.
        Session.login(server, "13911000011");
        // The forgot link on the login screen leads to ResetPwdLoginActivity; this path is
        // followed only until it hands the typed number on to ResetPwd.
        open(PwdLoginActivity.class, new Intent()).findViewById(R.id.tv_forget).performClick();
        ResetPwdLoginActivity fromLogin = open(ResetPwdLoginActivity.class, next(ResetPwdLoginActivity.class));
        type(fromLogin, R.id.et_phone, "13911000011");
        fromLogin.findViewById(R.id.tv_next).performClick();
        assertEquals("13911000011", next(ResetPwd.class).getStringExtra("mobile"));

        // The reset itself is done from Settings, which passes the number through ForgetPwd to
        // ResetPwd.
        SettingActivity settings = open(SettingActivity.class, new Intent().putExtra("mobile", "13911000011"));
        settings.findViewById(R.id.rl_reset_pwd).performClick();
        ForgetPwd forget = open(ForgetPwd.class, next(ForgetPwd.class));
        forget.findViewById(R.id.tv_next).performClick();
        ResetPwd reset = open(ResetPwd.class, next(ResetPwd.class));
        // Read after ForgetPwd's next step, once the server holds a code for this number.
        String code = codeFor("13911000011");
        type(reset, R.id.et_pwd, "new456");
        type(reset, R.id.et_verifcode, wrong(code));
        reset.findViewById(R.id.tv_next).performClick();
        // A wrong code keeps the screen open with the error toast, so the same screen is retried
        // with the right code.
        Idle.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(reset, R.id.et_verifcode, code);
        reset.findViewById(R.id.tv_next).performClick();
        Idle.until(reset::isFinishing);
        // After a reset the user is sent to the password login with the number filled in, the
        // token is emptied and no push alias is left.
        assertEquals("13911000011", next(PwdLoginActivity.class).getStringExtra("mobile"));
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertNull(JPushInterface.alias);

        // The old password must now be refused and the new one accepted.
        assertTrue(!logsIn("13911000011", "abc123"));
        assertTrue(logsIn("13911000011", "new456"));
    }

    @Test
    public void theBoundPhoneIsChangedWithCodesToBothNumbers() {
        Session.login(server, "13911000012");
        SettingActivity settings = open(SettingActivity.class, new Intent().putExtra("mobile", "13911000012"));
        settings.findViewById(R.id.rl_reset_phone).performClick();
        // Settings reuses ForgetPwd for the phone change; the type extra "phone" is what marks
        // this flow.
        Intent intent = next(ForgetPwd.class);
        assertEquals("phone", intent.getStringExtra("type"));
        open(ForgetPwd.class, intent).findViewById(R.id.tv_next).performClick();
        ResetPhone oldNumber = open(ResetPhone.class, next(ResetPhone.class));
        // The first code goes to the old number, before the new number is asked for.
        type(oldNumber, R.id.et_verifcode, codeFor("13911000012"));
        oldNumber.findViewById(R.id.tv_next).performClick();
        Idle.until(oldNumber::isFinishing);

        OldBindPhone newNumber = open(OldBindPhone.class, next(OldBindPhone.class));
        type(newNumber, R.id.et_phone, "13911000013");
        // Sending here asks for a code to the new number, which codeFor then reads.
        newNumber.findViewById(R.id.tv_send_verifcode).performClick();
        String code = codeFor("13911000013");
        type(newNumber, R.id.et_verifcode, wrong(code));
        newNumber.findViewById(R.id.tv_next).performClick();
        Idle.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(newNumber, R.id.et_verifcode, code);
        newNumber.findViewById(R.id.tv_next).performClick();
        Idle.until(newNumber::isFinishing);
        // On success the login screen is given the new number, and the token is emptied as it is
        // after a reset.
        assertEquals("13911000013", next(PwdLoginActivity.class).getStringExtra("mobile"));
        assertEquals("", SPUtils.getInstance().getString("token"));

        // The password stays abc123 but now works only with the new number.
        assertTrue(logsIn("13911000013", "abc123"));
        assertTrue(!logsIn("13911000012", "abc123"));
    }
}
