/*
 * Robolectric tests of the headlines screens, run against the shared test API server. Each test
 * stores its own category and articles under ids taken from System.nanoTime, so records left on
 * the shared server by other runs stay out of the tab being checked. The tests cover lists by
 * category and search, recreation, a list with no cover and refresh, an article made from a link
 * with its counted share, and shares through the JavaScript bridges of the detail and evaluation
 * pages. A final test covers the category picker after a failed load. The rows helpers return a
 * screen's recycler adapter, and the After hook drains the main looper between tests.
 */
package cn.com.renbeto.yijiabao.ui;

import static cn.com.renbeto.yijiabao.Screens.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Screens;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.entity.NewsEntity;
import cn.com.renbeto.yijiabao.entity.StorySearchEntity;
import cn.com.renbeto.yijiabao.fragment.StudyFragment;
import cn.com.renbeto.yijiabao.ui.eva.EvaFriendActivity;
import cn.com.renbeto.yijiabao.ui.web.EVAWebActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Headlines: by category, search, an article made from a link, and shares of articles and H5 pages. */
@RunWith(RobolectricTestRunner.class)
public class StudyTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.shared();
    }

    @After
    public void finishPendingWork() {
        // Drains queued main-thread work so it does not run into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Stores a system article in the given category with a cover on the test server, 3 browses and
     * 0 shares, and returns the stored record, whose id the tests read.
     */
    private JsonObject article(int typeId, String title, String brokerId) {
        JsonObject a = new JsonObject();
        a.addProperty("typeId", typeId);
        a.addProperty("title", title);
        a.addProperty("brokerId", brokerId);
        a.addProperty("isSystem", 1);
        a.addProperty("author", "编辑部");
        a.addProperty("imageUrl", server.baseUrl() + "cover.jpg");
        a.addProperty("browseNum", 3);
        a.addProperty("shareNum", 0);
        return server.store.add("article", "id", a);
    }

    private static BaseQuickAdapter rows(View screen) {
        // Cast to BaseQuickAdapter so that tests can read getData as well as the item count.
        return (BaseQuickAdapter) ((RecyclerView) screen.findViewById(R.id.recycler)).getAdapter();
    }

    private static BaseQuickAdapter rows(Activity screen) {
        // Activities search from their decor view, so both helpers look up the same recycler id.
        return rows(screen.getWindow().getDecorView());
    }

    @Test
    public void headlinesAreListedByCategoryAndFoundBySearch() {
        JsonObject me = Session.login(server, "13916000011");
        // A category id that changes between runs: a nanoTime ending in 123456 gives 124456.
        int typeId = (int) (System.nanoTime() % 1000000) + 1000;
        JsonObject type = new JsonObject();
        type.addProperty("typeId", typeId);
        type.addProperty("name", "理财" + typeId);
        server.store.add("headlineType", "id", type);
        // Two articles go into the category and a third into typeId + 1, so the tab lists 2, while
        // a search for the title prefix matches this one and the third.
        JsonObject pension = article(typeId, "养老规划" + typeId, "");
        article(typeId, "重疾险指南" + typeId, "");
        article(typeId + 1, "养老规划" + typeId + "续", "");

        org.robolectric.android.controller.ActivityController<StudyActivity> screen = Robolectric.buildActivity(StudyActivity.class).setup();
        StudyActivity study = screen.get();
        ViewPager pager = study.findViewById(R.id.viewpager);
        Idle.until(() -> pager.getAdapter() != null);
        // Scans page titles until the test's category appears; the loop relies on that category
        // being present.
        int tab = 0;
        while (!("理财" + typeId).equals(pager.getAdapter().getPageTitle(tab))) tab++;
        pager.setCurrentItem(tab, false);
        StudyFragment page = (StudyFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        Idle.until(() -> page.getView() != null && rows(page.getView()).getData().size() == 2);
        assertEquals("养老规划" + typeId, ((NewsEntity.ResultBean) rows(page.getView()).getItem(0)).getTitle());
        RecyclerView list = page.getView().findViewById(R.id.recycler);
        // The recycler is measured and laid out at 320 by 480; without a layout,
        // findViewHolderForAdapterPosition has no holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 480);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(study).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), open.getComponent().getClassName());
        // The edit link carries the signed-in broker's id and the article's id.
        assertTrue(open.getStringExtra("url").endsWith("editArticle.html?brokerId=" + me.get("brokerId").getAsString() + "&articleId=" + pension.get("id").getAsString()));
        assertEquals("编辑文章", open.getStringExtra("title"));
        H5Activity editor = Robolectric.buildActivity(H5Activity.class, open).setup().get();
        // The H5 screen's WebView is the first child of web_layout.
        WebView editorPage = (WebView) ((ViewGroup) editor.findViewById(R.id.web_layout)).getChildAt(0);
        assertEquals(open.getStringExtra("url"), shadowOf(editorPage).getLastLoadedUrl());

        study.findViewById(R.id.iv_edit).performClick();
        assertEquals(StorySearchActivity.class.getName(), shadowOf(study).getNextStartedActivity().getComponent().getClassName());
        StorySearchActivity search = Robolectric.buildActivity(StorySearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_content)).setText("无此词" + typeId);
        search.findViewById(R.id.tv_search).performClick();
        // With no match, the adapter reports one item but holds no data; that single item is the
        // adapter's empty view.
        Idle.until(() -> rows(search).getItemCount() == 1);
        assertEquals(0, rows(search).getData().size());
        ((EditText) search.findViewById(R.id.et_content)).setText("养老规划" + typeId);
        search.findViewById(R.id.tv_search).performClick();
        // Both titles that start with the search term match, including the one in the other
        // category.
        Idle.until(() -> rows(search).getData().size() == 2);
        assertEquals("养老规划" + typeId, ((StorySearchEntity.ResultBean) rows(search).getItem(0)).getTitle());

        // re-created by the system (rotation), the category's tab lists its own articles again
        Idle.untilAnswered(() -> true);
        // The restored pager fragment is looked up under FragmentPagerAdapter's tag,
        // "android:switcher:<pager id>:<position>".
        StudyActivity again = screen.recreate().get();
        String tag = "android:switcher:" + R.id.viewpager + ":" + pager.getCurrentItem();
        Idle.until(() -> {
            androidx.fragment.app.Fragment shown = again.getSupportFragmentManager().findFragmentByTag(tag);
            return shown != null && shown.getView() != null && rows(shown.getView()).getData().size() == 2;
        });
    }

    @Test
    public void aHeadlineWithoutACoverIsListed() {
        Session.login(server, "13916000014");
        int typeId = (int) (System.nanoTime() % 1000000) + 1000;
        JsonObject type = new JsonObject();
        type.addProperty("typeId", typeId);
        type.addProperty("name", "无封面" + typeId);
        server.store.add("headlineType", "id", type);
        JsonObject noCover = new JsonObject();
        noCover.addProperty("imageUrl", "");
        String noCoverId = article(typeId, "无封面文章" + typeId, "").get("id").getAsString();
        // The article is stored first and then updated, so its cover URL becomes empty.
        server.store.update("article", noCoverId, noCover);

        StudyActivity study = Robolectric.buildActivity(StudyActivity.class).setup().get();
        ViewPager pager = study.findViewById(R.id.viewpager);
        Idle.until(() -> pager.getAdapter() != null);
        int tab = 0;
        while (!("无封面" + typeId).equals(pager.getAdapter().getPageTitle(tab))) tab++;
        pager.setCurrentItem(tab, false);
        StudyFragment page = (StudyFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        Idle.until(() -> page.getView() != null && rows(page.getView()).getData().size() == 1);
        RecyclerView list = page.getView().findViewById(R.id.recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 480);
        assertEquals("无封面文章" + typeId, ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_desc)).getText().toString());

        // withdrawn, a refresh empties the list and stops its spinner
        server.store.delete("article", noCoverId);
        SwipeRefreshLayout swipe = page.getView().findViewById(R.id.swipeLayout);
        // pullToRefresh runs a refresh; the deleted article leaves the list empty, and the spinner
        // must stop.
        Screens.pullToRefresh(swipe);
        assertEquals(0, rows(page.getView()).getData().size());
        assertFalse(swipe.isRefreshing());
        // a refresh that the server refuses (the session is gone) stops its spinner too
        String token = SPUtils.getInstance().getString("token");
        // An invalid token makes the server refuse the refresh; the real token is restored
        // straight afterwards so later calls still work.
        SPUtils.getInstance().put("token", "expired");
        Screens.pullToRefresh(swipe);
        SPUtils.getInstance().put("token", token);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void anArticleMadeFromALinkIsListedAsMineAndItsShareIsCounted() {
        JsonObject me = Session.login(server, "13916000012");
        String brokerId = me.get("brokerId").getAsString();
        CreateArticleActivity create = Robolectric.buildActivity(CreateArticleActivity.class).setup().get();
        // The two guide rows open fixed H5 pages; the test idles between the clicks so each one is
        // taken.
        create.findViewById(R.id.rl_find).performClick();
        assertEquals(ApiUrls.appUrl + "guideEst.html", shadowOf(create).getNextStartedActivity().getStringExtra("url"));
        shadowOf(Looper.getMainLooper()).idle();
        create.findViewById(R.id.tv_show).performClick();
        assertEquals(ApiUrls.appUrl + "guideLink.html", shadowOf(create).getNextStartedActivity().getStringExtra("url"));
        shadowOf(Looper.getMainLooper()).idle();
        TextView next = create.findViewById(R.id.tv_next);
        // With an empty link the screen shows a toast, and the button's label returns to its idle
        // text.
        next.performClick();
        Idle.until(() -> "请输入文章链接".equals(ShadowToast.getTextOfLatestToast()));
        Idle.until(() -> "生成".equals(next.getText().toString()));

        // A link made unique with nanoTime, so the created article can be found by its URL.
        String link = server.baseUrl() + "s/" + System.nanoTime();
        ((EditText) create.findViewById(R.id.et_url)).setText(link);
        next.performClick();
        Idle.until(create::isFinishing);
        JsonObject made = server.store.find("article", "url", link);
        assertEquals(brokerId, made.get("brokerId").getAsString());
        Intent editor = shadowOf(create).getNextStartedActivity();
        assertEquals(NewWebViewActivity.class.getName(), editor.getComponent().getClassName());
        // Creation starts the editor first and then the my-articles list.
        assertEquals(MyArticleActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
        // This link puts articleId before brokerId, the reverse order of the list's edit link.
        assertTrue(editor.getStringExtra("url").endsWith("editArticle.html?articleId=" + made.get("id").getAsString() + "&brokerId=" + brokerId));

        MyArticleActivity mine = Robolectric.buildActivity(MyArticleActivity.class).setup().get();
        Idle.until(() -> rows(mine).getData().size() == 1);
        assertEquals(link, ((NewsEntity.ResultBean) rows(mine).getItem(0)).getTitle());

        NewWebViewActivity page = Robolectric.buildActivity(NewWebViewActivity.class, editor).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertEquals(editor.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        NewWebViewActivity.JsBridge bridge = (NewWebViewActivity.JsBridge) shadowOf(web).getJavascriptInterface("mobile_obj");
        bridge.initShare("{\"title\":\"我的头条\",\"subtitle\":\"\",\"imageUrl\":\"\",\"shareUrl\":\"" + editor.getStringExtra("url")
                + "\",\"contentId\":\"" + made.get("id").getAsString() + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.iv_right).performClick();
        // Shares from earlier tests remain, so the new one is read at this index.
        int before = UMShareAPI.shares.size();
        popup().findViewById(R.id.friend).performClick();
        assertEquals(SHARE_MEDIA.WEIXIN, UMShareAPI.shares.get(before).getPlatform());
        // The share count rises from the 0 that the article started with to 1.
        Idle.until(() -> server.store.get("article", made.get("id").getAsString()).get("shareNum").getAsInt() == 1);
        Idle.until(() -> server.store.find("brokerLog", "brokerId", brokerId) != null);
        // The share also writes a broker log entry, whose action code must be 13.
        assertEquals("13", server.store.find("brokerLog", "brokerId", brokerId).get("action").getAsString());
    }

    @Test
    public void theHeadlineDetailPageAndTheEvaluationPageShareThroughTheirBridges() throws Exception {
        JsonObject broker = Session.login(server, "13916000013");
        // The customer's id is stored as birthdayID; the share below must record a blessing for
        // that customer.
        String cid = cn.com.renbeto.yijiabao.ui.customer.VisitRecordTest.customer(server, broker, "寿星", "13916000113").get("id").getAsString();
        com.blankj.utilcode.util.SPUtils.getInstance().put("birthdayID", cid);
        String url = "https://h5.example/article.html?id=7";
        cn.com.renbeto.yijiabao.ui.WebView detail = Robolectric.buildActivity(cn.com.renbeto.yijiabao.ui.WebView.class,
                new Intent().putExtra("url", url).putExtra("title", "头条")).setup().get();
        WebView web = detail.findViewById(R.id.wv);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The bridge's class is not cast here, so otherShare is called by reflection.
        Object bridge = shadowOf(web).getJavascriptInterface("mobile_obj");
        bridge.getClass().getMethod("otherShare", String.class).invoke(bridge,
                "{\"title\":\"生日快乐\",\"subtitle\":\"祝福\",\"imageUrl\":\"\",\"shareUrl\":\"" + url + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
        int before = UMShareAPI.shares.size();
        popup().findViewById(R.id.circle).performClick();
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, UMShareAPI.shares.get(before).getPlatform());
        // The share goes to WeChat moments and keeps the page's URL.
        assertEquals(url, ((UMWeb) UMShareAPI.shares.get(before).getMedia()).toUrl());
        Idle.until(() -> server.store.find("blessing", "cid", cid) != null);

        String plan = "https://h5.example/statistdetail.html?id=9";
        EVAWebActivity eva = Robolectric.buildActivity(EVAWebActivity.class, new Intent().putExtra("url", plan)).setup().get();
        WebView evaWeb = eva.findViewById(R.id.webView);
        EVAWebActivity.JsBridge evaBridge = (EVAWebActivity.JsBridge) shadowOf(evaWeb).getJavascriptInterface("mobile_obj");
        evaBridge.otherShare("{\"title\":\"计划书\",\"subtitle\":\"\",\"imageUrl\":\"\",\"shareUrl\":\"" + plan + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // The evaluation popup row opens the friend list and passes the plan's URL on.
        popup().findViewById(R.id.tv_eva).performClick();
        Intent friends = shadowOf(eva).getNextStartedActivity();
        assertEquals(EvaFriendActivity.class.getName(), friends.getComponent().getClassName());
        assertEquals(plan, friends.getStringExtra("url"));
    }

    @Test
    public void anOfficialAccountsCategoryRowFetchesTheCategoriesAgainAfterTheyFailedToLoad() {
        Session.login(server, "13916000014");
        int typeId = (int) (System.nanoTime() % 1000000) + 1000;
        JsonObject type = new JsonObject();
        type.addProperty("typeId", typeId);
        type.addProperty("name", "时评" + typeId);
        server.store.add("headlineType", "id", type);
        // An official account with an expired token, so the screen's first fetch of categories is
        // refused.
        com.blankj.utilcode.util.SPUtils.getInstance().put("isOfficial", "Y");
        String token = com.blankj.utilcode.util.SPUtils.getInstance().getString("token");
        com.blankj.utilcode.util.SPUtils.getInstance().put("token", "expired");
        CreateArticleActivity create = Robolectric.buildActivity(CreateArticleActivity.class).setup().get();
        Idle.until(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        com.blankj.utilcode.util.SPUtils.getInstance().put("token", token);
        // With the token restored, each poll clicks the category row again until the picker dialog
        // appears, so the click fetches the categories anew.
        Idle.until(() -> {
            create.findViewById(R.id.rl_type).performClick();
            return ShadowDialog.getLatestDialog() instanceof MaterialDialog;
        });
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView list = Screens.find(decor, ListView.class);
        View row = Screens.shown(decor, "时评" + typeId);
        // The row is found by its text and clicked at its list position; its name must then show
        // as the chosen category.
        list.performItemClick(row, list.getPositionForView(row), 0);
        assertEquals("时评" + typeId, ((TextView) create.findViewById(R.id.tv_type)).getText().toString());
    }
}
