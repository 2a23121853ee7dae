/*
 * Drives NewWebViewActivity under Robolectric: the address and title it opens with, each
 * mobile_obj bridge call, its file chooser, its share menu and share logging, and which pages get
 * the login token cookie and the bridge. Each test builds a fresh activity through open, which
 * passes the url, title and isShare extras. It then takes the bridge object from the shadow
 * WebView and calls its methods directly, as page script would. Screens the bridge starts are read
 * back from the shadow activity's queue of started intents, and work that goes through the local
 * ApiServer is awaited with Idle.until.
 */
package cn.com.renbeto.yijiabao.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.entity.InsuranceEntity;
import cn.com.renbeto.yijiabao.fragment.MainTabsFragment;
import cn.com.renbeto.yijiabao.ui.H5Activity;
import cn.com.renbeto.yijiabao.ui.InsuranceComparedActivity;
import cn.com.renbeto.yijiabao.ui.MainActivity;
import cn.com.renbeto.yijiabao.ui.PersonalInfoActivity;
import cn.com.renbeto.yijiabao.ui.ProductTest;
import cn.com.renbeto.yijiabao.ui.customer.WelfareVoucherActivity;
import cn.com.renbeto.yijiabao.ui.customer.CustomerDetail2Activity;
import cn.com.renbeto.yijiabao.ui.customer.MyAddPersonActivity;
import cn.com.renbeto.yijiabao.ui.customer.VisiterDetailActivity;
import cn.com.renbeto.yijiabao.ui.team.BelongTeamActivity;
import cn.com.renbeto.yijiabao.ui.team.TeamPersonInfoActivity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The general H5 page: the address it loads and each method of its mobile_obj bridge. */
@RunWith(RobolectricTestRunner.class)
public class NewWebViewTest {
    /**
     * The address every NewWebViewActivity here loads; its query is part of the string, so the
     * load check compares the whole address.
     */
    private static final String PAGE = "https://h5.insurer.example/app/message.html?brokerId=5";

    @Before
    public void startServer() throws Exception {
        // Called only so the shared server is up before any activity is built; the returned
        // instance is not kept.
        ApiServer.shared();
    }

    /**
     * Runs the activity through setup (create, start, resume) with the fixed page and title; share
     * goes in as isShare, and the first test shows that true makes the right-hand share icon start
     * visible.
     */
    private static NewWebViewActivity open(boolean share) {
        Intent intent = new Intent().setClassName("cn.com.renbeto.yijiabao", NewWebViewActivity.class.getName())
                .putExtra("url", PAGE).putExtra("title", "消息").putExtra("isShare", share);
        return Robolectric.buildActivity(NewWebViewActivity.class, intent).setup().get();
    }

    private static NewWebViewActivity.JsBridge bridge(NewWebViewActivity page) {
        // Returns the object registered under the script name mobile_obj, or null when none is
        // registered, as the last test shows for outside pages; the cast fails if another type is
        // registered.
        return (NewWebViewActivity.JsBridge) shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("mobile_obj");
    }

