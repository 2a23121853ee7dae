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

    /** Runs steps while the server stand-in answers the calls to path with the handler that change makes of its own, then puts its own back. */
    public static void answering(ApiServer server, String path, java.util.function.UnaryOperator<ApiServer.Handler> change, Runnable steps) {
        java.util.Map<String, ApiServer.Handler> routes = org.robolectric.util.ReflectionHelpers.getField(server, "routes");
        ApiServer.Handler handler = routes.get(path);
        routes.put(path, change.apply(handler));
        try {
            steps.run();
        } finally {
            routes.put(path, handler);
        }
    }

    /** Runs steps while the server stand-in holds the calls to path, then answers them: the answers arrive after the steps. */
    public static void holding(ApiServer server, String path, Runnable steps) {
        java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1);
        answering(server, path, handler -> r -> {
            try {
                held.await(5, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return handler.handle(r);
        }, () -> {
            try {
                steps.run();
            } finally {
                held.countDown();
            }
        });
    }
}
