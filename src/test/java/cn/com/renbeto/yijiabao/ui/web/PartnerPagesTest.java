/*
 * Checks two hand-offs made by links inside NewWebViewActivity. A risk-plan result page opens
 * EVAWebActivity for evaluation experts, whose menu shares the page to a chat contact. A partner
 * insurer address opens JunKangWebViewActivity for one broker type, and its native bridge reports
 * the device, shares, and opens further pages. Links go through follow, which calls the page's
 * WebViewClient as the WebView would, and the resulting screen is read from the shadow activity's
 * started intents. The outcome depends on preferences set with SPUtils before each link, so the
 * order of puts and follows matters.
 */
package cn.com.renbeto.yijiabao.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.ui.eva.EvaFriendActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pages that the general H5 page hands on to: the evaluation page with its share to chat, and the partner insurer's page with its native bridge. */
@RunWith(RobolectricTestRunner.class)
public class PartnerPagesTest {
    /**
     * The instance from ApiServer.shared(), set again before each test.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.shared();
    }

    /** Follows a link inside a NewWebViewActivity page as its WebView does; true when the page hands it to another screen. */
    private static boolean follow(NewWebViewActivity page, String link) {
        WebView web = page.findViewById(R.id.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // true means the client took the link from the WebView, so a started intent is expected.
        return client.shouldOverrideUrlLoading(web, link);
    }

    /**
     * A product-list page opened without the isShare extra, used as the starting point for each
     * followed link.
     */
    private static NewWebViewActivity page() {
        return Robolectric.buildActivity(NewWebViewActivity.class,
                new Intent().putExtra("url", "https://h5.insurer.example/product/produceList.html").putExtra("title", "产品")).setup().get();
    }

    @Test
    public void anEvaluationExpertsPlanResultOpensTheEvaluationPageWhichSharesToAChatContact() {
        Session.login(server, "13922000004");
        // With isEvaExpert "Y" the result address goes to EVAWebActivity; with "N" the same link
        // opens another NewWebViewActivity.
        SPUtils.getInstance().put("isEvaExpert", "Y");
        NewWebViewActivity page = page();
        String result = "https://h5.insurer.example/risk/prospresult.html?id=31";
        assertTrue(follow(page, result));
        Intent eva = shadowOf(page).getNextStartedActivity();
        assertEquals(EVAWebActivity.class.getName(), eva.getComponent().getClassName());
        assertEquals(result, eva.getStringExtra("url"));

        // The evaluation screen is built from the queued intent, so it loads the same address.
        EVAWebActivity screen = Robolectric.buildActivity(EVAWebActivity.class, eva).setup().get();
        assertEquals(result, shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl());
        // The right icon opens a popup; its tv_eva entry starts EvaFriendActivity with the page
        // address and type "4".
        screen.findViewById(R.id.iv_right).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_eva).performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(EvaFriendActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(result, chat.getStringExtra("url"));
        assertEquals("4", chat.getStringExtra("type"));

        // The preference is read again on each link, so the change applies to the already open
        // page.
        SPUtils.getInstance().put("isEvaExpert", "N");
        assertTrue(follow(page, result));
        assertEquals(NewWebViewActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePartnerPageAnswersDeviceDetailsSharesAndOpensItsLinks() {
        JsonObject account = Session.login(server, "13922000005");
        NewWebViewActivity page = page();
        String partner = "https://dswx.jklife.com/product/index.html";
        // brokerType "2" leaves the partner address to load in place with nothing started; "4"
        // hands it to JunKangWebViewActivity.
        SPUtils.getInstance().put("brokerType", "2");
        assertFalse(follow(page, partner));
        assertNull(shadowOf(page).getNextStartedActivity());
        SPUtils.getInstance().put("brokerType", "4");
        assertTrue(follow(page, partner));
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(JunKangWebViewActivity.class.getName(), intent.getComponent().getClassName());

        JunKangWebViewActivity screen = Robolectric.buildActivity(JunKangWebViewActivity.class, intent).setup().get();
        WebView web = screen.findViewById(R.id.webView);
        // The loaded address carries the logged-in broker's id as unionId followed by an
        // ampersand, so more parameters follow it.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("unionId=" + account.get("brokerId").getAsString() + "&"));
        // This screen registers its bridge under the script name native, not mobile_obj.
        JunKangWebViewActivity.JsBridge bridge = (JunKangWebViewActivity.JsBridge) shadowOf(web).getJavascriptInterface("native");

        JSONObject device = JSON.parseObject(bridge._ml_getMobileDeviceInfo());
        assertEquals(android.os.Build.MODEL, device.getString("deviceModel"));
        assertEquals(android.os.Build.VERSION.RELEASE, device.getString("systemVersion"));
        // The resolution is two whole numbers joined by an asterisk.
        assertTrue(device.getString("resolution").matches("\\d+\\*\\d+"));

        int shares = UMShareAPI.shares.size();
        // _ml_jsShare answers the page at once by loading the _ml_callbackSucces script; the
        // popup's friend entry then adds one share.
        bridge._ml_jsShare("康健保", "一份保障", "", "https://dswx.jklife.com/share.html?id=2");
        assertEquals("javascript:_ml_callbackSucces();", shadowOf(web).getLastLoadedUrl());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.friend).performClick();
        assertEquals(shares + 1, UMShareAPI.shares.size());

        // _ml_jsOpenWebURL opens a NewWebViewActivity with the given title and address as extras.
        bridge._ml_jsOpenWebURL("条款", "https://dswx.jklife.com/terms.html");
        Intent terms = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewWebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("https://dswx.jklife.com/terms.html", terms.getStringExtra("url"));
        assertEquals("条款", terms.getStringExtra("title"));
    }
}