    private static String nextStarted(NewWebViewActivity page) {
        // Removes the oldest queued started intent and returns its target class; with nothing
        // queued this throws a NullPointerException, so it is used only where a start is expected.
        return shadowOf(page).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void thePageLoadsItsAddressAndTheBridgeControlsTitleAndButtons() {
        // isShare is true here, so the share icon starts visible and closeShare below has
        // something to hide.
        NewWebViewActivity page = open(true);
        assertEquals(PAGE, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        TextView title = page.findViewById(R.id.tv_center);
        assertEquals("消息", title.getText().toString());
        NewWebViewActivity.JsBridge js = bridge(page);

        // An empty title from the script is ignored, and the title from the intent stays.
        js.setTitle("");
        assertEquals("消息", title.getText().toString());
        js.setTitle("我的消息");
        assertEquals("我的消息", title.getText().toString());
        // showTitle replaces the title just as setTitle does; the share icon is still visible at
        // this point.
        js.showTitle("通知");
        assertEquals("通知", title.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_right).getVisibility());
        js.closeShare();
        assertEquals(View.GONE, page.findViewById(R.id.iv_right).getVisibility());
        // markRead shows the right-hand text button with the mark-all-read label.
        js.markRead();
        TextView right = page.findViewById(R.id.tv_right);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("全部标记已读", right.getText().toString());
        WebView web = page.findViewById(R.id.webView);
        // Two history entries give the WebView a page to go back to, so popToPreView's go-back is
        // counted once.
        shadowOf(web).pushEntryToHistory(PAGE);
        shadowOf(web).pushEntryToHistory("https://h5.insurer.example/app/messageDetail.html?id=1");
        js.popToPreView("");
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // closeView finishes the activity.
        js.closeView();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aFileInputForDocumentsGetsThePickedFile() {
        NewWebViewActivity page = open(false);
        WebView web = page.findViewById(R.id.webView);
        // Collects each array the chooser callback receives; answers::add serves as the
        // ValueCallback.
        java.util.List<android.net.Uri[]> answers = new java.util.ArrayList<>();
        // Calls the chrome client as the WebView would for an input that accepts PDF files; the
        // params' createIntent supplies the picker intent.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, new android.webkit.WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"application/pdf"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("application/pdf"); }
        });
        // The activity must have started the picker for a result, and its action shows that the
        // params' intent was used.
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        android.net.Uri file = android.net.Uri.parse("content://downloads/documents/7");
        // A RESULT_OK answer with one content Uri must reach the callback as a one-element array
        // holding that Uri.
        shadowOf(page).receiveResult(picker.intent, android.app.Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, answers.get(0)[0]);
    }

