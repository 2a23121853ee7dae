/*
 * Covers the product screens. These are the product-centre web tab in MainActivity (the calls from
 * its JavaScript bridge and its link handling), the "more products" lists split by type, the
 * product detail page (proposal, comparison and share), and the two-product compare flow.
 * addProduct is public and static so that PlanTest can seed products in the same shape. Tests take
 * started intents through Screens.next. They check them against URLs built from ApiUrls, the
 * logged-in brokerId and the token held in SPUtils.
 */
package cn.com.renbeto.yijiabao.ui;

import static cn.com.renbeto.yijiabao.Screens.next;
import static cn.com.renbeto.yijiabao.Screens.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.entity.InsuranceEntity;
import cn.com.renbeto.yijiabao.fragment.InsListFragment;
import cn.com.renbeto.yijiabao.fragment.MainTabsFragment;
import cn.com.renbeto.yijiabao.fragment.ProductH5Fragment;
import cn.com.renbeto.yijiabao.ui.login.LoginActivity;
import cn.com.renbeto.yijiabao.ui.login.PwdLoginActivity;
import cn.com.renbeto.yijiabao.ui.team.TeamPersonInfoActivity;
import cn.com.renbeto.yijiabao.ui.web.EVAWebActivity;
import cn.com.renbeto.yijiabao.ui.web.JunKangWebViewActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMWeb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Products: the product centre tab and its bridge, the lists by type, a product's details, proposal and bridge. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {
    /**
     * Set in startServer before each test, and passed to addProduct when seeding products.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Each test logs in with its own number and names its products apart, so rows from other
        // tests don't match its lookups.
        server = ApiServer.shared();
        Idle.forgetTabs();
    }

    @After
    public void finishPendingWork() {
        // Runs main-looper tasks still queued when a test ends, so none run during the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A product row as the server keeps it (the fields of InsuranceEntity / InsListFragmentEntity). */
    public static JsonObject addProduct(ApiServer server, String name, int insClass, int isPlan) {
        // insCode is "C-" + name, so products with the same name would share a code. insImg points
        // at the server's own img path for the insClass. prodSup holds a single "Cover#name"
        // entry. The returned row carries the "id" the store assigned.
        JsonObject p = new JsonObject();
        p.addProperty("insName", name);
        p.addProperty("insCode", "C-" + name);
        p.addProperty("insClass", insClass);
        p.addProperty("insTag", 1);
        p.addProperty("isPlan", isPlan);
        p.addProperty("miniPrem", 100);
        p.addProperty("shortInsurerName", "Insurer " + name);
        p.addProperty("insImg", server.baseUrl() + "img/" + insClass + ".png");
        com.google.gson.JsonArray sup = new com.google.gson.JsonArray();
        sup.add("Cover#" + name);
        p.add("prodSup", sup);
        return server.store.add("product", "id", p);
    }

    private static String target(Intent intent) {
        // Class name of the activity an intent targets, used to check which screen a click
        // started.
        return intent.getComponent().getClassName();
    }

    @Test
    public void productCentreTabLoadsTheListPageAndItsBridgeOpensScreens() {
        JsonObject account = Session.login(server, "13915000001");
        // forgetTabs runs again after login and before MainActivity builds its tabs.
        Idle.forgetTabs();
        org.robolectric.android.controller.ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        // tab_linear_two brings up the product centre. Idling lets the fragment create its WebView
        // and load its page.
        main.findViewById(R.id.tab_linear_two).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ProductH5Fragment tab = MainTabsFragment.productFragment;
        // The WebView is added to web_layout in code as its first child, so it is looked up by
        // position.
        WebView web = (WebView) ((FrameLayout) tab.getView().findViewById(R.id.web_layout)).getChildAt(0);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(ApiUrls.appUrl + "produceList.html?brokerId=" + account.get("brokerId").getAsString()
                + "&token=" + SPUtils.getInstance().getString("token") + "&isShow=0", shadow.getLastLoadedUrl());

        // The JavaScript interface is registered as "mobile_obj". Calling it directly stands in
        // for the page's script.
        ProductH5Fragment.JsBridge bridge = (ProductH5Fragment.JsBridge) shadow.getJavascriptInterface("mobile_obj");
        bridge.goDetail("77");
        Intent detail = next(main);
        assertEquals(TeamPersonInfoActivity.class.getName(), target(detail));
        assertEquals("77", detail.getStringExtra("brokerId"));
        // While a token is set, goLogin starts a screen with the current page URL. With the token
        // emptied further down, it starts PwdLoginActivity instead.
        bridge.goLogin();
        assertEquals(shadow.getLastLoadedUrl(), next(main).getStringExtra("url"));
        bridge.openBrow("https://example.com/a");
        assertEquals("https://example.com/a", next(main).getDataString());
        // Share data passed in through initShare is carried on to NewWebViewActivity when the next
        // short-trial link is intercepted.
        bridge.initShare("{\"title\":\"Trial\",\"shareUrl\":\"https://example.com/s\"}");
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/short/trial/simple?id=1");
        Intent page = next(main);
        assertEquals(NewWebViewActivity.class.getName(), target(page));
        assertEquals("Trial", page.getStringExtra("title"));
        assertEquals("https://example.com/s", page.getStringExtra("shareUrl"));
        // With isEvaExpert "Y", the same kind of link starts EVAWebActivity instead.
        SPUtils.getInstance().put("isEvaExpert", "Y");
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/short/trial/simple?id=2");
        assertEquals(EVAWebActivity.class.getName(), target(next(main)));
        // With brokerType "1", a link on the jklife host starts JunKangWebViewActivity.
        SPUtils.getInstance().put("brokerType", "1");
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://jklife.example.com/p?id=3");
        assertEquals(JunKangWebViewActivity.class.getName(), target(next(main)));

        String token = SPUtils.getInstance().getString("token");
        SPUtils.getInstance().put("token", "");
        bridge.goLogin();
        assertEquals(PwdLoginActivity.class.getName(), target(next(main)));

        // Restores the token so the policy-check links below run logged in.
        SPUtils.getInstance().put("token", token);
        // a policy-check link opens its page a second later, and not once the user has left
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://m.baodan360.example.com/check?id=4");
        // Advancing the clock one second lets the delayed start run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("https://m.baodan360.example.com/check?id=4", next(main).getStringExtra("url"));
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://m.baodan360.example.com/check?id=5");
        Idle.untilAnswered(() -> true); // the tabs' own lists, which have nowhere to go once the screen is gone
        screen.pause().stop().destroy();
        // The screen is destroyed first, so after the second delay nothing may be started.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void moreProductsListsProductsByTypeAndOpensTheDetails() {
        Session.login(server, "13915000002");
        // insClass 1 and 3 differ on purpose: tab 0 must list both products and tab 1 only the
        // class-1 one.
        JsonObject adult = addProduct(server, "Adult plan 2", 1, 1);
        JsonObject child = addProduct(server, "Child plan 2", 3, 0);
        Idle.forgetTabs();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The home tab's "more products" link must start InsActivity.
        MainTabsFragment.homeFragment.getView().findViewById(R.id.tv_more_product).performClick();
        Intent more = next(main);
        assertEquals(InsActivity.class.getName(), target(more));

        InsActivity screen = Robolectric.buildActivity(InsActivity.class, more).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // Tabs 0 and 1 of the pager are read through FragmentPagerAdapter.getItem. getItems stays
        // null until each list has loaded.
        InsListFragment all = (InsListFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        InsListFragment adults = (InsListFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        Idle.until(() -> all.getItems() != null && adults.getItems() != null);
        assertTrue(names(all).contains("Adult plan 2") && names(all).contains("Child plan 2"));
        assertTrue(names(adults).contains("Adult plan 2") && !names(adults).contains("Child plan 2"));

        RecyclerView list = all.getView().findViewById(R.id.iRecyclerView);
        int sticky = 0;
        // Exactly one StickyDecoration must be on the list, the one that draws the section
        // headers.
        for (int i = 0; i < list.getItemDecorationCount(); i++) if (list.getItemDecorationAt(i) instanceof com.gavin.com.library.StickyDecoration) sticky++;
        assertEquals(1, sticky); // the section headers
        int index = names(all).indexOf("Adult plan 2");
        // Adapter positions run one ahead of getItems, so item index maps to position index + 1.
        list.scrollToPosition(index + 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(index + 1).itemView.performClick();
        Intent detail = next(screen);
        assertEquals(InsuranceDetailsActivity.class.getName(), target(detail));
        // The detail screen gets an InsuranceEntity extra whose id matches the adult product.
        assertEquals(adult.get("id").getAsInt(), ((InsuranceEntity) detail.getSerializableExtra("entity")).getId());
        assertTrue(child.get("id").getAsInt() > 0);

        RecyclerView adultRows = adults.getView().findViewById(R.id.iRecyclerView);
        // The list is laid out at 1000 × 60 pixels and then scrolled far past its end, which must
        // produce the 没有更多了 toast.
        int exactly = android.view.View.MeasureSpec.EXACTLY;
        adultRows.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, exactly), android.view.View.MeasureSpec.makeMeasureSpec(60, exactly));
        adultRows.layout(0, 0, 1000, 60);
        adultRows.scrollBy(0, 100000);
        assertEquals("没有更多了", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    private static java.util.List<String> names(InsListFragment list) {
        // Names in the order of getItems, so indexOf gives the item index used above.
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getItems().size(); i++) out.add(list.getItems().get(i).getInsName());
        return out;
    }

    @Test
    public void detailsLoadTheProductAndMakeAProposalOrAComparison() {
        JsonObject account = Session.login(server, "13915000003");
        JsonObject product = addProduct(server, "Proposal plan 3", 1, 1);
        // Only id and isPlan are set on the entity. The screen loads the rest of the product
        // itself.
        InsuranceEntity picked = new InsuranceEntity();
        picked.setId(product.get("id").getAsInt());
        picked.setIsPlan(1);
        Intent open = new Intent().putExtra("entity", picked);
        InsuranceDetailsActivity screen = Robolectric.buildActivity(InsuranceDetailsActivity.class, open).setup().get();
        WebView web = screen.findViewById(R.id.webView);
        String brokerId = account.get("brokerId").getAsString();
        // The detail page loads with isShow=1, while the product-centre tab used isShow=0.
        assertEquals(ApiUrls.appUrl + "repertoire.html?id=" + product.get("id").getAsString() + "&brokerId=" + brokerId
                + "&token=" + SPUtils.getInstance().getString("token") + "&isShow=1", shadowOf(web).getLastLoadedUrl());

        TextView createPlan = screen.findViewById(R.id.createPlan);
        // The click sits inside the check because the proposal intent only carries the title once
        // the product has loaded. Earlier clicks may start nothing or lack it.
        Idle.until(() -> {
            createPlan.performClick();
            Intent plan = next(screen);
            return plan != null && "Proposal plan 3".equals(plan.getStringExtra("title"))
                    && plan.getStringExtra("url").equals(ApiUrls.appUrl + "editprospectus.html?insCode=C-Proposal plan 3&brokerId="
                    + brokerId + "&token=" + SPUtils.getInstance().getString("token"));
        });

        // A link on the app's own host must load in the same WebView instead of starting a screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, ApiUrls.appUrl + "result.html?id=3");
        assertEquals(ApiUrls.appUrl + "result.html?id=3", shadowOf(web).getLastLoadedUrl());
        ((InsuranceDetailsActivity.JsBridge) shadowOf(web).getJavascriptInterface("mobile_obj")).goContrast();
        Intent compare = next(screen);
        assertEquals(InsuranceComparedActivity.class.getName(), target(compare));
        assertEquals("Proposal plan 3", ((InsuranceEntity) compare.getSerializableExtra("entity")).getInsName());

        // With the token emptied, asking for a proposal must start LoginActivity.
        SPUtils.getInstance().put("token", "");
        createPlan.performClick();
        assertEquals(LoginActivity.class.getName(), target(next(screen)));
    }

    @Test
    public void detailsTakeThePagesShareDataEarlyAndShareTheProductPageAfterAProposal() {
        JsonObject account = Session.login(server, "13915000004");
        JsonObject product = addProduct(server, "Share plan 4", 1, 1);
        InsuranceEntity picked = new InsuranceEntity();
        picked.setId(product.get("id").getAsInt());
        picked.setIsPlan(1);
        InsuranceDetailsActivity screen = Robolectric.buildActivity(InsuranceDetailsActivity.class, new Intent().putExtra("entity", picked)).setup().get();
        WebView web = screen.findViewById(R.id.webView);
        ((InsuranceDetailsActivity.JsBridge) shadowOf(web).getJavascriptInterface("mobile_obj")).initShare("{\"title\":\"Share plan 4\",\"shareUrl\":\"https://example.com/s\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // Waits until a proposal can be made, as in the previous test, before sharing.
        Idle.until(() -> {
            screen.findViewById(R.id.createPlan).performClick();
            Intent plan = next(screen);
            return plan != null && "Share plan 4".equals(plan.getStringExtra("title"));
        });
        screen.findViewById(R.id.iv_right).performClick();
        // The count taken before the click is the index of the share this click adds to
        // UMShareAPI.shares.
        int before = UMShareAPI.shares.size();
        popup().findViewById(R.id.friend).performClick();
        String shared = ((UMWeb) UMShareAPI.shares.get(before).getMedia()).toUrl();
        assertTrue(shared, shared.startsWith(ApiUrls.appUrl + "repertoire.html?id=" + product.get("id").getAsString() + "&brokerId=" + account.get("brokerId").getAsString()));
        // The shared link points at the product page for this broker and must not carry the token.
        assertTrue(shared, !shared.contains("token="));
    }

    /** The row of the list whose title is text, clicked on its view id. */
    private static void clickRow(RecyclerView list, String text, int id) {
        // Like the scan in PlanTest, each position is scrolled to and idled so its holder is
        // bound. Only the view with the given id is clicked, not the row itself.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            TextView title = h == null ? null : h.itemView.findViewById(R.id.title);
            if (title != null && text.equals(title.getText().toString())) {
                h.itemView.findViewById(id).performClick();
                return;
            }
        }
        // Reached when no bound row's title equals text.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void comparePicksASecondProductAndOpensTheReport() {
        Session.login(server, "13915000004");
        JsonObject first = addProduct(server, "Compare one 4", 1, 0);
        JsonObject second = addProduct(server, "Compare two 4", 2, 0);
        // Gson copies the stored product into the InsuranceEntity that the compare screen takes as
        // its extra.
        InsuranceEntity from = new com.google.gson.Gson().fromJson(first, InsuranceEntity.class);
        InsuranceComparedActivity compare = Robolectric.buildActivity(InsuranceComparedActivity.class,
                new Intent().putExtra("entity", from)).setup().get();
        assertEquals("Compare one 4", ((TextView) compare.findViewById(R.id.title)).getText().toString());
        compare.findViewById(R.id.addCompareInsurance).performClick();
        Intent pick = next(compare);
        // The picker is told which product is already chosen through the "checkedID" extra.
        assertEquals(first.get("id").getAsString(), pick.getStringExtra("checkedID"));

        AddInsuranceComparedActivity picker = Robolectric.buildActivity(AddInsuranceComparedActivity.class, pick).setup().get();
        cn.com.renbeto.yijiabao.fragment.AddInsuranceListFragment list =
                (cn.com.renbeto.yijiabao.fragment.AddInsuranceListFragment) picker.getSupportFragmentManager().getFragments().get(0);
        Idle.until(() -> list.getDataList() != null);
        RecyclerView rows = list.getView().findViewById(R.id.iRecyclerView);
        // With only the first product picked, confirming must give the 请选择两款产品 toast. Picking the
        // second through rl_main then lets the picker finish.
        clickRow(rows, "Compare one 4", R.id.title);
        picker.findViewById(R.id.tv_right).performClick();
        assertEquals("请选择两款产品", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        clickRow(rows, "Compare two 4", R.id.rl_main);
        picker.findViewById(R.id.tv_right).performClick();
        assertTrue(picker.isFinishing());
        // The picker's result is handed to the compare screen by hand, since the two activities
        // were built apart.
        shadowOf(compare).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("Compare two 4", ((TextView) compare.findViewById(R.id.titleTwo)).getText().toString());

        compare.findViewById(R.id.button).performClick();
        Intent info = next(compare);
        InsuranceComparedInfoActivity report = Robolectric.buildActivity(InsuranceComparedInfoActivity.class, info).setup().get();
        report.findViewById(R.id.button).performClick();
        // The report page names the first product as id and the picked one as nextid.
        assertEquals(ApiUrls.baseUrl + "typeVs.html?id=" + first.get("id").getAsString() + "&nextid=" + second.get("id").getAsString()
                + "&platCode=Android", next(report).getStringExtra("url"));
    }
}
