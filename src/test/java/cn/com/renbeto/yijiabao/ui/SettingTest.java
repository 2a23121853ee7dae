/*
 * Robolectric tests of the settings screen and WeChat sign-in, run against the shared test API
 * server. The first test stores a newer app-version record, accepts the offer dialog, and follows
 * the download to an install intent. It then runs the second update check and deletes the record
 * afterwards. The second test drives a WeChat login through phone binding and a repeat login, then
 * binds WeChat from settings; the umeng.wechat system property chooses which account the sign-in
 * reports. The third test taps the share, H5, contact, cache and logout rows in turn. The After
 * hook drains the main looper so work queued by one test does not run into the next.
 */
package cn.com.renbeto.yijiabao.ui;

import static cn.com.renbeto.yijiabao.Screens.next;
import static cn.com.renbeto.yijiabao.Screens.settings;
import static cn.com.renbeto.yijiabao.Screens.skipTo;
import static cn.com.renbeto.yijiabao.Screens.text;
import static cn.com.renbeto.yijiabao.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.ui.login.BindPhone;
import cn.com.renbeto.yijiabao.ui.login.PwdLoginActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings: the update check, WeChat, the H5 pages, contact, cache and logout. ButterKnife takes one click per frame: idle between clicks. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.shared();
    }

    @After
    public void finishPendingWork() {
        // Drains anything still queued on the main thread before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewerReleaseIsOfferedAndDownloaded() throws Exception {
        Session.login(server, "13911000031");
        JsonObject release = new JsonObject();
        release.addProperty("versionName", "1.0.6");
        release.addProperty("update_log", "修复已知问题");
        release.addProperty("target_size", "20M");
        release.addProperty("apk_file_url", "https://img.app-host.example/download?version=1.0.6");
        // Reassigned to the stored record, which carries the id that the finally block needs for
        // deleting it.
        release = server.store.add("appVersion", "id", release);
        try {
            SettingActivity screen = settings("13911000031");
            screen.findViewById(R.id.rl_update).performClick();
            // The check answers over the network, so the test polls until the offer dialog is
            // actually showing.
            Idle.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("发现新版本 1.0.6", shadowOf(offer).getTitle().toString());
            offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Intent[] install = new Intent[1];
            // next() returns null until an activity starts; the one-element array lets the lambda
            // keep the intent it found.
            Idle.until(() -> (install[0] = next()) != null);
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            assertEquals("content", install[0].getData().getScheme()); // a file link to another app throws from Android 7 on
            // The saved file is read back through its content URI; the assertion expects the
            // downloaded body to include the update log text.
            String saved = new String(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(install[0].getData()).readAllBytes(), "UTF-8");
            assertTrue(saved.contains("修复已知问题"));

            screen.checkUpdate(true); // the other check, through UpdateHelper
            // Waits for a dialog other than the first one, so the second check is shown to raise
            // its own offer.
            Idle.until(() -> ShadowAlertDialog.getLatestAlertDialog() != offer && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            assertEquals("发现新版本 1.0.6", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        } finally {
            // Deleting the record in finally stops later tests from being offered this update,
            // even when an assertion failed.
            server.store.delete("appVersion", release.get("id").getAsString());
        }
    }

    @Test
    public void aNewWeChatUserBindsAPhoneThenSignsInStraightAwayAndSettingsBindsWeChat() {
        // Clearing the recorded sign-ins makes index 0 this test's click.
        UMShareAPI.signIns.clear();
        PwdLoginActivity login = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_wx).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SHARE_MEDIA.WEIXIN, UMShareAPI.signIns.get(0));
        assertTrue(!login.isFinishing()); // no WeChat account here: the sign-in errs and the app only logs it

        try {
            // Sets the account fields that the WeChat sign-in reports; the finally block clears
            // the property.
            System.setProperty("umeng.wechat", "openid=wx-13911000032,unionid=un-13911000032,name=微信用户,gender=男");
            shadowOf(Looper.getMainLooper()).idle();
            login.findViewById(R.id.tv_login_wx).performClick();
            Idle.until(login::isFinishing);
            // skipTo returns the intent that the login screen started for BindPhone, which carries
            // the openid.
            Intent toBind = skipTo(login, BindPhone.class);
            assertEquals("wx-13911000032", toBind.getStringExtra("openid"));
            BindPhone bind = Robolectric.buildActivity(BindPhone.class, toBind).setup().get();
            type(bind, R.id.et_phone, "13911000032");
            bind.findViewById(R.id.tv_send_verifcode).performClick();
            Idle.until(() -> ApiServer.lastCode("13911000032") != null);
            String code = ApiServer.lastCode("13911000032");
            // Types a code that cannot match the issued one (111111 if the issued code is 000000,
            // otherwise 000000), so this first attempt must fail.
            type(bind, R.id.et_verifcode, code.equals("000000") ? "111111" : "000000");
            bind.findViewById(R.id.tv_next).performClick();
            Idle.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
            type(bind, R.id.et_verifcode, code);
            bind.findViewById(R.id.tv_next).performClick();
            Idle.until(bind::isFinishing);
            // The server now keys the broker record by openid, with the bound phone as regMobile.
            JsonObject account = server.store.find("broker", "openid", "wx-13911000032");
            assertEquals("13911000032", account.get("regMobile").getAsString());

            // Emptying token and brokerId makes the second login depend on WeChat alone, with no
            // phone step.
            SPUtils.getInstance().put("token", "");
            SPUtils.getInstance().put("brokerId", "");
            PwdLoginActivity again = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
            again.findViewById(R.id.tv_login_wx).performClick();
            Idle.until(again::isFinishing);
            // The repeat WeChat login restores the same broker that the binding created.
            assertEquals(account.get("brokerId").getAsString(), SPUtils.getInstance().getString("brokerId"));
            assertTrue(SPUtils.getInstance().getString("token").length() > 0);

            // A different user signs in by phone, then the property switches to a new openid so
            // settings can bind it to this account.
            Session.login(server, "13911000034");
            System.setProperty("umeng.wechat", "openid=wx-13911000034,unionid=un-13911000034,name=微信用户二");
            SettingActivity screen = settings("13911000034");
            assertEquals("未绑定", text(screen, R.id.tv_bind_status));
            screen.findViewById(R.id.rl_bind).performClick();
            Idle.until(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("已绑定", text(screen, R.id.tv_bind_status));
            assertEquals("13911000034", server.store.find("broker", "openid", "wx-13911000034").get("regMobile").getAsString());
        } finally {
            System.clearProperty("umeng.wechat");
        }
    }

    @Test
    public void pagesContactCacheAndLogout() {
        Session.login(server, "13911000033");
        // An alias is set first so that logout can be checked to clear it.
        JPushInterface.setAlias(RuntimeEnvironment.getApplication(), 1, "13911000033");
        SettingActivity screen = settings("13911000033");
        UMShareAPI.signIns.clear();
        // The bind row is checked right away to start a WeChat sign-in, before any other row is
        // clicked.
        screen.findViewById(R.id.rl_bind).performClick();
        assertEquals(SHARE_MEDIA.WEIXIN, UMShareAPI.signIns.get(0));

        screen.findViewById(R.id.rl_share).performClick();
        // next() yields the intent started by the share row, which opens the download H5 page.
        NewWebViewActivity download = Robolectric.buildActivity(NewWebViewActivity.class, next()).setup().get();
        WebView page = download.findViewById(R.id.webView);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(ApiUrls.appUrl + "download.html?market="));
        ((NewWebViewActivity.JsBridge) shadowOf(page).getJavascriptInterface("mobile_obj"))
                .initShare("{\"title\":\"下载应用\",\"subtitle\":\"展业工具\",\"shareUrl\":\"" + ApiUrls.appUrl + "download.html?from=13911000033\"}");
        // Idling lets the work that initShare queued on the main thread run before the share icon
        // is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        download.findViewById(R.id.iv_right).performClick();
        // Cleared after the popup opens, so the single share counted comes from the friend click.
        UMShareAPI.shares.clear();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.friend).performClick();
        assertEquals(1, UMShareAPI.shares.size());
        // The two arrays are parallel: links[i] is expected to open pages[i].
        int[] links = {R.id.rl_about, R.id.tv_xieyi, R.id.tv_yinsi};
        String[] pages = {"about.html", "agreement.html", "secret.html"};
        for (int i = 0; i < links.length; i++) {
            // Idles before each click so that every click is taken.
            shadowOf(Looper.getMainLooper()).idle();
            screen.findViewById(links[i]).performClick();
            assertTrue(next().getStringExtra("url").startsWith(ApiUrls.appUrl + pages[i]));
        }

        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.rl_contact).performClick();
        AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认拨打电话010-12345678？", shadowOf(call).getMessage().toString());
        // The call permission is granted before the confirm button, so confirming starts the dial
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        call.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("tel:010-12345678", next().getData().toString());

        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.rl_tell).performClick();
        // The cache row, with nothing cached, only shows a toast.
        assertEquals("当前无缓存数据", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle();
        // Logout must show its toast, empty the token, clear the push alias, and finish with
        // RESULT_OK.
        screen.findViewById(R.id.tv_exit).performClick();
        assertEquals("已退出", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertNull(JPushInterface.alias);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