    @Test
    public void thePageSharesWhatItsScriptGives() {
        // isShare is false, so the share icon appears only once initShare has given share data.
        NewWebViewActivity page = open(false);
        NewWebViewActivity.JsBridge js = bridge(page);
        // initShare takes a JSON string with title, subtitle, imageUrl, shareUrl and contentId; an
        // empty imageUrl is accepted.
        js.initShare("{\"title\":\"年终回顾\",\"subtitle\":\"一年的服务\",\"imageUrl\":\"\",\"shareUrl\":\"https://h5.insurer.example/app/review.html?id=3\",\"contentId\":\"3\"}");
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_right).getVisibility());
        // Tapping the icon opens a popup window, and its friend entry shares to WEIXIN.
        page.findViewById(R.id.iv_right).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.friend).performClick();
        // UMShareAPI.shares is read as the list of performed ShareActions, with the newest last.
        ShareAction shared = UMShareAPI.shares.get(UMShareAPI.shares.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, shared.getPlatform());
        // The link shared after initShare is the shareUrl with a headImage parameter added after
        // an ampersand, because the address already has a query.
        assertTrue(((UMWeb) shared.getMedia()).toUrl().startsWith("https://h5.insurer.example/app/review.html?id=3&headImage="));

        // otherShare takes the same JSON without contentId; the circle entry then shares to
        // WEIXIN_CIRCLE with the shareUrl exactly, with no headImage added.
        js.otherShare("{\"title\":\"活动\",\"subtitle\":\"\",\"imageUrl\":\"\",\"shareUrl\":\"https://h5.insurer.example/app/game.html\"}");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.circle).performClick();
        shared = UMShareAPI.shares.get(UMShareAPI.shares.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, shared.getPlatform());
        assertEquals("https://h5.insurer.example/app/game.html", ((UMWeb) shared.getMedia()).toUrl());
    }

    @Test
    public void aShareThatIsNotLoggedLeavesTheNextShareLogged() throws Exception {
        ApiServer server = ApiServer.shared();
        // The login gives the session a broker whose share log rows can be looked up by brokerId.
        String brokerId = Session.login(server, "13917700001").get("brokerId").getAsString();
        NewWebViewActivity page = open(false);
        NewWebViewActivity.JsBridge js = bridge(page);
        // The first share, made through initShare and the icon, must not stop the following
        // otherShare share from being logged.
        js.initShare("{\"title\":\"年终回顾\",\"subtitle\":\"\",\"imageUrl\":\"\",\"shareUrl\":\"https://h5.insurer.example/app/review.html?id=3\",\"contentId\":\"3\"}");
        page.findViewById(R.id.iv_right).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.friend).performClick();

        js.otherShare("{\"title\":\"活动\",\"subtitle\":\"\",\"imageUrl\":\"\",\"shareUrl\":\"https://h5.insurer.example/app/game.html\"}");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.circle).performClick();
        // Waits until the server holds a brokerLog row for this broker; that row must carry action
        // "100".
        Idle.until(() -> server.store.find("brokerLog", "brokerId", brokerId) != null);
        assertEquals("100", server.store.find("brokerLog", "brokerId", brokerId).get("action").getAsString());
    }

    @Test
    public void theBridgeOpensTheAppsScreens() {
        // Forgetting tabs and then building MainActivity gives goHome a main screen whose home
        // fragment can be checked as visible.
        Idle.forgetTabs();
        Robolectric.buildActivity(MainActivity.class).setup();
        NewWebViewActivity page = open(false);
        NewWebViewActivity.JsBridge js = bridge(page);
        js.goCard();
        assertEquals(PersonalInfoActivity.class.getName(), nextStarted(page));
        // An id with no comma part starts nothing; "15,0" opens the visitor screen with cid 15,
        // and "16,1" opens the customer detail screen.
        js.gocustomer("15");
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        js.gocustomer("15,0");
        Intent visitor = shadowOf(page).getNextStartedActivity();
        assertEquals(VisiterDetailActivity.class.getName(), visitor.getComponent().getClassName());
        assertEquals("15", visitor.getStringExtra("cid"));
        js.gocustomer("16,1");
        assertEquals(CustomerDetail2Activity.class.getName(), nextStarted(page));
        // goTeam splits its argument at the ampersand: "21" becomes the brokerId extra and the
        // rest the title.
        js.goTeam("21&华东团队");
        Intent team = shadowOf(page).getNextStartedActivity();
        assertEquals(BelongTeamActivity.class.getName(), team.getComponent().getClassName());
        assertEquals("21", team.getStringExtra("brokerId"));
        assertEquals("华东团队", team.getStringExtra("title"));
        js.goDetail("22");
        Intent broker = shadowOf(page).getNextStartedActivity();
        assertEquals(TeamPersonInfoActivity.class.getName(), broker.getComponent().getClassName());
        assertEquals("22", broker.getStringExtra("brokerId"));
        js.myInvitationMore();
        assertEquals(MyAddPersonActivity.class.getName(), nextStarted(page));
        // An empty argument still opens the voucher screen.
        js.welfareStampsMore("");
        assertEquals(WelfareVoucherActivity.class.getName(), nextStarted(page));
        // openBrow hands the address to an ACTION_VIEW intent with the address as its data.
        js.openBrow("https://h5.insurer.example/app/download.html");
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://h5.insurer.example/app/download.html", browser.getDataString());
        // goHome finishes this page and leaves the main screen's home fragment visible.
        js.goHome();
        assertTrue(page.isFinishing());
        assertTrue(MainTabsFragment.homeFragment.isVisible());
    }

    @Test
    public void theComparisonCallLoadsTheProductAndOpensTheComparison() throws Exception {
        ApiServer server = ApiServer.shared();
        // addProduct puts a product on the server; its id is passed to goContrast as a string.
        String id = ProductTest.addProduct(server, "安心22", 1, 0).get("id").getAsString();
        Session.login(server, "13922000006");
        NewWebViewActivity page = open(false);
        // goContrast gets the product from the server before it starts anything, so the test waits
        // with peekNextStartedActivity, which leaves the intent queued for the next line.
        bridge(page).goContrast(id);
        Idle.until(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent compare = shadowOf(page).getNextStartedActivity();
        assertEquals(InsuranceComparedActivity.class.getName(), compare.getComponent().getClassName());
        // The product travels as the Serializable extra entity, with the name and code the server
        // holds.
        InsuranceEntity product = (InsuranceEntity) compare.getSerializableExtra("entity");
        assertEquals("安心22", product.getInsName());
        assertEquals("C-安心22", product.getInsCode());

        // An id the server has no product for ends in the 产品不存在 toast instead of a start.
        bridge(page).goContrast("999999");
        Idle.until(() -> "产品不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void onlyTheAppsOwnPagesGetTheTokenAndPagesOnOtherSitesGetNoBridge() {
        // The token saved in preferences must appear as a cookie for the app's own page by the
        // time it has loaded.
        com.blankj.utilcode.util.SPUtils.getInstance().put("token", "tok-web");
        CookieManager cookies = CookieManager.getInstance();
        NewWebViewActivity page = open(false);
        assertTrue(cookies.getCookie(PAGE).contains("token=tok-web"));
        WebView web = page.findViewById(R.id.webView);
        // An outside link is not overridden, so the WebView loads it itself, and the bridge is
        // removed for it.
        assertTrue(!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://outside.example/page"));
        assertNull(shadowOf(web).getJavascriptInterface("mobile_obj"));
        // Starting the app's page again puts mobile_obj back, so the bridge follows the site of
        // each page rather than being set once.
        shadowOf(web).getWebViewClient().onPageStarted(web, PAGE, null); // back on the app's page
        assertTrue(shadowOf(web).getJavascriptInterface("mobile_obj") != null);

        String partner = "https://partner.example/plan?id=1";
        // EVAWebActivity opened on another site sets no token cookie for it.
        EVAWebActivity eva = Robolectric.buildActivity(EVAWebActivity.class, new Intent().putExtra("url", partner)).setup().get();
        assertNull(cookies.getCookie(partner));
        WebView evaWeb = eva.findViewById(R.id.webView);
        // On EVAWebActivity a link on the site it opened keeps the bridge, and an outside link
        // removes it.
        shadowOf(evaWeb).getWebViewClient().shouldOverrideUrlLoading(evaWeb, "https://partner.example/plan?id=2");
        assertTrue(shadowOf(evaWeb).getJavascriptInterface("mobile_obj") != null);
        shadowOf(evaWeb).getWebViewClient().shouldOverrideUrlLoading(evaWeb, "https://outside.example/page");
        assertNull(shadowOf(evaWeb).getJavascriptInterface("mobile_obj"));

        H5Activity h5 = Robolectric.buildActivity(H5Activity.class).setup().get(); // customer service, on its provider's site
        ViewGroup frame = h5.findViewById(R.id.web_layout);
        // The WebView is taken as the last child of web_layout.
        WebView h5Web = (WebView) frame.getChildAt(frame.getChildCount() - 1);
        assertEquals(ApiUrls.customerServiceUrl, shadowOf(h5Web).getLastLoadedUrl());
        // The customer service address loads without a token cookie.
        assertNull(cookies.getCookie(ApiUrls.customerServiceUrl));
        // This client does override an outside link but loads it in the same WebView, so the last
        // loaded address becomes that link, still without a bridge.
        assertTrue(shadowOf(h5Web).getWebViewClient().shouldOverrideUrlLoading(h5Web, "https://outside.example/page"));
        assertEquals("https://outside.example/page", shadowOf(h5Web).getLastLoadedUrl());
        assertNull(shadowOf(h5Web).getJavascriptInterface("mobile_obj"));
    }
}
