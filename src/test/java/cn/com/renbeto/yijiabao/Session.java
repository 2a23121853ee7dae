package cn.com.renbeto.yijiabao;

import android.widget.EditText;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.ui.MainActivity;
import cn.com.renbeto.yijiabao.ui.login.PwdLoginActivity;

import com.google.gson.JsonObject;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;

/** Test helper: a broker account in the server stand-in, logged in through the app's password login. */
public final class Session {
    private Session() {}

    /**
     * Registers phone (password "abc123") when it is new, opens the main screen (which the login returns to), logs in
     * through PwdLoginActivity and returns the account row.
     */
    public static JsonObject login(ApiServer server, String phone) {
        JsonObject account = server.store.find("broker", "regMobile", phone);
        if (account == null) account = server.addAccount(phone, "abc123");
        Idle.forgetTabs();
        Robolectric.buildActivity(MainActivity.class).setup();
        PwdLoginActivity login = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        ((EditText) login.findViewById(R.id.pass)).setText(account.get("password").getAsString());
        login.findViewById(R.id.submit).performClick();
        Idle.until(login::isFinishing);
        // the screens' own requests (the home feed, the chat token) answer before the test goes on
        Idle.until(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        return server.store.find("broker", "regMobile", phone);
    }

    /** The verification code that the server stand-in last sent to phone, once it is sent. */
    public static String codeFor(String phone) {
        Idle.until(() -> ApiServer.lastCode(phone) != null);
        return ApiServer.lastCode(phone);
    }
}
