/*
 * Robolectric tests of real-name verification and agent certification, started from the My tab of
 * a freshly set up MainActivity. Each test logs in through Session.login, reaches the loaded tab
 * through myTab, and follows the screen that each click starts. Form checks are read as toasts
 * straight after the click, because they answer before any request. Server round trips are awaited
 * with Idle.until and then checked in the broker record of the ApiServer store.
 */
package cn.com.renbeto.yijiabao.ui.login;

import static cn.com.renbeto.yijiabao.Screens.next;
import static cn.com.renbeto.yijiabao.Screens.open;
import static cn.com.renbeto.yijiabao.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.fragment.MainTabsFragment;
import cn.com.renbeto.yijiabao.fragment.MyFragment5;
import cn.com.renbeto.yijiabao.ui.MainActivity;
import cn.com.renbeto.yijiabao.ui.PersonalInfoActivity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Real-name verification and agent certification, from the My tab. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.shared();
    }

    @After
    public void finishPendingWork() {
        // Lets posted work from the last clicks run before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen on the My tab, loaded. */
    private static MyFragment5 myTab() {
        Idle.forgetTabs();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_linear_five).performClick();
        // myFragment is a static field of MainTabsFragment, read straight after the My tab is
        // clicked.
        MyFragment5 my = MainTabsFragment.myFragment;
        // The fragment counts as loaded once its rl_login row is visible.
        Idle.until(() -> my.getView().findViewById(R.id.rl_login).getVisibility() == View.VISIBLE);
        return my;
    }

    @Test
    public void aVerifiedNameIsSavedAndShownByTheMyTabAndPersonalInfo() {
        JsonObject account = Session.login(server, "13911000021");
        MyFragment5 my = myTab();
        my.getView().findViewById(R.id.ll_auth_no).performClick();
        Authentication auth = open(Authentication.class, next(Authentication.class));
        type(auth, R.id.et_name, "李四");
        auth.findViewById(R.id.tv_next).performClick();
        // The name alone fails the form check before any request, so the toast is there right
        // after the click.
        assertEquals("请输入认证信息", ShadowToast.getTextOfLatestToast());
        // Lets the work posted by the click run before the form is clicked again.
        shadowOf(Looper.getMainLooper()).idle();
        // An 18-character ID number completes the form, so this click sends the request.
        type(auth, R.id.et_idcard, "440304199001011233");
        auth.findViewById(R.id.tv_next).performClick();
        Idle.until(auth::isFinishing);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        // Reloaded from the store by brokerId, because the object returned at login was taken
        // before the verification.
        account = server.store.get("broker", account.get("brokerId").getAsString());
        assertEquals("440304199001011233", account.get("pinCodes").getAsString());

        // Calls the result hook as a return from the verification would, with request code 1 and
        // RESULT_OK; the unverified row must then become gone.
        my.onActivityResult(1, Activity.RESULT_OK, null);
        Idle.until(() -> my.getView().findViewById(R.id.ll_auth_no).getVisibility() == View.GONE);

        PersonalInfoActivity info = open(PersonalInfoActivity.class, new Intent().putExtra("phone", "13911000021"));
        // Personal info shows the verified name once it has loaded from the server.
        Idle.until(() -> "李四".equals(((android.widget.TextView) info.findViewById(R.id.tv_name)).getText().toString()));
        info.findViewById(R.id.rl_idcard).performClick();
        // The ID row opens AuthSuccess with the stored ID number as its idCard extra.
        Intent success = next(AuthSuccess.class);
        assertEquals("440304199001011233", success.getStringExtra("idCard"));
        open(AuthSuccess.class, success).findViewById(R.id.tv_next).performClick();
        // The next button on AuthSuccess ends on the find tab of the main screen.
        Idle.until(() -> MainTabsFragment.findFragment.isVisible());
    }

    @Test
    public void aFailedVerificationLeadsBackToTheForm() {
        // Opened directly with a number; its next button must reopen the form with the same mobile
        // extra.
        open(AuthFail.class, new Intent().putExtra("mobile", "13911000022")).findViewById(R.id.tv_next).performClick();
        assertEquals("13911000022", next(Authentication.class).getStringExtra("mobile"));
    }

    @Test
    public void anAgentIsCertifiedWithTheirPracticeCode() {
        JsonObject account = Session.login(server, "13911000023");
        MyFragment5 my = myTab();
        my.getView().findViewById(R.id.iv_auth_status).performClick();
        BrokerAuther broker = open(BrokerAuther.class, next(BrokerAuther.class));
        type(broker, R.id.et_name, "王五");
        type(broker, R.id.et_idcard, "31011519850512345");
        broker.findViewById(R.id.tv_next).performClick();
        // A 17-digit ID number is refused with the format toast before any request; the 18-digit
        // one below passes.
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        type(broker, R.id.et_idcard, "310115198505123452");
        type(broker, R.id.et_zycode, "ZY13911");
        broker.findViewById(R.id.tv_next).performClick();
        Idle.until(broker::isFinishing);
        // Success also saves brokerType "1" locally, besides updating the server record.
        assertEquals("1", SPUtils.getInstance().getString("brokerType"));
        account = server.store.get("broker", account.get("brokerId").getAsString());
        // The practice code is stored as the broker's licenseNo.
        assertEquals("ZY13911", account.get("licenseNo").getAsString());
        assertEquals("王五", account.get("name").getAsString());
    }
}
