/*
 * Robolectric tests of registration and login against the shared ApiServer. The register helper
 * drives the registration screen with the SMS code read by codeFor. The login tests then empty the
 * stored token and log in on a fresh screen, by password or by code. Success shows as a finished
 * screen, a non-empty token in SPUtils and, where checked, records in the server store; a refusal
 * shows as a toast on a screen that stays open.
 */
package cn.com.renbeto.yijiabao.ui.login;

import static cn.com.renbeto.yijiabao.Screens.type;
import static cn.com.renbeto.yijiabao.Session.codeFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.fragment.MainTabsFragment;
import cn.com.renbeto.yijiabao.ui.Authentication2;
import cn.com.renbeto.yijiabao.ui.MainActivity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Account: registration with an SMS code, login by password and by code, and their messages. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.shared();
        Idle.forgetTabs();
    }

    /** ButterKnife re-enables clicks in a posted task: let it run before the next test. */
    @After
    public void finishPendingWork() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers through the registration screen, as a new user does. */
    private RegisterLoginActivity register(String phone, String password) {
        // The send click must come before codeFor, which reads the code the server issued for this
        // phone.
        RegisterLoginActivity screen = Robolectric.buildActivity(RegisterLoginActivity.class).setup().get();
        type(screen, R.id.phone, phone);
        screen.findViewById(R.id.tv_send_verifcode).performClick();
        type(screen, R.id.et_verifcode, codeFor(phone));
        type(screen, R.id.et_pwd, password);
        screen.findViewById(R.id.tv_next).performClick();
        // Registration counts as done once the screen finishes.
        Idle.until(screen::isFinishing);
        return screen;
    }

    @Test
    public void aRegisteredUserLogsInWithPasswordAndReachesTheMainScreen() {
        RegisterLoginActivity registration = register("13800000001", "abc123");
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // After registering, the screen opens Authentication2 next.
        assertEquals(Authentication2.class.getName(),
                shadowOf(registration).getNextStartedActivity().getComponent().getClassName());
        JsonObject account = server.store.find("broker", "regMobile", "13800000001");
        assertTrue(account != null);
        // Empties the token so that the password login below has to obtain a new one.
        SPUtils.getInstance().put("token", "");

        // Sets up the main screen whose home tab the last assertion checks.
        Robolectric.buildActivity(MainActivity.class).setup();
        PwdLoginActivity login = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
        type(login, R.id.phone, "13800000001");
        type(login, R.id.pass, "abc123");
        login.findViewById(R.id.submit).performClick();
        Idle.until(login::isFinishing);
        String token = SPUtils.getInstance().getString("token");
        assertTrue(token.length() > 0);
        // Besides its token, the login stores the account's brokerId.
        assertEquals(account.get("brokerId").getAsString(), SPUtils.getInstance().getString("brokerId"));
        assertTrue(MainTabsFragment.homeFragment.isVisible());
    }

    @Test
    public void aWrongPasswordIsRefusedWithItsMessage() {
        register("13800000002", "abc123");
        // 10000000001 is one of the four test numbers: no password ships in the app, so the typed one is sent
        if (server.store.find("broker", "regMobile", "10000000001") == null) server.addAccount("10000000001", "TEST_ACCOUNT_PASSWORD");
        // An ordinary account and the test number must both get the same refusal, and the screen
        // must stay open for each.
        for (String phone : new String[]{"13800000002", "10000000001"}) {
            // Reset on each pass, so the toast from the first number cannot satisfy the second
            // wait.
            ShadowToast.reset();
            PwdLoginActivity login = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
            type(login, R.id.phone, phone);
            type(login, R.id.pass, "wrong123");
            login.findViewById(R.id.submit).performClick();
            Idle.until(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(!login.isFinishing());
        }
    }

    @Test
    public void aCodeIsNotSentForAnEmptyPhone() {
        RegisterLoginActivity screen = Robolectric.buildActivity(RegisterLoginActivity.class).setup().get();
        screen.findViewById(R.id.tv_send_verifcode).performClick();
        // An empty phone is rejected on the spot, so the toast is there without idling.
        assertEquals("输入手机号不合法", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRegisteredUserLogsInWithAnSmsCode() throws Exception {
        register("13800000003", "abc123");
        SPUtils.getInstance().put("token", "");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phone, "13800000003");
        // Sending first makes the server issue the code that codeFor reads.
        login.findViewById(R.id.tv_send_verifcode).performClick();
        // The code goes into the same pass field the password login uses.
        type(login, R.id.pass, codeFor("13800000003"));
        login.findViewById(R.id.submit).performClick();
        Idle.until(login::isFinishing);
        assertTrue(SPUtils.getInstance().getString("token").length() > 0);
        // a code login binds no WeChat user
        assertEquals("N", ApiServer.shared().store.find("broker", "regMobile", "13800000003").get("isBinding").getAsString());
    }
}
