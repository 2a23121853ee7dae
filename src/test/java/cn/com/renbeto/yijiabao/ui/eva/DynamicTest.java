/*
 * Exercises the dynamics area: the feed's tabs and forwarding, WeChat material, a dynamic's detail
 * with comments and likes, and posting a new dynamic. The static helpers write store rows in the
 * shape the server saves them, and list, texts and shown read a tab's RecyclerView and its adapter
 * data through a getter the caller supplies, because each tab uses a different item class. Tests
 * fill the shared ApiServer store, click through the screens, wait with Idle, and check both the
 * shown text and the store rows after each action.
 */
package cn.com.renbeto.yijiabao.ui.eva;

import static cn.com.renbeto.yijiabao.Screens.rowView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.Screens;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.adapter.ViewPagerAdapter;
import cn.com.renbeto.yijiabao.ui.FriendsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Dynamics: the feed's tabs and WeChat material, a dynamic's detail, posting one. */
@RunWith(RobolectricTestRunner.class)
public class DynamicTest {

    /** A dynamic by the broker, as api/dynamic/add saves it; returns its id. */
    static String dynamic(ApiServer server, JsonObject broker, String text) {
        // Stored with businessType "1", no images and the current time as createDate.
        JsonObject d = new JsonObject();
        d.addProperty("content", text);
        d.addProperty("businessType", "1");
        d.add("images", new JsonArray());
        d.addProperty("brokerId", broker.get("brokerId").getAsString());
        d.addProperty("createDate", ApiServer.now());
        return server.store.add("dynamic", "dynamicId", d).get("dynamicId").getAsString();
    }

    /**
     * Adds one dynamicPraise row for the broker on each call, without checking for an earlier one.
     */
    static void praise(ApiServer server, JsonObject broker, String dynamicId) {
        JsonObject p = new JsonObject();
        p.addProperty("dynamicId", dynamicId);
        p.addProperty("brokerId", broker.get("brokerId").getAsString());
        p.addProperty("date", ApiServer.now());
        server.store.add("dynamicPraise", "praiseId", p);
    }

    static RecyclerView list(Fragment f) {
        // getView is null until the fragment has built its view, so callers wait for it first.
        return f.getView().findViewById(R.id.recycler);
    }

    /** The texts of the list's items (the getter named). */
    static List<String> texts(RecyclerView list, java.util.function.Function<Object, String> text) {
        // Each data item goes through the given function, so it must cast to the tab's own item
        // class; i -> "" is used to count items without reading them.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream().map(text).collect(Collectors.toList());
    }

    /** Pages to tab i of the feed and returns its items' texts once it has some. */
    static List<String> shown(ViewPager pager, int tab, java.util.function.Function<Object, String> text) {
        // The fragment comes from the pager's adapter by index; paging without animation lets its
        // view be created, and the wait continues while the tab's list is still empty.
        Fragment page = ((ViewPagerAdapter) pager.getAdapter()).getItem(tab);
        pager.setCurrentItem(tab, false);
        Idle.until(() -> page.getView() != null && list(page).getAdapter() != null && !texts(list(page), i -> "").isEmpty());
        return texts(list(page), text);
    }

    /** Gives the broker a head picture (the detail screen loads it). */
    static void headPicture(ApiServer server, JsonObject broker) {
        JsonObject head = new JsonObject();
        head.addProperty("headImg", server.baseUrl() + "head.png");
        server.store.update("broker", broker.get("brokerId").getAsString(), head);
    }

