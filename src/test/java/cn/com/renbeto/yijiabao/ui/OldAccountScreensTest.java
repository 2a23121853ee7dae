/*
 * Opens older account screens directly with the extras they read, then drives them by typing and
 * clicking against the shared server. The tests cover registration with a code, a wrong code then
 * a retry, a code check followed by choosing a password, a password reset, the verification result
 * screens, and a mismatched confirmation. Outcomes are read from the broker row stored for the
 * mobile. Started screens are taken with next, which hands back the intent for the expected class.
 * The @After idle runs leftover main-looper work before the next test.
 */
package cn.com.renbeto.yijiabao.ui;

import static cn.com.renbeto.yijiabao.Screens.next;
import static cn.com.renbeto.yijiabao.Screens.open;
import static cn.com.renbeto.yijiabao.Screens.settleAndClick;
import static cn.com.renbeto.yijiabao.Screens.type;
import static cn.com.renbeto.yijiabao.Session.codeFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.ui.login.Authentication;
import cn.com.renbeto.yijiabao.ui.login.LoginActivity;
import cn.com.renbeto.yijiabao.ui.login.Register;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The older registration, password and verification screens that no code starts, opened with the extras they read. */
@RunWith(RobolectricTestRunner.class)
public class OldAccountScreensTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.shared();
    }

    @After
    public void finishPendingWork() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when no broker has that mobile, so it also tells whether the account exists
     * yet.
     */
    private String passwordOf(String phone) {
        JsonObject account = server.store.find("broker", "regMobile", phone);
        return account == null ? null : account.get("password").getAsString();
    }

    @Test
    public void registerWithCodeThenVerification() {
        Register register = open(Register.class, new Intent().putExtra("mobile", "13911000061"));
        // codeFor gives the code the server issued for that mobile.
        type(register, R.id.et_verifcode, codeFor("13911000061"));
        // A three-character password is refused on the screen itself with the 6–12 rule toast,
        // before any request.
        type(register, R.id.et_pwd, "123");
        settleAndClick(register, R.id.tv_next);
        assertEquals("请输入6-12位新密码, 包含数字字母", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_pwd, "abc123");
        settleAndClick(register, R.id.tv_next);
        // Waits for either outcome, and the assertion below shows the latest toast as its message,
        // so a rejected code fails with the reason.
        Idle.until(() -> passwordOf("13911000061") != null || "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ShadowToast.getTextOfLatestToast(), "abc123", passwordOf("13911000061"));
        Idle.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("13911000061", next(Authentication.class).getStringExtra("mobile"));
    }

    @Test
    public void aWrongCodeLeavesTheRegistrationOpenToTryAgain() {
        Register register = open(Register.class, new Intent().putExtra("mobile", "13911000066"));
        String code = codeFor("13911000066");
        // Picks a code that is sure to be wrong: 654321 when the real code is 123456, otherwise
        // 123456.
        type(register, R.id.et_verifcode, code.equals("123456") ? "654321" : "123456");
        type(register, R.id.et_pwd, "abc123");
        settleAndClick(register, R.id.tv_next);
        Idle.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open after the error, so the second try is typed into the same screen.
        assertFalse(register.isFinishing());
        type(register, R.id.et_verifcode, code);
        settleAndClick(register, R.id.tv_next);
        Idle.until(() -> passwordOf("13911000066") != null);
        assertEquals("abc123", passwordOf("13911000066"));
    }

    @Test
    public void checkACodeThenChooseAPassword() {
        RegisterActivity check = open(RegisterActivity.class, new Intent());
        // Submitting with empty fields shows the toast without a request.
        settleAndClick(check, R.id.submitButton);
        assertEquals("请输入手机号和验证码", ShadowToast.getTextOfLatestToast());
        type(check, R.id.userName, "13911000062");
        settleAndClick(check, R.id.captchaButton);
        String code = codeFor("13911000062");
        type(check, R.id.checkCode, code);
        // Clears toasts so the wait below matches only a toast shown after submit.
        ShadowToast.reset();
        settleAndClick(check, R.id.submitButton);
        Idle.until(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));

        // Opened with the phone and the checked code as extras, the values the check screen would
        // pass on.
        ResetPassActivity password = open(ResetPassActivity.class, new Intent().putExtra("phone", "13911000062").putExtra("code", code));
        type(password, R.id.newPass, "abc123");
        type(password, R.id.confirmPass, "abc124");
        settleAndClick(password, R.id.submitButton);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(password, R.id.confirmPass, "abc123");
        settleAndClick(password, R.id.submitButton);
        Idle.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("abc123", passwordOf("13911000062"));
        assertEquals("13911000062", next(AuthenticationActivity.class).getStringExtra("mobile"));
    }

    @Test
    public void resetAPasswordAfterCheckingTheCode() {
        // Adds the account only when the shared server lacks it, so reruns don't add a second row.
        if (passwordOf("13911000063") == null) server.addAccount("13911000063", "abc123");
        CheckPhoneActivity check = open(CheckPhoneActivity.class, new Intent().putExtra("checkCodeType", "11"));
        type(check, R.id.userName, "13911000063");
        settleAndClick(check, R.id.captchaButton);
        type(check, R.id.checkCode, codeFor("13911000063"));
        // reload() answers the code request as well as the check, so the code's answer starts this screen too
        Idle.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Takes that intent off the queue so the wait after submit sees only what submit starts.
        next(ResetPassPassActivity.class);
        settleAndClick(check, R.id.submitButton);
        Idle.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // open builds the reset screen from the intent that submit started.
        ResetPassPassActivity password = open(ResetPassPassActivity.class, next(ResetPassPassActivity.class));
        type(password, R.id.newPass, "new789");
        type(password, R.id.confirmPass, "new789");
        settleAndClick(password, R.id.submitButton);
        Idle.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        next(LoginActivity.class);
        assertEquals("new789", passwordOf("13911000063"));
    }

    @Test
    public void theOldVerificationResultsLeadOn() {
        AuthSuccessActivity success = open(AuthSuccessActivity.class, new Intent().putExtra("name", "赵六").putExtra("idCard", "440304199001011233"));
        assertEquals("赵六", ((TextView) success.findViewById(R.id.realname)).getText().toString());
        settleAndClick(success, R.id.buttonBackSuccess);
        next(LoginActivity.class);
        // The failure screen's retry button leads to the verification screen with the same mobile.
        settleAndClick(open(AuthFailedActivity.class, new Intent().putExtra("mobile", "13911000064")), R.id.reButton);
        assertEquals("13911000064", next(AuthenticationActivity.class).getStringExtra("mobile"));
    }

    @Test
    public void differentNewAndConfirmPasswordsAreNotSent() {
        // Same guard as above: the account is created only when missing.
        if (passwordOf("13911000065") == null) server.addAccount("13911000065", "abc123");
        ResetPassPassActivity password = open(ResetPassPassActivity.class, new Intent().putExtra("phone", "13911000065"));
        type(password, R.id.newPass, "new789");
        type(password, R.id.confirmPass, "new780");
        settleAndClick(password, R.id.submitButton);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        // The stored password is unchanged, showing the mismatch stopped the request.
        assertEquals("abc123", passwordOf("13911000065"));
    }
}
