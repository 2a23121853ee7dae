/*
 * Checks the broker's card features with Robolectric against the shared ApiServer. These are the
 * e-card web page reached from the My tab, BusinessCardActivity showing profile data, photos, the
 * WeChat dialog and sharing, and the photo-wall screens that add, upload and save pictures. The
 * tests go through two helpers: laidOutRow forces a RecyclerView to measure and lay out so a row's
 * view exists, and tapMyCard builds MainActivity and taps the card row of the My menu. Login state
 * lives in SPUtils, so clearing the token there is how the tests reach the logged-out paths.
 */
package cn.com.renbeto.yijiabao.ui.card;

import static cn.com.renbeto.yijiabao.Screens.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.fragment.MainTabsFragment;
import cn.com.renbeto.yijiabao.ui.ClipImageActivity;
import cn.com.renbeto.yijiabao.ui.MainActivity;
import cn.com.renbeto.yijiabao.ui.ShowImageViewActivity;
import cn.com.renbeto.yijiabao.ui.login.PwdLoginActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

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

/** The broker's card: the e-card page from My, the card screen with its photos and share, the photo wall. */
@RunWith(RobolectricTestRunner.class)
public class CardTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.shared();
    }

    @After
    public void finishPendingWork() {
        // Drains work the test posted so it cannot run during the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A RecyclerView creates row views only when it is measured and laid out. This helper scrolls
     * to the position, forces a 320 by 480 layout and returns that row's view. If the position
     * still has no holder, reading itemView throws a NullPointerException.
     */
    private static View laidOutRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 480);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the main screen's My tab and taps "我的名片" in its first menu; returns the screen it started. */
    private static Intent tapMyCard() {
        Idle.forgetTabs();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // tab_linear_five opens the My tab. Idling lets its fragment attach before
        // MainTabsFragment.myFragment, a static field, is read.
        main.findViewById(R.id.tab_linear_five).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 3 of the My menu is the card entry. The intent it starts is the login screen or the
        // card page, depending on login state.
        laidOutRow(MainTabsFragment.myFragment.getView().findViewById(R.id.recyclerview), 3).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void myECardOpensFromTheMyTabOnceLoggedIn() {
        // With the token cleared, the card entry sends the user to the password login screen
        // instead.
        SPUtils.getInstance().put("token", "");
        assertEquals(PwdLoginActivity.class.getName(), tapMyCard().getComponent().getClassName());

        JsonObject me = Session.login(server, "13919000021");
        Intent card = tapMyCard();
        assertEquals(NewWebViewActivity.class.getName(), card.getComponent().getClassName());
        // The page URL is the app base URL plus ourCards.html, with the broker's id and the
        // Android platform code as its query, so each broker gets its own URL.
        String url = ApiUrls.appUrl + "ourCards.html?brokerId=" + me.get("brokerId").getAsString() + "&platCode=Android";
        assertEquals(url, card.getStringExtra("url"));
        NewWebViewActivity page = Robolectric.buildActivity(NewWebViewActivity.class, card).setup().get();
        // The web screen must load exactly the URL it was handed in the url extra.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void theCardScreenShowsTheBrokerItsPhotosAndSharesTheCard() {
        JsonObject me = Session.login(server, "13919000022");
        String brokerId = me.get("brokerId").getAsString();
        JsonObject profile = new JsonObject();
        profile.addProperty("name", "王五");
        profile.addProperty("headImg", server.baseUrl() + "head.jpg");
        profile.addProperty("wechat", "wangwu_wx");
        profile.addProperty("individual", "十年从业");
        JsonArray photos = new JsonArray();
        photos.add(server.baseUrl() + "p1.jpg");
        profile.add("personImgs", photos);
        // The profile is written straight into the broker row, so the screen's own load shows
        // these values.
        server.store.update("broker", brokerId, profile);

        BusinessCardActivity card = Robolectric.buildActivity(BusinessCardActivity.class).setup().get();
        // The name appears only after the profile request answers, so the test waits on it.
        Idle.until(() -> "王五".equals(((TextView) card.findViewById(R.id.name)).getText().toString()));
        assertEquals("十年从业", ((TextView) card.findViewById(R.id.personDescribe)).getText().toString());
        // Tapping add-WeChat shows a dialog, which is dismissed so it does not sit over later
        // dialogs.
        card.findViewById(R.id.addWeChat).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Tapping the first photo opens the viewer. Its pager has one page, matching the one
        // stored photo.
        laidOutRow(card.findViewById(R.id.recyclerView), 0).findViewById(R.id.imageView).performClick();
        Intent show = shadowOf(card).getNextStartedActivity();
        assertEquals(ShowImageViewActivity.class.getName(), show.getComponent().getClassName());
        ShowImageViewActivity pager = Robolectric.buildActivity(ShowImageViewActivity.class, show).setup().get();
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.viewPager)).getAdapter().getCount());

        // Each share adds to the recorded shares list, so the old size is the index of the share
        // this tap makes.
        int before = UMShareAPI.shares.size();
        card.findViewById(R.id.iv_shared).performClick();
        // The share popup's friend button picks WeChat as the platform.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.friend).performClick();
        assertEquals(SHARE_MEDIA.WEIXIN, UMShareAPI.shares.get(before).getPlatform());
        // The share is logged to the server as a brokerLog row, so the test waits for that row
        // before reading its action code of 14.
        Idle.until(() -> server.store.find("brokerLog", "brokerId", brokerId) != null);
        assertEquals("14", server.store.find("brokerLog", "brokerId", brokerId).get("action").getAsString());

        // With the token cleared, a newly built card screen shows the login-expired toast instead
        // of a profile.
        SPUtils.getInstance().put("token", "");
        Robolectric.buildActivity(BusinessCardActivity.class).setup();
        Idle.until(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aWallPhotoIsPickedWhenStorageIsAllowedButTheCameraIsNot() {
        Session.login(server, "13919000024");
        StyleShow2Activity wall = Robolectric.buildActivity(StyleShow2Activity.class, new Intent().putExtra("content", new ArrayList<String>())).setup().get();
        // The first tile of an empty wall opens the photo popup, whose photo button first asks for
        // permissions.
        laidOutRow(wall.findViewById(R.id.recyclerView), 0).findViewById(R.id.imageView).performClick();
        popup().findViewById(R.id.photoButton).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(wall).getNextStartedActivityForResult().intent.getAction());
        // The gallery asks for the camera and then storage; only storage is allowed.
        wall.onRequestPermissionsResult(0x157, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        // The permission results are fed straight to the callback. With storage granted, the
        // screen must still start an ACTION_PICK, so a denied camera must not block choosing from
        // the gallery.
        ShadowActivity.IntentForResult pick = shadowOf(wall).getNextStartedActivityForResult();
        // The null check turns a missing pick into a failed equality rather than a
        // NullPointerException.
        assertEquals(Intent.ACTION_PICK, pick == null ? null : pick.intent.getAction());
    }

    @Test
    public void aPhotoAddedToTheWallIsUploadedAndSaved() throws Exception {
        JsonObject me = Session.login(server, "13919000023");
        String brokerId = me.get("brokerId").getAsString();
        // A real 300 by 200 JPEG is written, so the clip screen and the upload have an image file
        // to read.
        File photo = File.createTempFile("wall", ".jpg");
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> shown = new ArrayList<>();
        // One photo is already on the wall, so tile 0 shows it and tile 1 is the add tile.
        shown.add(server.baseUrl() + "old.jpg");

        StyleShowActivity wall = Robolectric.buildActivity(StyleShowActivity.class, new Intent().putExtra("content", shown)).setup().get();
        RecyclerView tiles = wall.findViewById(R.id.recyclerView);
        laidOutRow(tiles, 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery).performClick();
        // Denying storage for request code 2 shows the denial toast and starts nothing.
        wall.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("You denied the permission", ShadowToast.getTextOfLatestToast());

        // Once storage is granted, the test waits for the upload token the wall stores in SPUtils
        // under qnToken before adding a photo.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Idle.until(() -> !SPUtils.getInstance().getString("qnToken").isEmpty());
        laidOutRow(tiles, 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery).performClick();
        // The gallery is started for a result, and its reply carries the chosen file paths under
        // PHOTOS.
        Intent gallery = shadowOf(wall).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        shadowOf(wall).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("PHOTOS", picked));
        // A picked photo goes through ClipImageActivity before it joins the wall.
        Intent clip = shadowOf(wall).getNextStartedActivityForResult().intent;
        assertEquals(ClipImageActivity.class.getName(), clip.getComponent().getClassName());
        ClipImageActivity clipper = Robolectric.buildActivity(ClipImageActivity.class, clip).setup().get();
        clipper.findViewById(R.id.tv_right).performClick();
        // The clip screen's result intent is handed back to the wall unchanged.
        shadowOf(wall).receiveResult(clip, Activity.RESULT_OK, shadowOf(clipper).getResultIntent());
        // Three tiles means the old photo, the new photo and the add tile.
        Idle.until(() -> tiles.getAdapter().getItemCount() == 3);

        wall.findViewById(R.id.saveButton).performClick();
        Idle.until(wall::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Saving writes the wall to the broker's personImgs: the uploaded photo first, under the
        // image base URL, then the old one. The add tile is not saved, so the size is 2.
        JsonArray saved = server.store.get("broker", brokerId).getAsJsonArray("personImgs");
        assertEquals(2, saved.size());
        assertTrue(saved.get(0).getAsString().startsWith(ApiUrls.imageBaseUrl));
        assertEquals(server.baseUrl() + "old.jpg", saved.get(1).getAsString());

        ArrayList<String> kept = new ArrayList<>();
        kept.add(saved.get(1).getAsString());
        // StyleShow2Activity saving a one-photo list replaces personImgs, so the count drops from
        // 2 to 1.
        StyleShow2Activity wall2 = Robolectric.buildActivity(StyleShow2Activity.class, new Intent().putExtra("content", kept)).setup().get();
        wall2.findViewById(R.id.saveButton).performClick();
        Idle.until(wall2::isFinishing);
        assertEquals(1, server.store.get("broker", brokerId).getAsJsonArray("personImgs").size());

        PersonalProfileActivity profile = Robolectric.buildActivity(PersonalProfileActivity.class, new Intent().putExtra("content", "十年")).setup().get();
        ((EditText) profile.findViewById(R.id.content)).setText("十年从业");
        // The counter shows typed length over 20, so the four characters entered give 4/20.
        assertEquals("4/20", ((TextView) profile.findViewById(R.id.contentLength)).getText().toString());
        profile.findViewById(R.id.saveButton).performClick();
        // Saving returns the text to the caller under the data extra.
        assertEquals("十年从业", shadowOf(profile).getResultIntent().getStringExtra("data"));
    }
}