    @Test
    public void theFeedShowsHotMineAndFansDynamicsAndOpensOne() throws Exception {
        ApiServer server = ApiServer.shared();
        // The fan logs in first and me second, so the screens below run as me.
        JsonObject fan = Session.login(server, "13918000004");
        JsonObject me = Session.login(server, "13918000003");
        String mine = dynamic(server, me, "我的第一条动态");
        String theirs = dynamic(server, fan, "粉丝的动态");
        praise(server, fan, mine);

        DynamicActivity feed = Robolectric.buildActivity(DynamicActivity.class).setup().get();
        ViewPager pager = feed.findViewById(R.id.viewpager);
        ViewPagerAdapter pages = (ViewPagerAdapter) pager.getAdapter();
        // The hot tab lists both brokers' dynamics; its items are DynamicListBean items read by
        // getTitle.
        List<String> hot = shown(pager, 0, i -> ((cn.com.renbeto.yijiabao.ui.eva.bean.DynamicListBean.DynamicItem) i).getTitle());
        assertTrue(hot.contains("我的第一条动态") && hot.contains("粉丝的动态"));
        // Forwarding: the share's content comes from the server, then the WeChat-moments share goes to Umeng.
        Fragment hotTab = ((ViewPagerAdapter) pager.getAdapter()).getItem(0);
        // UMShareAPI.shares keeps shares from earlier tests, so the count before the tap is kept
        // to tell when a new one is added.
        int sharesBefore = com.umeng.socialize.UMShareAPI.shares.size();
        rowView(list(hotTab), hot.indexOf("粉丝的动态")).findViewById(R.id.transmit).performClick();
        Idle.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // The forward button fetches the share's content and then shows a popup; its circle entry
        // shares to WeChat moments.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.circle).performClick();
        Idle.until(() -> com.umeng.socialize.UMShareAPI.shares.size() > sharesBefore);
        com.umeng.socialize.ShareAction moments = com.umeng.socialize.UMShareAPI.shares.get(com.umeng.socialize.UMShareAPI.shares.size() - 1);
        assertEquals(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE, moments.getPlatform());
        // The shared web page is the dynamic's share url ending in its id.
        assertTrue(((com.umeng.socialize.media.UMWeb) moments.getMedia()).toUrl().endsWith("share/dynamic?id=" + theirs));
        // Tab 1 lists only my dynamic and tab 2 only the fan's; each tab reads a different item
        // class.
        assertEquals(List.of("我的第一条动态"), shown(pager, 1, i -> ((cn.com.renbeto.yijiabao.ui.eva.bean.DynamicListResponse.DynamicData.DynamicItem) i).getContent()));
        assertEquals(List.of("粉丝的动态"), shown(pager, 2, i -> ((cn.com.renbeto.yijiabao.ui.eva.bean.DynamicBeans.DynamicItem) i).getContent()));
        rowView(list(pages.getItem(2)), 0).performClick();
        Intent detail = shadowOf(feed).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping a row in the fans tab opens the detail with that dynamic's id.
        assertEquals(theirs, detail.getStringExtra("dynamicId"));

        // The older hot list (no screen hosts it) shows the same dynamics and opens one.
        Idle.forgetTabs();
        cn.com.renbeto.yijiabao.ui.MainActivity main = Robolectric.buildActivity(cn.com.renbeto.yijiabao.ui.MainActivity.class).setup().get();
        HotDynamicFragment older = new HotDynamicFragment();
        // commitNow adds the fragment at once, so its view exists before the list is read.
        main.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, older).commitNow();
        Idle.until(() -> !texts(list(older), i -> "").isEmpty());
        List<String> all = texts(list(older), i -> ((cn.com.renbeto.yijiabao.ui.eva.bean.DynamicListBean.DynamicItem) i).getTitle());
        rowView(list(older), all.indexOf("粉丝的动态")).performClick();
        assertEquals(theirs, shadowOf(main).getNextStartedActivity().getStringExtra("dynamicId"));
    }

    @Test
    public void wechatMaterialIsCopiedAndItsShareCounted() throws Exception {
        ApiServer server = ApiServer.shared();
        Session.login(server, "13918000005");
        JsonObject type = new JsonObject();
        type.addProperty("code", "c18");
        type.addProperty("name", "早安18");
        // A material category with code c18; its tab is found later by the name 早安18.
        server.store.add("weinfoCategory", "categoryId", type);
        JsonObject m = new JsonObject();
        m.addProperty("type", "c18");
        m.addProperty("userName", "素材君");
        m.addProperty("content", "早安，今天也要加油");
        m.addProperty("shareTimes", 0);
        m.add("contentImgs", new JsonArray());
        String id = server.store.add("wechatInformation", "id", m).get("id").getAsString();
        // The deep copy has its own contentImgs array, so the picture is added only to the second
        // material, which is stored as a separate row with a three-byte file.
        JsonObject pictured = m.deepCopy();
        pictured.getAsJsonArray("contentImgs").add(server.putFile("img/m18.png", new byte[]{1, 2, 3}));
        server.store.add("wechatInformation", "id", pictured);

        FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        ViewPager pager = friends.findViewById(R.id.screen_pager);
        Idle.until(() -> pager.getAdapter() != null);
        int tab = 0;
        while (!"早安18".equals(String.valueOf(pager.getAdapter().getPageTitle(tab)))) tab++;
        pager.setCurrentItem(tab, false);
        Fragment page = ((cn.com.renbeto.yijiabao.adapter.TabFragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        Idle.until(() -> page.getView() != null && list(page).getAdapter() != null && list(page).getAdapter().getItemCount() > 0);
        // Row 0 is the material without pictures; its share button copies the text, shows a toast
        // and counts one share in the store.
        rowView(list(page), 0).findViewById(R.id.iv_shared).performClick();
        assertEquals("文本已复制成功，可直接粘贴", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("早安，今天也要加油", clipboard.getText().toString());
        Idle.until(() -> server.store.get("wechatInformation", id).get("shareTimes").getAsInt() == 1);
        // Material without pictures is only copied: no WeChat share is started.
        assertNull(shadowOf(friends).getNextStartedActivity());

        // with a picture: the downloaded picture goes to WeChat through the app's file provider
        assertEquals(2, list(page).getAdapter().getItemCount());
        Screens.row(list(page), 1).findViewById(R.id.iv_shared).performClick();
        Intent[] chooser = new Intent[1];
        // The share arrives as a chooser intent whose EXTRA_INTENT holds the real share, so the
        // wait keeps taking started intents until one appears.
        Idle.until(() -> (chooser[0] = shadowOf(friends).getNextStartedActivity()) != null);
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        android.net.Uri picture = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", picture.getScheme());
        // The picture is a content URI whose stream holds the three bytes stored on the server.
        assertEquals(3, RuntimeEnvironment.getApplication().getContentResolver().openInputStream(picture).available());
    }

    @Test
    public void aDynamicIsCommentedLikedUnlikedAndDeleted() throws Exception {
        ApiServer server = ApiServer.shared();
        JsonObject me = Session.login(server, "13918000006");
        String id = dynamic(server, me, "今天签了一单");
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class).putExtra("dynamicId", id)).setup().get();
        RecyclerView comments = detail.findViewById(R.id.rv_adn);
        // Row 0 of the comment list is the dynamic's header; it is kept to read the comment and
        // like counts.
        Idle.until(() -> "今天签了一单".equals(((TextView) rowView(comments, 0).findViewById(R.id.tv_contentidwe)).getText().toString()));
        View header = rowView(comments, 0);

        detail.findViewById(R.id.tv_sendadc).performClick();
        // An empty comment is refused with a toast and nothing is sent.
        assertEquals("请输入评论的内容", ShadowToast.getTextOfLatestToast());
        Idle.until(() -> true);
        ((EditText) detail.findViewById(R.id.et_sayadc)).setText("恭喜");
        detail.findViewById(R.id.tv_sendadc).performClick();
        // The header's comment count turns to "(1)" once the server accepts the comment.
        Idle.until(() -> "(1)".equals(((TextView) header.findViewById(R.id.tv_cnumidwe)).getText().toString()));
        JsonObject comment = server.store.list("dynamicComment", c -> c.get("dynamicId").getAsString().equals(id)).get(0);
        assertEquals("恭喜", comment.get("content").getAsString());
        // the comment shows its text, and a reply to it goes out as a reply and shows as one
        Idle.until(() -> "恭喜".equals(((TextView) rowView(comments, 1).findViewById(R.id.tv_evaluateado)).getText().toString()));
        // The reply button on the comment makes the next send a reply, stored with type "2" and
        // replyUserName set to the comment's nickname.
        rowView(comments, 1).findViewById(R.id.tv_replayado).performClick();
        ((EditText) detail.findViewById(R.id.et_sayadc)).setText("谢谢");
        detail.findViewById(R.id.tv_sendadc).performClick();
        Idle.until(() -> "(2)".equals(((TextView) header.findViewById(R.id.tv_cnumidwe)).getText().toString()));
        JsonObject reply = server.store.list("dynamicComment", c -> "谢谢".equals(c.get("content").getAsString())).get(0);
        assertEquals("2", reply.get("type").getAsString());
        assertEquals(comment.get("nickname"), reply.get("replyUserName"));
        // A reply shows as 回复, a name, a colon and its text.
        Idle.until(() -> ((TextView) rowView(comments, 1).findViewById(R.id.tv_evaluateado)).getText().toString().matches("回复.*:谢谢"));

        // The like count shows as the number followed by the zaninfo string, so "1" + zan means
        // one like.
        String zan = detail.getString(R.string.zaninfo);
        TextView likes = header.findViewById(R.id.tv_znumidwe);
        detail.findViewById(R.id.ll_praiseadc).performClick();
        Idle.until(() -> ("1" + zan).equals(likes.getText().toString()));
        assertEquals(1, server.store.list("dynamicPraise", p -> p.get("dynamicId").getAsString().equals(id)).size());
        // Pressing like again removes the broker's praise row and a third press adds it back, so
        // each press toggles.
        detail.findViewById(R.id.ll_praiseadc).performClick();
        Idle.until(() -> ("0" + zan).equals(likes.getText().toString()));
        assertEquals(0, server.store.list("dynamicPraise", p -> p.get("dynamicId").getAsString().equals(id)).size());
        detail.findViewById(R.id.ll_praiseadc).performClick();
        Idle.until(() -> ("1" + zan).equals(likes.getText().toString()));
        assertEquals(1, server.store.list("dynamicPraise", p -> p.get("dynamicId").getAsString().equals(id)).size());
        // a detail that comes without its count counts as none
        Session.answering(server, "api/dynamic/detail", details -> r -> {
            JsonObject answer = details.handle(r);
            answer.getAsJsonObject("data").remove("praiseNum");
            return answer;
        }, () -> {
            DynamicDetailActivity uncounted = Robolectric.buildActivity(DynamicDetailActivity.class,
                    new Intent().putExtra("dynamicId", dynamic(server, me, "没有计数"))).setup().get();
            Idle.untilAnswered(() -> zan.equals(((TextView) rowView(uncounted.findViewById(R.id.rv_adn), 0).findViewById(R.id.tv_znumidwe)).getText().toString()));
            uncounted.findViewById(R.id.ll_praiseadc).performClick();
            Idle.until(() -> ("1" + zan).equals(((TextView) rowView(uncounted.findViewById(R.id.rv_adn), 0).findViewById(R.id.tv_znumidwe)).getText().toString()));
        });

        header.findViewById(R.id.ll_delidwe).performClick();
        Idle.until(detail::isFinishing);
        // Deleting finishes the screen and removes the dynamic from the store.
        assertNull(server.store.get("dynamic", id));
        // once it is gone, a delete and a comment are refused with the server's message
        header.findViewById(R.id.ll_delidwe).performClick();
        Idle.until(() -> "动态不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The toast is cleared so the next wait sees the comment's refusal and not the delete's.
        ShadowToast.reset();
        ((EditText) detail.findViewById(R.id.et_sayadc)).setText("还在吗");
        detail.findViewById(R.id.tv_sendadc).performClick();
        Idle.until(() -> "动态不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void commentsLoadPageByPageAndAnEmptyRefreshStopsItsSpinner() throws Exception {
        ApiServer server = ApiServer.shared();
        JsonObject me = Session.login(server, "13918000026");
        String id = dynamic(server, me, "二十条评论");
        // Twenty comments of type "1", each with a head picture url from the server.
        for (int i = 0; i < 20; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("dynamicId", id);
            c.addProperty("content", "评论" + i);
            c.addProperty("type", "1");
            c.addProperty("photo", server.head(""));
            server.store.add("dynamicComment", "id", c);
        }
        DynamicDetailActivity activity = Robolectric.buildActivity(DynamicDetailActivity.class,
                new Intent().putExtra("dynamicId", id)).setup().get();
        RecyclerView comments = activity.findViewById(R.id.rv_adn);
        BaseQuickAdapter<java.util.Map<String, String>, ?> rows = (BaseQuickAdapter<java.util.Map<String, String>, ?>) comments.getAdapter();
        // The first page holds ten comments.
        Idle.until(() -> rows.getData().size() == 10);
        Screens.row(comments, 10); // the last row asks for page 2, and then for page 3, which is empty
        Idle.until(() -> rows.getData().size() == 20);
        Screens.row(comments, 20);
        Idle.untilAnswered(() -> true);
        // Comments come newest first: row 1, just below the header, is the last one stored and row
        // 20 the first.
        assertEquals("评论19", Screens.text(Screens.row(comments, 1), R.id.tv_evaluateado));
        assertEquals("评论0", Screens.text(Screens.row(comments, 20), R.id.tv_evaluateado));
        // a comment sent after the later pages lists the first page again, the new comment on top
        ((EditText) activity.findViewById(R.id.et_sayadc)).setText("新评论");
        activity.findViewById(R.id.tv_sendadc).performClick();
        // After sending, only the first page of ten is listed again, with the new comment at the
        // top.
        Idle.until(() -> rows.getData().size() == 10 && "新评论".equals(rows.getData().get(0).get(DynamicDetailActivity.KEY_EVALUATE)));

        DynamicDetailActivity none = Robolectric.buildActivity(DynamicDetailActivity.class,
                new Intent().putExtra("dynamicId", dynamic(server, me, "没有评论"))).setup().get();
        Idle.untilAnswered(() -> true);
        SwipeRefreshLayout swipe = none.findViewById(R.id.srl_adc);
        // A refresh with no comments still stops the spinner.
        Screens.pullToRefresh(swipe);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void aPostedDynamicWithItsPictureAndTypeShowsInMyDynamics() throws Exception {
        ApiServer server = ApiServer.shared();
        JsonObject me = Session.login(server, "13918000007");
        JsonObject type = new JsonObject();
        type.addProperty("type", "car");
        type.addProperty("name", "车险");
        // One business type, car, offered in the type picker under the name 车险.
        server.store.add("businessCode", "codeId", type);

        ActivityController<SendDynamicActivity> controller = Robolectric.buildActivity(SendDynamicActivity.class).setup();
        SendDynamicActivity send = controller.get();
        LinearLayout fields = send.findViewById(R.id.screen_fields);
        send.findViewById(R.id.screen_submit).performClick();
        // Submitting without text is refused with this toast.
        assertEquals("请输入动态内容", ShadowToast.getTextOfLatestToast());

        ((EditText) fields.getChildAt(0)).setText("分享一个理赔案例");
        // Field 0 is the text box and field 1 opens the business-type picker.
        fields.getChildAt(1).performClick();
        Intent pick = shadowOf(send).getNextStartedActivity();
        assertEquals(SlideFromBottomActivity.class.getName(), pick.getComponent().getClassName());
        SlideFromBottomActivity types = Robolectric.buildActivity(SlideFromBottomActivity.class, pick).setup().get();
        RecyclerView typeList = types.findViewById(R.id.recycler);
        Idle.until(() -> typeList.getAdapter().getItemCount() > 0);
        List<String> names = texts(typeList, i -> ((cn.com.renbeto.yijiabao.ui.eva.bean.BusinessTypeResponse.BusinessType) i).getName());
        rowView(typeList, names.indexOf("车险")).performClick();
        assertTrue(types.isFinishing());
        // pause().resume() runs the send screen's resume step, after which field 1 shows the
        // chosen type.
        controller.pause().resume();
        assertEquals("业务类型：车险", ((TextView) fields.getChildAt(1)).getText().toString());

        // The last child of the fields is the picture grid, whose first cell opens the gallery.
        RecyclerView grid = (RecyclerView) fields.getChildAt(fields.getChildCount() - 1);
        rowView(grid, 0).performClick();
        Intent gallery = shadowOf(send).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picture = File.createTempFile("dynamic", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // The picked file is handed back as a gallery result and the grid grows to two items.
        shadowOf(send).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(2, grid.getAdapter().getItemCount());

        // Submit is pressed only after a qnToken has been saved in SPUtils.
        Idle.until(() -> !com.blankj.utilcode.util.SPUtils.getInstance().getString("qnToken").isEmpty());
        send.findViewById(R.id.screen_submit).performClick();
        Idle.until(send::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = server.store.find("dynamic", "content", "分享一个理赔案例");
        assertEquals(me.get("brokerId").getAsString(), saved.get("brokerId").getAsString());
        assertEquals("car", saved.get("businessType").getAsString());
        // The saved dynamic has this broker, the car type and one uploaded image.
        assertEquals(1, saved.getAsJsonArray("images").size());

        MyDynamicActivity mine = Robolectric.buildActivity(MyDynamicActivity.class).setup().get();
        RecyclerView own = mine.findViewById(R.id.recycler);
        Idle.until(() -> own.getAdapter() != null && own.getAdapter().getItemCount() > 0);
        // My dynamics list only the dynamic just posted.
        assertEquals(List.of("分享一个理赔案例"), texts(own, i -> ((cn.com.renbeto.yijiabao.ui.eva.bean.DynamicListResponse.DynamicData.DynamicItem) i).getContent()));
    }
}
