/*
 * Walks an applicant's online onboarding, and its review by others, through this package's screens
 * and the My menu, against the shared ApiServer. Each test seeds store rows on that server and
 * then reads them back. login sets up accounts, application adds applications in a chosen state,
 * and photo writes card and bank images and registers them by SHA-256 so the server's recognition
 * can match them. A screen is reached by tapping a My menu entry or by building its activity from
 * the intent the previous screen queued. Answers are awaited with Idle.until, Idle.untilAnswered
 * and main-looper idling, and because started intents share one queue, tests drain or skip entries
 * to find the screen they want.
 */
package cn.com.renbeto.yijiabao.ui.xsrs;

import static cn.com.renbeto.yijiabao.Screens.find;
import static cn.com.renbeto.yijiabao.Screens.tapMyMenu;
import static cn.com.renbeto.yijiabao.Screens.text;
import static cn.com.renbeto.yijiabao.Screens.type;
import static cn.com.renbeto.yijiabao.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.ui.MainActivity;
import cn.com.renbeto.yijiabao.ui.TMVH5Activity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Online onboarding (area K): the start, the identity check, the three steps, the status and the review. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * The instance from ApiServer.shared(), set again before each test.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.shared();
        // Every test starts with tabs forgotten and write-storage granted, so the card camera
        // opens with no permission prompt unless a test denies it.
        Idle.forgetTabs();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void finishPendingWork() {
        // Runs tasks still posted to the main looper, so work left by one test is done before the
        // next begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An applicant (brokerType 2) or broker account with a name, logged in; returns its row. */
    private JsonObject login(String phone, String type, String name) {
        // An existing row for the phone is reused, so calling login again for a number only
        // updates type, name and headImg; a new account gets the password abc123.
        JsonObject acc = server.store.find("broker", "regMobile", phone);
        if (acc == null) acc = server.addAccount(phone, "abc123");
        JsonObject changes = new JsonObject();
        changes.addProperty("brokerType", type);
        changes.addProperty("name", name);
        // The head image address is the server's base address plus img/ and the phone, e.g.
        // img/13920000004.png.
        changes.addProperty("headImg", server.baseUrl() + "img/" + phone + ".png");
        server.store.update("broker", acc.get("brokerId").getAsString(), changes);
        return Session.login(server, phone);
    }

    /** A small photo file of one colour, and what it reads as (stored by its bytes' SHA-256). */
    private File photo(int colour, String fields) throws Exception {
        // An 8×8 bitmap filled with one colour gives each colour different PNG bytes and so a
        // different digest.
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        File f = File.createTempFile("card", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // With fields null the photo is written but not registered, so the server has no reading
        // for it; the back side and photos meant to fail use this.
        if (fields != null) {
            JsonObject row = com.google.gson.JsonParser.parseString(fields).getAsJsonObject();
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(f.toPath()));
            // %064x pads the unsigned digest to 64 hex digits, keeping the leading zeros that
            // BigInteger's value alone would drop.
            row.addProperty("sha256", String.format("%064x", new BigInteger(1, digest)));
            server.store.add("cardImage", "id", row);
        }
        return f;
    }

    /** Takes a photo with the ID-card camera for the card side whose view is tapped. */
    private static void takeCardPhoto(Activity screen, int side, File photo) {
        // The side's view opens a dialog, and its camera button starts the ID-card camera for a
        // result.
        screen.findViewById(side).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        // The result is handed back with result code 17 and the file path under image_path.
        shadowOf(screen).receiveResult(camera.intent, 17, new Intent().putExtra("image_path", photo.getPath()));
    }

    @Test
    public void anApplicantStartsOnlineOnboardingAndPassesTheIdentityCheck() throws Exception {
        JsonObject inviter = login("13920000002", "1", "马经理");
        // The inviter's pinCodes value is what the identity check later saves as inviterCertiCode.
        server.store.update("broker", inviter.get("brokerId").getAsString(), cn.com.renbeto.yijiabao.Rows.row("pinCodes", "110101198001011111"));
        JsonObject invite = new JsonObject();
        invite.addProperty("inviterId", inviter.get("brokerId").getAsString());
        invite.addProperty("mobile", "13920000001");
        // The invite row ties the applicant's phone to the inviter, so the identity check can load
        // the inviter's name.
        server.store.add("invite", "id", invite);
        JsonObject me = login("13920000001", "2", "");
        // Only the front photo is registered with readings; the back photo has none and still
        // uploads.
        File front = photo(0xFF2040A0, "{\"name\":\"张伟\",\"sex\":\"男\",\"nation\":\"汉族\",\"num\":\"110101199001011234\"}");
        File back = photo(0xFF40A020, null);

        MainActivity main = tapMyMenu(R.id.recyclerview, "在线入司");
        Idle.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(IdentityCheck.class.getName(), open.getComponent().getClassName());

        // Opening the screen loads the inviter and the qnToken upload token into preferences; the
        // test waits for both before taking photos.
        IdentityCheck check = Robolectric.buildActivity(IdentityCheck.class, open).setup().get();
        Idle.until(() -> "马经理".equals(SPUtils.getInstance().getString("inviterName"))
                && SPUtils.getInstance().getString("qnToken").length() > 0);
        assertEquals("110101198001011111", SPUtils.getInstance().getString("inviterCertiCode"));
        // The front photo's registered reading fills the name and ID number fields.
        takeCardPhoto(check, R.id.iv_idcard_zheng, front);
        Idle.until(() -> text(check, R.id.et_name).equals("张伟"));
        assertEquals("110101199001011234", text(check, R.id.et_idcard));
        takeCardPhoto(check, R.id.iv_idcard_fan, back);
        Idle.until(() -> SPUtils.getInstance().getString("idCardB").length() > 0);

        ((EditText) check.findViewById(R.id.et_idcard)).setText("1101011990");
        check.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入正确身份证号", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again after a posted task
        ((EditText) check.findViewById(R.id.et_idcard)).setText("110101199001011234");
        check.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the dialog submits the check; the screen finishes and opens
        // BaseInfoOneActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Idle.until(check::isFinishing);
        assertEquals(BaseInfoOneActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        // The stored application is at state 1, with nation id "01" and inviter code
        // "B13920000002", that is B followed by the inviter's phone.
        JsonObject apply = server.store.find("apply", "brokerId", me.get("brokerId").getAsString());
        assertEquals(1, apply.get("state").getAsInt());
        assertEquals("01", apply.get("nationId").getAsString());
        assertEquals("B13920000002", apply.get("inviterCode").getAsString());
        assertTrue(apply.get("idCardF").getAsString().length() > 0);

        while (shadowOf(check).getNextStartedActivity() != null) {
            // the started screens are kept in one queue for the whole app: empty it
        }
        // Once an application is at state 1, the same menu entry opens the status screen with
        // intoPage 1 instead of the identity check.
        MainActivity again = tapMyMenu(R.id.recyclerview, "在线入司");
        Idle.until(() -> shadowOf(again).peekNextStartedActivity() != null);
        Intent status = shadowOf(again).getNextStartedActivity();
        assertEquals(IdentityCheckResultActivity.class.getName(), status.getComponent().getClassName());
        assertEquals(1, status.getIntExtra("intoPage", 0));
    }

    @Test
    public void aPhotoThatReadsAsNothingIsRefused() throws Exception {
        // The grey photo is not registered, so recognition has no result and the retry toast
        // appears.
        login("13920000003", "2", "");
        IdentityCheck check = Robolectric.buildActivity(IdentityCheck.class).setup().get();
        Idle.until(() -> SPUtils.getInstance().getString("qnToken").length() > 0);
        takeCardPhoto(check, R.id.iv_idcard_zheng, photo(0xFF808080, null));
        Idle.until(() -> "身份证识别失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRecognitionAnsweredWithoutAResultClosesItsPopup() throws Exception {
        login("13920000012", "2", "");
        IdentityCheck check = Robolectric.buildActivity(IdentityCheck.class).setup().get();
        Idle.until(() -> SPUtils.getInstance().getString("qnToken").length() > 0);
        SPUtils.getInstance().put("token", "expired"); // the login runs out while the screen is open
        takeCardPhoto(check, R.id.iv_idcard_zheng, photo(0xFF305070, null));
        Idle.until(() -> "身份证识别失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // The upload popup must be dismissed when recognition fails after the token has run out.
        assertTrue(!check.uploadPopup.isShowing());
    }

    @Test
    public void grantingStorageAfterChoosingTheCameraOpensTheCamera() {
        login("13920000013", "2", "");
        IdentityCheck check = Robolectric.buildActivity(IdentityCheck.class).setup().get();
        // Storage is denied after the screen opens, so choosing the camera asks for the permission
        // first.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        check.findViewById(R.id.iv_idcard_zheng).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(check).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Reporting the grant must open the camera that was chosen before the request, so the
        // choice is kept across the permission prompt.
        check.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        Intent opened = shadowOf(check).getNextStartedActivityForResult().intent;
        assertEquals(com.wildma.idcardcamera.camera.CameraActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** An application of the broker in the given state, invited by inviterCode; returns its id. */
    private String application(JsonObject broker, int state, String inviterCode) {
        JsonObject a = new JsonObject();
        a.addProperty("brokerId", broker.get("brokerId").getAsString());
        a.addProperty("brokerName", broker.get("name").getAsString());
        // The ID number ends with the phone's last four digits: substring(7) of 13920000004 is
        // 0004, giving 110101199001010004.
        a.addProperty("certiCode", "11010119900101" + broker.get("regMobile").getAsString().substring(7));
        a.addProperty("inviterCode", inviterCode);
        a.addProperty("headImg", broker.get("headImg").getAsString());
        a.addProperty("state", state);
        // The store gives the new row an id, and that id is returned.
        return server.store.add("apply", "id", a).get("id").getAsString();
    }

    @Test
    public void theStatusScreenFollowsTheApplicationAndOpensTheESigning() {
        JsonObject me = login("13920000004", "2", "赵申");
        String id = application(me, 2, "B13920000099");
        MainActivity main = tapMyMenu(R.id.recyclerview, "在线入司");
        Idle.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent open = shadowOf(main).getNextStartedActivity();
        // With the stored application at state 2, the menu opens the status screen with intoPage
        // 2.
        assertEquals(2, open.getIntExtra("intoPage", 0));
        IdentityCheckResultActivity waiting = Robolectric.buildActivity(IdentityCheckResultActivity.class, open).setup().get();
        assertEquals("您的信息已提交\n审核中", text(waiting, R.id.tv_desc));
        waiting.findViewById(R.id.tv_next).performClick();
        Intent preview = shadowOf(waiting).getNextStartedActivity();
        // The next button opens a preview whose address carries the current token and the
        // application id.
        assertTrue(preview.getStringExtra("url").endsWith("intoPreview.html?token=" + SPUtils.getInstance().getString("token") + "&applyId=" + id));

        // intoPage 5 while the stored state is still 2 gives the toast that signing needs
        // approval, so the screen checks the stored state and not only the extra.
        IdentityCheckResultActivity early = Robolectric.buildActivity(IdentityCheckResultActivity.class, new Intent().putExtra("intoPage", 5)).setup().get();
        early.findViewById(R.id.tv_next).performClick();
        Idle.until(() -> "审核通过后才能签订合同".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject passed = new JsonObject();
        passed.addProperty("state", 5);
        server.store.update("apply", id, passed);
        IdentityCheckResultActivity sign = Robolectric.buildActivity(IdentityCheckResultActivity.class, new Intent().putExtra("intoPage", 5)).setup().get();
        // Once the stored state is 5, the button offers the electronic contract and opens it in
        // NewWebViewActivity with the contract id set to the application id.
        assertEquals("去签订电子合同", text(sign, R.id.tv_next));
        sign.findViewById(R.id.tv_next).performClick();
        Idle.until(sign::isFinishing);
        Intent esign = shadowOf(sign).getNextStartedActivity();
        assertEquals(cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity.class.getName(), esign.getComponent().getClassName());
        assertTrue(esign.getStringExtra("url").endsWith("fdd/sign?contractId=" + id));

        // Each pair is an intoPage value and the button text it must show; an empty text, as for
        // 88, only checks that the screen sets up.
        String[][] buttons = {{"1", "完善信息"}, {"6", "去展业"}, {"7", "上传担保书"}, {"10", "去展业"}, {"88", ""}};
        for (String[] b : buttons) {
            IdentityCheckResultActivity state = Robolectric.buildActivity(IdentityCheckResultActivity.class,
                    new Intent().putExtra("intoPage", Integer.parseInt(b[0]))).setup().get();
            if (!b[1].isEmpty()) assertEquals(b[1], text(state, R.id.tv_next));
        }
        JsonObject refused = new JsonObject();
        refused.addProperty("state", 4);
        server.store.update("apply", id, refused);
        // A push with gotoPage auditFail is opened as a tapped notification; with the stored state
        // 4 it leads to the status screen with intoPage 4.
        cn.jpush.android.api.NotificationMessage fail = new cn.jpush.android.api.NotificationMessage();
        fail.notificationExtras = "{\"gotoPage\":\"auditFail\",\"params\":\"{}\"}";
        cn.jpush.android.api.JPushInterface.openNotification(sign, fail);
        Intent again;
        do { // the started screens are kept in one queue for the whole app; the opened push also shows the messages page
            Idle.until(() -> shadowOf(sign).peekNextStartedActivity() != null);
            again = shadowOf(sign).getNextStartedActivity();
        } while (!IdentityCheckResultActivity.class.getName().equals(again.getComponent().getClassName()));
        assertEquals(4, again.getIntExtra("intoPage", 0));
        IdentityCheckResultActivity redo = Robolectric.buildActivity(IdentityCheckResultActivity.class, again).setup().get();
        assertEquals("重新填写", text(redo, R.id.tv_next));
    }

    @Test
    public void aSignedApplicantUploadsTheGuaranty() throws Exception {
        JsonObject me = login("13920000011", "2", "吴保");
        // An application at state 7 with an empty inviter code; applyId in preferences tells the
        // screen which application to update.
        String id = application(me, 7, "");
        SPUtils.getInstance().put("applyId", id);
        IdentityCheckResultActivity status = Robolectric.buildActivity(IdentityCheckResultActivity.class, new Intent().putExtra("intoPage", 7)).setup().get();
        // upToken is private, so reflection reads it; the button is tapped only once the upload
        // token has arrived.
        java.lang.reflect.Field token = IdentityCheckResultActivity.class.getDeclaredField("upToken");
        token.setAccessible(true);
        Idle.until(() -> {
            try {
                return token.get(status) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        status.findViewById(R.id.tv_next).performClick();
        // At state 7 the next button starts a gallery pick for a result.
        ShadowActivity.IntentForResult gallery = shadowOf(status).getNextStartedActivityForResult();
        shadowOf(status).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo(0xFF606060, null))));
        // After the upload the stored application is at state 6 with a guarantyUrl, and the button
        // reads 去展业.
        Idle.until(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("去展业", text(status, R.id.tv_next));
        JsonObject saved = server.store.get("apply", id);
        assertEquals(6, saved.get("state").getAsInt());
        assertTrue(saved.get("guarantyUrl").getAsString().length() > 0);
    }

    /** Opens My 入司审核 and the application row (invited by 孙邀) of the first tab whose list holds one; returns the review screen. */
    private TMVH5Activity openApplication() {
        // The 入司审核 menu entry starts the ui package's TeamMembersActivity, and its list is awaited
        // until it holds exactly one row.
        MainActivity main = tapMyMenu(R.id.recyclerview, "入司审核");
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(cn.com.renbeto.yijiabao.ui.TeamMembersActivity.class.getName(), open.getComponent().getClassName());
        cn.com.renbeto.yijiabao.ui.TeamMembersActivity members = Robolectric.buildActivity(cn.com.renbeto.yijiabao.ui.TeamMembersActivity.class, open).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        Idle.until(() -> {
            list[0] = members.findViewById(R.id.recycler);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 1;
        });
        // A RecyclerView creates no child views until it is measured and laid out, so an explicit
        // 1000×1000 pass makes the row that is read and tapped.
        list[0].measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list[0].layout(0, 0, 1000, 1000);
        assertEquals("推荐人：孙邀", ((TextView) list[0].getChildAt(0).findViewById(R.id.tv_tjr)).getText().toString());
        list[0].getChildAt(0).performClick();
        // Tapping the row queues the review screen, and it is built from that intent.
        Intent review = shadowOf(members).getNextStartedActivity();
        return Robolectric.buildActivity(TMVH5Activity.class, review).setup().get();
    }

    @Test
    public void theInviterConfirmsAndAReviewerPassesAnApplication() {
        JsonObject applicant = login("13920000005", "2", "钱请");
        JsonObject inviter = login("13920000006", "1", "孙邀");
        // The inviter logs in last, so the review screen opens for the inviter of this state-2
        // application.
        String id = application(applicant, 2, inviter.get("brokerCode").getAsString());

        TMVH5Activity confirm = openApplication();
        assertEquals(id, SPUtils.getInstance().getString("applyId"));
        // Not-pass with no reason is refused by a toast when submitted.
        confirm.findViewById(R.id.tv_no_pass).performClick();
        confirm.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写不通过的原因", ShadowToast.getTextOfLatestToast());
        // Passing finishes the screen and moves the state from 2 to 3.
        confirm.findViewById(R.id.tv_pass).performClick();
        Idle.until(confirm::isFinishing);
        assertEquals(3, server.store.get("apply", id).get("state").getAsInt());

        JsonObject reviewer = new JsonObject();
        reviewer.addProperty("userType", "1");
        JsonObject office = login("13920000007", "1", "李审");
        // userType "1" on a third account makes it a reviewer; the value reaches preferences only
        // after a TeamMembersActivity loads it, which the test waits for.
        server.store.update("broker", office.get("brokerId").getAsString(), reviewer);
        shadowOf(Looper.getMainLooper()).idle();
        cn.com.renbeto.yijiabao.ui.TeamMembersActivity members = Robolectric.buildActivity(cn.com.renbeto.yijiabao.ui.TeamMembersActivity.class,
                new Intent().putExtra("index", "3")).setup().get();
        Idle.until(() -> SPUtils.getInstance().getString("userType").equals("1"));
        SPUtils.getInstance().put("applyId", id);
        // With applyId set, the review screen acts on that application, and passing moves it from
        // 3 to 5 with the reviewer's name saved.
        TMVH5Activity review = Robolectric.buildActivity(TMVH5Activity.class, new Intent().putExtra("url", "intoPreview.html")).setup().get();
        review.findViewById(R.id.tv_pass).performClick();
        Idle.until(review::isFinishing);
        assertEquals(5, server.store.get("apply", id).get("state").getAsInt());
        assertEquals("李审", server.store.get("apply", id).get("reviewName").getAsString());

        // Logged back in as the inviter, the screen loads userType "2" into preferences.
        Session.login(server, "13920000006");
        TeamMembersActivity passed = Robolectric.buildActivity(TeamMembersActivity.class).setup().get();
        Idle.until(() -> {
            RecyclerView list = passed.findViewById(R.id.recycler);
            return list != null && list.getAdapter() != null && "2".equals(SPUtils.getInstance().getString("userType"));
        });
    }

    @Test
    public void aRefusedApplicationWithoutAReviewerShowsNoReviewTime() {
        JsonObject inviter = login("13920000008", "1", "周邀");
        String code = inviter.get("brokerCode").getAsString();
        JsonObject review = new JsonObject();
        review.addProperty("reviewName", "李审");
        review.addProperty("reviewTime", "2026-12-01 10:00:00");
        // Two refused (state 4) applications: the first gets a reviewer and review time, the
        // second has neither.
        server.store.update("apply", application(inviter, 4, code), review);
        application(inviter, 4, code);
        // The controller is kept so the same screen can be recreated at the end.
        org.robolectric.android.controller.ActivityController<cn.com.renbeto.yijiabao.ui.TeamMembersActivity> screen = Robolectric.buildActivity(
                cn.com.renbeto.yijiabao.ui.TeamMembersActivity.class, new Intent().putExtra("index", "4")).setup();
        cn.com.renbeto.yijiabao.ui.TeamMembersActivity members = screen.get();
        ViewPager pager = members.findViewById(R.id.viewpager);
        // Position 2 of the pager is the refused list; the test waits until its adapter holds both
        // rows.
        Fragment refused = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        Idle.until(() -> refused.getView() != null && ((RecyclerView) refused.getView().findViewById(R.id.recycler)).getAdapter().getItemCount() == 2);
        RecyclerView list = refused.getView().findViewById(R.id.recycler);
        // One holder is created and bound to each row in turn, so the second bind shows that
        // tv_sht is hidden again and not left visible from the first row.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tv_sht).getVisibility());
        list.getAdapter().bindViewHolder(row, 1);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.tv_sht).getVisibility());

        // closed before its lists answer, the screen takes no harm from the late answers
        Session.holding(server, "api/enter/apply/query/list", () -> Robolectric.buildActivity(
                cn.com.renbeto.yijiabao.ui.TeamMembersActivity.class, new Intent().putExtra("index", "2")).setup().pause().stop().destroy());
        // The condition is already true, so this only waits for outstanding answers to come in.
        Idle.untilAnswered(() -> true);

        // re-created by the system (rotation), the tab lists the refused applications again
        cn.com.renbeto.yijiabao.ui.TeamMembersActivity again = screen.recreate().get();
        Idle.until(() -> {
            // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, so
            // the recreated screen's refused tab is found by that tag at position 2.
            Fragment shown = again.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":2");
            return shown != null && shown.getView() != null && ((RecyclerView) shown.getView().findViewById(R.id.recycler)).getAdapter().getItemCount() == 2;
        });
    }

    /** Taps a field that opens a picker and confirms the picker's first choice. */
    private static void pickFirst(Activity screen, int field) {
        screen.findViewById(field).performClick();
        // Idling lets the picker dialog show before its 确定 button is looked up by text; idling
        // again lets the choice land.
        shadowOf(Looper.getMainLooper()).idle();
        View ok = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a photo from the gallery for the picture view tapped. */
    private static void pickPhoto(Activity screen, int picture, File photo) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again after a posted task
        screen.findViewById(picture).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
    }

    private static Activity next(Activity from, Class<? extends Activity> type) {
        Intent open = shadowOf(from).getNextStartedActivity();
        while (open != null && !open.getComponent().getClassName().equals(type.getName())) open = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, open).setup().get();
    }

    @Test
    public void theThreeStepsAreSavedAndThePreviewSubmitsTheApplication() throws Exception {
        JsonObject inviter = server.store.find("broker", "regMobile", "13920000010");
        // The inviter's row is reused if present, so the test does not depend on earlier tests.
        if (inviter == null) inviter = server.addAccount("13920000010", "abc123");
        JsonObject invite = new JsonObject();
        invite.addProperty("inviterId", inviter.get("brokerId").getAsString());
        invite.addProperty("mobile", "13920000008");
        server.store.add("invite", "id", invite);
        JsonObject me = login("13920000008", "2", "周填");
        // The application starts at state 1, with gender, nation and mobile filled as step one
        // expects.
        String id = application(me, 1, inviter.get("brokerCode").getAsString());
        JsonObject fields = new JsonObject();
        fields.addProperty("gender", "M");
        fields.addProperty("nationId", "01");
        fields.addProperty("mobile", "13920000008");
        server.store.update("apply", id, fields);
        SPUtils.getInstance().put("applyId", id);
        // The company and the org share the code C plus the application id, so picking the company
        // leads to this org's branch M1.
        String code = "C" + id;
        server.store.add("company", "id", com.google.gson.JsonParser.parseString("{\"orgName\":\"人寿一号\",\"orgCode\":\"" + code + "\"}").getAsJsonObject());
        server.store.add("org", "orgId", com.google.gson.JsonParser.parseString("{\"orgName\":\"东城支公司\",\"orgCode\":\"" + code
                + "\",\"markservice\":[{\"markserviceId\":\"M1\",\"markserviceName\":\"第一营业部\"}]}").getAsJsonObject());
        File bank = photo(0xFFA02020, null);
        Bitmap decoded = cn.com.renbeto.yijiabao.common.PhotoUtils.decodeBitmap(RuntimeEnvironment.getApplication(), bank.getPath());
        File uploaded = cn.com.renbeto.yijiabao.common.PhotoUtils.bitmapToFile(decoded);
        JsonObject card = new JsonObject();
        // The bank photo is registered under the digest of the file PhotoUtils.decodeBitmap and
        // bitmapToFile make from it, not of the PNG written by photo.
        card.addProperty("sha256", String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(uploaded.toPath())))));
        card.addProperty("bank_name", "工商银行");
        card.addProperty("card_num", "6222020000000000");
        server.store.add("cardImage", "id", card);

        BaseInfoOneActivity one = Robolectric.buildActivity(BaseInfoOneActivity.class).setup().get();
        // Step one is prefilled from the application, with nation id "01" shown as 汉族.
        Idle.until(() -> text(one, R.id.et_name).equals("周填"));
        assertEquals("汉族", text(one, R.id.et_minzu));
        // An address without a domain is refused by toast; idling then lets the next tap through.
        type(one, R.id.et_email, "zhou@");
        one.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入正确的邮箱地址", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        type(one, R.id.et_email, "zhou@example.com");
        one.findViewById(R.id.tv_next).performClick();
        Idle.until(() -> shadowOf(one).peekNextStartedActivity() != null);
        // The email is saved by the time the next screen is queued.
        assertEquals("zhou@example.com", server.store.get("apply", id).get("email").getAsString());

        BaseInfoTwoActivity two = (BaseInfoTwoActivity) next(one, BaseInfoTwoActivity.class);
        // the saved application refills the form when it arrives (showResult): it is in before typing
        Idle.untilAnswered(() -> true);
        type(two, R.id.et_hk, "北京");
        type(two, R.id.et_address, "东城区一号");
        type(two, R.id.et_school, "北京大学");
        type(two, R.id.et_name_jj, "周母");
        type(two, R.id.et_phone_jj, "13920000009");
        // Each picker takes its first choice.
        pickFirst(two, R.id.tv_mm);
        pickFirst(two, R.id.tv_xueli);
        pickFirst(two, R.id.tv_rank);
        Idle.until(() -> { // the companies arrive after the screen opens; until then a tap asks for them again
            two.findViewById(R.id.tv_company).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return ShadowDialog.getLatestDialog().isShowing();
        });
        // The first company is confirmed and its name fills the field.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("人寿一号", text(two, R.id.tv_company));
        // the branches load once per company match (the pick and the window's focus): all answers are in before picking
        Idle.untilAnswered(() -> !two.markserviceGroups.isEmpty());
        // The first branch of the picked company is chosen, and its id is saved as markserviceId
        // M1.
        pickFirst(two, R.id.tv_jigou);
        two.findViewById(R.id.tv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Idle.until(() -> shadowOf(two).peekNextStartedActivity() != null);
        JsonObject saved = server.store.get("apply", id);
        assertEquals("人寿一号", saved.get("companyName").getAsString());
        assertEquals("M1", saved.get("markserviceId").getAsString());

        BaseInforThreeActivity three = (BaseInforThreeActivity) next(two, BaseInforThreeActivity.class);
        // the saved application refills the bank fields when it arrives (showContent): it is in before picking
        Idle.untilAnswered(() -> SPUtils.getInstance().getString("qnToken").length() > 0);
        pickPhoto(three, R.id.iv_photo_cramera, photo(0xFF2020A0, null));
        // The grey photo has no registered reading, so the bank card toast asks for a retry or
        // manual entry.
        pickPhoto(three, R.id.iv_bank, photo(0xFF808080, null));
        Idle.until(() -> "银行卡号识别失败，请重试或手动输入卡号".equals(ShadowToast.getTextOfLatestToast()));
        // The registered bank photo fills the card number and the bank name.
        pickPhoto(three, R.id.iv_bank, bank);
        Idle.until(() -> text(three, R.id.et_bankcard).equals("6222020000000000"));
        assertEquals("工商银行", text(three, R.id.et_bankname));
        pickPhoto(three, R.id.iv_shool_camera, photo(0xFF20A0A0, null));
        Idle.until(() -> { // taps until the photos are uploaded, but sends one application at a time
            if (OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0) three.findViewById(R.id.tv_next).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return three.isFinishing();
        });
        // The card number read from the photo is saved as bankAccount.
        assertEquals("6222020000000000", server.store.get("apply", id).get("bankAccount").getAsString());

        cn.com.renbeto.yijiabao.ui.H5Activity preview = (cn.com.renbeto.yijiabao.ui.H5Activity) next(three, cn.com.renbeto.yijiabao.ui.H5Activity.class);
        android.webkit.WebView web = find(preview.getWindow().getDecorView(), android.webkit.WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url.endsWith("intoPreview.html?token=" + SPUtils.getInstance().getString("token") + "&applyId=" + id));
        // The page start is signalled by hand before submit is tapped.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        preview.findViewById(R.id.tv_tjsh).performClick();
        Idle.until(preview::isFinishing);
        // Submitting from the preview moves the application from state 1 to 2.
        assertEquals(2, server.store.get("apply", id).get("state").getAsInt());
    }
}
