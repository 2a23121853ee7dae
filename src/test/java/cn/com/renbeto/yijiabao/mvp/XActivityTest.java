/*
 * Robolectric tests of behaviour shared by the app's screens through XActivity. They cover answers
 * to an expired or re-verification session, a copied article link that offers a create dialog, and
 * a new screenshot that opens a feedback form. Each test logs a mobile in against the ApiServer
 * store, drives a screen, and waits with Idle until a toast, dialog, finishing screen or stored
 * row appears. Screens started along the way are read with Screens.next(), and feedbackOf() checks
 * what the server stored. The Shots provider answers media store queries with one prepared file so
 * the screenshot listener has a picture to report.
 */
package cn.com.renbeto.yijiabao.mvp;

import static cn.com.renbeto.yijiabao.Screens.next;
import static cn.com.renbeto.yijiabao.Screens.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Rows;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.ui.CreateArticleActivity;
import cn.com.renbeto.yijiabao.ui.FeedBackTwoActivity;
import cn.com.renbeto.yijiabao.ui.SettingActivity;
import cn.com.renbeto.yijiabao.ui.login.Authentication;
import cn.com.renbeto.yijiabao.ui.login.LoginActivity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What every screen does: session expiry, a copied article link, a screenshot turned into feedback. */
@RunWith(RobolectricTestRunner.class)
public class XActivityTest {
    /**
     * The store behind this server is where submitted feedback rows are read back.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.shared();
    }

    @After
    public void finishPendingWork() {
        // Runs work the screens left on the main looper, such as late answers, before the next
        // test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText field(FeedBackTwoActivity screen, int index) {
        // Form fields are the EditText children of screen_fields in order; the form opened from a
        // screenshot is filled at index 1, the one opened from settings at index 0.
        return (EditText) ((LinearLayout) screen.findViewById(R.id.screen_fields)).getChildAt(index);
    }

    private List<JsonObject> feedbackOf(JsonObject account) {
        // Filters the feedback table to the rows whose brokerId equals the account's, in the order
        // the store lists them.
        return server.store.list("feedback", row -> row.get("brokerId").getAsString().equals(account.get("brokerId").getAsString()));
    }

    @Test
    public void anExpiredSessionIsToldAndLeadsBackToLogin() {
        JsonObject account = Session.login(server, "13911000001");
        // The real token is kept so the session can be restored after the expired-token case.
        String token = SPUtils.getInstance().getString("token");
        SPUtils.getInstance().put("token", "expired");
        FeedBackTwoActivity feedback = Robolectric.buildActivity(FeedBackTwoActivity.class,
                new Intent().putExtra("mobile", "13911000001")).setup().get();
        field(feedback, 0).setText("页面打不开");
        feedback.findViewById(R.id.screen_submit).performClick();
        Idle.until(() -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!feedback.isFinishing());

        // a verification that the back office marked for renewal: calls answer 402 until a new one
        SPUtils.getInstance().put("token", token);
        // Merging reAuth "Y" into the broker row is what makes calls answer with the
        // re-verification case.
        server.store.update("broker", account.get("brokerId").getAsString(), Rows.row("reAuth", "Y"));
        feedback.findViewById(R.id.screen_submit).performClick();
        Idle.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的实名认证信息需要重新认证，请先完成认证", shadowOf(dialog).getMessage().toString());
        // The positive button starts Authentication; the idle lets that start be recorded before
        // next() reads it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Authentication is built from the Intent the dialog started, so it receives whatever
        // extras that Intent carries.
        Authentication auth = Robolectric.buildActivity(Authentication.class, next()).setup().get();
        ((EditText) auth.findViewById(R.id.et_name)).setText("王五");
        ((EditText) auth.findViewById(R.id.et_idcard)).setText("440304198501011235");
        auth.findViewById(R.id.tv_next).performClick();
        // The screen finishing marks the verification as accepted; only then is the resubmit
        // expected to reach the server.
        Idle.until(auth::isFinishing);
        feedback.findViewById(R.id.screen_submit).performClick();
        // Exactly one row shows that neither the expired nor the 402 attempt stored feedback.
        Idle.until(() -> feedbackOf(account).size() == 1);

        // Called directly here: it starts LoginActivity and finishes the current screen.
        feedback.loginAgain();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aCopiedArticleLinkOffersToCreateTheArticle() {
        JsonObject page = new JsonObject();
        // The stored url has no scheme while the clipboard text starts with https, and the dialog
        // still shows this row's title.
        page.addProperty("url", "mp.weixin.qq.com/s/x13911");
        page.addProperty("title", "重疾险怎么选");
        page.addProperty("headImg", server.baseUrl() + "head.png");
        server.store.add("webPage", "id", page);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "https://mp.weixin.qq.com/s/x13911"));
        SettingActivity screen = settings("13911000002");
        // Advances the main looper clock by one second so work the screen posted with a delay gets
        // to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Idle.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("重疾险怎么选", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.tv_create).performClick();
        Intent create = next();
        assertEquals(CreateArticleActivity.class.getName(), create.getComponent().getClassName());
        // The create screen gets the full clipboard text, scheme included, not the stored url.
        assertEquals("https://mp.weixin.qq.com/s/x13911", create.getStringExtra("url"));

        clipboard.setPrimaryClip(ClipData.newPlainText("", "https://mp.weixin.qq.com/s/unknown"));
        // Called directly to check the clipboard again without reopening the screen.
        screen.checkClipboard(screen);
        Idle.until(() -> "无法读取该文章".equals(ShadowToast.getTextOfLatestToast()));

        // the screen is closed before the answer comes: no dialog on the finished screen
        clipboard.setPrimaryClip(ClipData.newPlainText("", "https://mp.weixin.qq.com/s/x13911"));
        // Clears the dialog recorded earlier, so a null below means no dialog was shown after the
        // screen finished.
        ShadowDialog.reset();
        screen.checkClipboard(screen);
        screen.finish();
        shadowOf(Looper.getMainLooper()).idle();
        // Waits for the server's answer to arrive, which lands after the screen has already
        // finished.
        Idle.untilAnswered(() -> true);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The media store as the screenshot listener reads it: one picture, a screenshot. */
    public static class Shots extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; the test sets it before the
         * provider is built.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // MatrixCursor requires each row to have as many values as the projection has columns,
            // so the query must ask for exactly two: the file path, then the time.
            MatrixCursor c = new MatrixCursor(projection);
            // The time is now in seconds, so the picture looks as if it was just added.
            c.addRow(new Object[]{path, System.currentTimeMillis() / 1000});
            return c;
        }

        /**
         * Only query is read; the other operations do nothing and return null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aScreenshotLeadsToFeedbackThatTheServerSaves() throws Exception {
        JsonObject account = Session.login(server, "13911000003");
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Screenshot_13911.png");
        // Creates an empty file so the path exists on disk; its name contains "Screenshot".
        new FileOutputStream(shot).close();
        Shots.path = shot.getPath();
        // Registering under MediaStore.AUTHORITY routes media store queries from the app's
        // ContentResolver to Shots.
        Robolectric.buildContentProvider(Shots.class).create(MediaStore.AUTHORITY);
        SettingActivity screen = settings("13911000003");
        // Notifying the external images URI is what wakes the screen's observer, as a new
        // screenshot would.
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        XActivity<?> base = screen;
        Idle.until(() -> base.demoPopup.isShowing());
        base.demoPopup.findViewById(R.id.iv_image).performClick();
        Intent open = next();
        // The popup's image starts a screen whose imageurl extra is the file path from the
        // provider.
        assertEquals(shot.getPath(), open.getStringExtra("imageurl"));

        FeedBackTwoActivity feedback = Robolectric.buildActivity(FeedBackTwoActivity.class, open).setup().get();
        feedback.findViewById(R.id.screen_submit).performClick();
        // Submitting an empty form shows this toast and stores nothing.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        field(feedback, 1).setText("截图里的保费算错了");
        feedback.findViewById(R.id.screen_submit).performClick();
        Idle.until(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The stored text starts with what was typed; the check allows for more after it.
        assertTrue(feedbackOf(account).get(0).get("feedback").getAsString().startsWith("截图里的保费算错了"));

        screen.findViewById(R.id.rl_feedback).performClick();
        Intent fromSettings = next();
        // The feedback form opened from settings receives the logged-in mobile as its mobile
        // extra.
        assertEquals("13911000003", fromSettings.getStringExtra("mobile"));
        feedback = Robolectric.buildActivity(FeedBackTwoActivity.class, fromSettings).setup().get();
        field(feedback, 0).setText("希望增加夜间模式");
        feedback.findViewById(R.id.screen_submit).performClick();
        Idle.until(feedback::isFinishing);
        // The second row, from the settings form, stores that mobile.
        assertEquals("13911000003", feedbackOf(account).get(1).get("mobile").getAsString());
    }
}
