/*
 * Tests the broker profile screen reached from the My tab. The profile must load from the server,
 * take edits to nickname, intro and sex, and upload a picked image as the new avatar, and each
 * change is checked both on screen and in the store's broker row. Field edits go through
 * PersonInfoResetActivity, whose result the edit helper hands back to the profile by hand. The
 * second test shows that a profile that failed to load leaves the style row inert.
 */
package cn.com.renbeto.yijiabao.ui;

import static cn.com.renbeto.yijiabao.Screens.next;
import static cn.com.renbeto.yijiabao.Screens.settleAndClick;
import static cn.com.renbeto.yijiabao.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.fragment.MainTabsFragment;
import cn.com.renbeto.yijiabao.fragment.ProfessionActivity;

import com.google.gson.JsonObject;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My profile: shown from the server, edited field by field, a new avatar uploaded. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.shared();
    }

    @After
    public void finishPendingWork() {
        // Runs whatever is still queued on the main looper before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Edits one field in PersonInfoResetActivity and hands its result back to the profile. */
    private static void edit(PersonalInfoActivity info, int row, String value) {
        settleAndClick(info, row);
        // next(PersonInfoResetActivity.class) gives the Intent the row click started. The same
        // Intent is reused below as the request when the result is delivered.
        Intent intent = next(PersonInfoResetActivity.class);
        PersonInfoResetActivity reset = Robolectric.buildActivity(PersonInfoResetActivity.class, intent).setup().get();
        ((EditText) reset.findViewById(R.id.et_content)).setText(value);
        settleAndClick(reset, R.id.btn_save);
        // A blank value is refused and the reset screen stays open, so there is no result to
        // return, and waiting for it to finish would not succeed.
        if (value.trim().isEmpty()) return;
        Idle.until(reset::isFinishing);
        // The profile only sees the new value once the reset screen's result Intent is delivered
        // to it.
        shadowOf(info).receiveResult(intent, Activity.RESULT_OK, shadowOf(reset).getResultIntent());
    }

    @Test
    public void theProfileIsShownEditedAndGetsANewAvatar() throws Exception {
        JsonObject account = Session.login(server, "13911000041");
        String id = account.get("brokerId").getAsString();
        Idle.forgetTabs();
        // tab_linear_five switches to the My tab, whose fragment is then read through the static
        // MainTabsFragment.myFragment.
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.tab_linear_five).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View my = MainTabsFragment.myFragment.getView();
        Idle.until(() -> my.findViewById(R.id.rl_login).getVisibility() == View.VISIBLE);
        my.findViewById(R.id.iv_headimage).performClick();
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class, next(PersonalInfoActivity.class)).setup().get();
        // The nickname first shows the login number with its middle four digits masked.
        Idle.until(() -> "139****0041".equals(text(info, R.id.tv_nickname)));

        info.findViewById(R.id.iv_headimage).performClick();
        Dialog photos = ShadowDialog.getLatestDialog();
        // The permissions are granted before the gallery button is tapped, so tapping it starts a
        // pick request. That request is kept to answer later.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        photos.findViewById(R.id.btn_gallery).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;

        // A nickname of a single space is treated as empty.
        edit(info, R.id.rl_nickname, " ");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        edit(info, R.id.rl_nickname, "小王保险");
        assertEquals("小王保险", text(info, R.id.tv_nickname));
        edit(info, R.id.rl_person, "从业十年，专注家庭保障");
        settleAndClick(info, R.id.rl_sex);
        ListView sexes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Picking item 1 of the sex list must show that label here and be stored as gender "1"
        // (asserted below).
        sexes.performItemClick(sexes.getChildAt(1), 1, 1);
        assertEquals("女", text(info, R.id.tv_sex));

        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar13911.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // Writes a real 16x16 PNG into the cache directory. Its file Uri is then returned as
            // the gallery's result.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The upload is finished once headImg starts with the image base URL.
        Idle.until(() -> server.store.get("broker", id).get("headImg").getAsString().startsWith(ApiUrls.imageBaseUrl));
        JsonObject saved = server.store.get("broker", id);
        // The part of headImg after the base URL names a file that must exist under
        // UploadManager.folder().
        assertTrue(new File(UploadManager.folder(), saved.get("headImg").getAsString().substring(ApiUrls.imageBaseUrl.length())).exists());
        // The earlier field edits must have reached the server row, not only the screen.
        assertEquals("小王保险", saved.get("nickName").getAsString());
        assertEquals("从业十年，专注家庭保障", saved.get("individual").getAsString());
        assertEquals("1", saved.get("gender").getAsString());

        settleAndClick(info, R.id.tv_edit);
        ProfessionActivity job = Robolectric.buildActivity(ProfessionActivity.class, next(ProfessionActivity.class)).setup().get();
        // The job number shown is "B" followed by the login number.
        assertEquals("B13911000041", text(job, R.id.tv_gonghao));
        job.findViewById(R.id.rl_hetong).performClick();
        assertEquals("没有电子合同", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theStyleRowWaitsForAProfileThatDidNotLoad() {
        Session.login(server, "13911000042");
        // The stored brokerId is replaced after login, so the profile fetch fails with the
        // broker-not-found toast.
        com.blankj.utilcode.util.SPUtils.getInstance().put("brokerId", "0");
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        Idle.until(() -> "经纪人不存在".equals(ShadowToast.getTextOfLatestToast()));
        settleAndClick(info, R.id.rl_fengcai);
        // With no loaded profile, tapping the style row must start nothing.
        assertEquals(null, shadowOf(info).getNextStartedActivity());
    }
}
