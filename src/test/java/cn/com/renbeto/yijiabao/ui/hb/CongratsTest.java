/*
 * Exercises the congrats-report screens under Robolectric against the ApiServer from
 * ApiServer.shared(), whose store each test seeds and reads directly. Each test logs a broker in
 * through Session, builds the activities, and waits with Idle.until for the lists that load from
 * the server to fill. It then taps rows and buttons and checks the next started Intent, on-screen
 * text, toasts or the store itself. Accounts are looked up by phone number before being added, so
 * a store that already holds them still works. Share taps are checked through UMShareAPI.shares,
 * read at the size recorded just before the tap, so entries left by earlier shares do not matter.
 */
package cn.com.renbeto.yijiabao.ui.hb;

import static cn.com.renbeto.yijiabao.Screens.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.common.ApiUrls;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qiniu.android.storage.UploadManager;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Congrats reports: browse and like them, make one from a template, list my own. */
@RunWith(RobolectricTestRunner.class)
public class CongratsTest {
    /**
     * Set again before each test; every test reads and writes the store through it.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.shared();
    }

    @After
    public void finishPendingWork() {
        // Runs whatever the test's activities left queued on the main looper, so their callbacks
        // do not spill into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives the BaseQuickAdapter behind the screen's R.id.recycler; getData() on it shows what the
     * screen has loaded so far, and a different adapter type fails the cast.
     */
    private static BaseQuickAdapter rows(android.app.Activity screen) {
        return (BaseQuickAdapter) ((RecyclerView) screen.findViewById(R.id.recycler)).getAdapter();
    }

    /**
     * Returns the item view of one adapter position. The list is measured and laid out at an exact
     * 320 x 480 first, because a RecyclerView that was never laid out has no view holders. Without
     * that, findViewHolderForAdapterPosition would return null and reading itemView would throw.
     * The position must fall inside that area.
     */
    private static View row(android.app.Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 480);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aBrokerLikesAReportFromTheSquareAndSharesIt() {
        JsonObject author = server.store.find("broker", "regMobile", "13919000001");
        if (author == null) author = server.addAccount("13919000001", "abc123");
        JsonObject report = new JsonObject();
        report.addProperty("brokerId", author.get("brokerId").getAsString());
        // The nanoTime suffix gives each run its own image url, so the url checked on the opened
        // Intent can only come from a report stored by this run.
        report.addProperty("url", server.baseUrl() + "hb/" + System.nanoTime() + ".jpg");
        report.addProperty("name", "张三");
        report.addProperty("time", "2026-12-01");
        // Likes start empty, which the "0人已赞" check on the detail screen relies on.
        report.add("likes", new JsonArray());
        report = server.store.add("congrats", "id", report);
        JsonObject liker = server.store.find("broker", "regMobile", "13919000002");
        if (liker == null) liker = server.addAccount("13919000002", "abc123");
        JsonObject avatar = new JsonObject();
        avatar.addProperty("headImg", server.baseUrl() + "head.jpg");
        // Gives the liker a head image URL before logging in as them.
        server.store.update("broker", liker.get("brokerId").getAsString(), avatar);
        Session.login(server, "13919000002");

        HBListActivity square = Robolectric.buildActivity(HBListActivity.class).setup().get();
        Idle.until(() -> rows(square).getData().size() > 0);
        row(square, 0).performClick();
        Intent open = shadowOf(square).getNextStartedActivity();
        assertEquals(HBDetailctivity.class.getName(), open.getComponent().getClassName());
        assertEquals(report.get("url").getAsString(), open.getStringExtra("url"));

        HBDetailctivity detail = Robolectric.buildActivity(HBDetailctivity.class, open).setup().get();
        // A second detail screen is opened from the same Intent before any like is made. Its later
        // tap on iv_zan comes after the like made through the first screen, and the test expects
        // the "您已经点过赞了" toast rather than a second like.
        HBDetailctivity stale = Robolectric.buildActivity(HBDetailctivity.class, open).setup().get();
        assertEquals("0人已赞", ((TextView) detail.findViewById(R.id.tv_praised)).getText().toString());
        detail.findViewById(R.id.iv_zan).performClick();
        Idle.until(() -> "1人已赞".equals(((TextView) detail.findViewById(R.id.tv_praised)).getText().toString()));
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.ll_zan_list)).getChildCount());
        // The store must hold exactly one like for this report after the tap.
        assertEquals(1, server.store.get("congrats", report.get("id").getAsString()).getAsJsonArray("likes").size());
        stale.findViewById(R.id.iv_zan).performClick();
        Idle.until(() -> "您已经点过赞了".equals(ShadowToast.getTextOfLatestToast()));

        int before = UMShareAPI.shares.size();
        detail.findViewById(R.id.iv_share).performClick();
        // popup() returns the share popup opened by iv_share; its friend item must produce a share
        // on the WEIXIN platform.
        popup().findViewById(R.id.friend).performClick();
        assertEquals(SHARE_MEDIA.WEIXIN, UMShareAPI.shares.get(before).getPlatform());
    }

    @Test
    public void aBrokerMakesAReportFromATemplateAndFindsItAmongHisOwn() {
        JsonObject me = Session.login(server, "13919000003");
        JsonObject template = new JsonObject();
        template.addProperty("img", server.baseUrl() + "template.jpg");
        template = server.store.add("congratsTemplate", "id", template);
        String templateId = template.get("id").getAsString();

        // The modelId extra is passed as it stands; the template list loads from the server once
        // the screen is set up.
        HBModelActivity models = Robolectric.buildActivity(HBModelActivity.class, new Intent().putExtra("modelId", 15)).setup().get();
        Idle.until(() -> rows(models).getData().size() > 0);
        // The store may hold templates from other tests, so the loop walks the adapter items until
        // one's id matches the template added here.
        int position = 0;
        while (!templateId.equals(String.valueOf(((cn.com.renbeto.yijiabao.entity.HBModelEntity.ResultBean) rows(models).getItem(position)).getId()))) position++;
        row(models, position).performClick();
        Intent edit = shadowOf(models).getNextStartedActivity();
        assertEquals(HBEditActivity.class.getName(), edit.getComponent().getClassName());
        // Tapping a template also records it on the broker as congratsTemplate; the wait covers
        // that server write before its value is asserted.
        Idle.until(() -> server.store.get("broker", me.get("brokerId").getAsString()).has("congratsTemplate"));
        assertEquals(templateId, server.store.get("broker", me.get("brokerId").getAsString()).get("congratsTemplate").getAsString());

        HBEditActivity editor = Robolectric.buildActivity(HBEditActivity.class, edit).setup().get();
        // The preview tap is made only after the editor has stored a non-empty "qnToken" in
        // SPUtils.
        Idle.until(() -> !com.blankj.utilcode.util.SPUtils.getInstance().getString("qnToken").isEmpty());
        editor.findViewById(R.id.yulan).performClick();
        String brokerId = me.get("brokerId").getAsString();
        // Preview stores a report under this broker; the wait ends when one exists.
        Idle.until(() -> server.store.find("congrats", "brokerId", brokerId) != null);
        String url = server.store.find("congrats", "brokerId", brokerId).get("url").getAsString();
        // Cutting ApiUrls.imageBaseUrl off the report url leaves the uploaded key: a url of
        // imageBaseUrl + "a.jpg" gives "a.jpg". A file with that name must exist in
        // UploadManager.folder().
        assertTrue(new File(UploadManager.folder(), url.substring(ApiUrls.imageBaseUrl.length())).isFile());
        // The editor finishes after starting the preview, so the preview Intent can be read once
        // it is finishing.
        Idle.until(editor::isFinishing);
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(HBYLActivity.class.getName(), preview.getComponent().getClassName());

        HBYLActivity yl = Robolectric.buildActivity(HBYLActivity.class, preview).setup().get();
        assertTrue(((ImageView) yl.findViewById(R.id.poster)).getDrawable() != null);
        int before = UMShareAPI.shares.size();
        yl.findViewById(R.id.yulan).performClick();
        // The circle item must produce a WEIXIN_CIRCLE share.
        popup().findViewById(R.id.circle).performClick();
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, UMShareAPI.shares.get(before).getPlatform());

        MyHBActivity mine = Robolectric.buildActivity(MyHBActivity.class).setup().get();
        // Exactly one row is expected because this account made a single report in this test.
        Idle.until(() -> rows(mine).getData().size() == 1);
        assertEquals(url, ((cn.com.renbeto.yijiabao.entity.HBListEntity.ResultBeanX.ResultBean) rows(mine).getItem(0)).getUrl());
    }

    @Test
    public void refreshingTheTemplatesAfterAllWereWithdrawnEmptiesTheList() {
        Session.login(server, "13919000004");
        JsonObject template = new JsonObject();
        template.addProperty("img", server.baseUrl() + "template.jpg");
        server.store.add("congratsTemplate", "id", template);
        HBModelActivity models = Robolectric.buildActivity(HBModelActivity.class, new Intent().putExtra("modelId", 15)).setup().get();
        Idle.until(() -> rows(models).getData().size() > 0);
        // Deletes every template in the store (a null filter lists them all), including those
        // other tests added.
        for (JsonObject t : server.store.list("congratsTemplate", null)) server.store.delete("congratsTemplate", t.get("id").getAsString());
        // Page is set back to 1 before initView2 reloads, and an empty answer must then clear the
        // rows already shown.
        models.page = 1;
        models.initView2();
        Idle.until(() -> rows(models).getData().isEmpty());
    }

    @Test
    public void aRefusedTemplateListShowsTheServersMessage() {
        Session.login(server, "13919000016");
        // Session.answering installs a handler for api/congrats/selTemplate that answers with
        // ApiServer.fail("500", ...) plus a result field, then runs the block. The screen must
        // show that result text as a toast.
        Session.answering(server, "api/congrats/selTemplate", templates -> r -> {
            JsonObject busy = ApiServer.fail("500", "服务繁忙");
            busy.addProperty("result", "服务繁忙");
            return busy;
        }, () -> {
            Robolectric.buildActivity(HBModelActivity.class, new Intent().putExtra("modelId", 15)).setup();
            Idle.until(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        });
    }

    @Test
    public void returningToTheSquareAfterAllReportsWereWithdrawnEmptiesIt() {
        JsonObject me = Session.login(server, "13919000005");
        JsonObject report = new JsonObject();
        report.addProperty("brokerId", me.get("brokerId").getAsString());
        report.addProperty("url", server.baseUrl() + "hb/" + System.nanoTime() + ".jpg");
        report.addProperty("time", "2026-12-02");
        report.add("likes", new JsonArray());
        server.store.add("congrats", "id", report);
        // The controller is kept so the screen's lifecycle can be driven after the reports are
        // deleted.
        org.robolectric.android.controller.ActivityController<HBListActivity> controller = Robolectric.buildActivity(HBListActivity.class).setup();
        Idle.until(() -> rows(controller.get()).getData().size() > 0);
        for (JsonObject r : server.store.list("congrats", null)) server.store.delete("congrats", r.get("id").getAsString());
        // Leaving and returning to the screen must reload the list, which now comes back empty.
        controller.pause().stop().start().resume();
        Idle.until(() -> rows(controller.get()).getData().isEmpty());
    }
}
