/*
 * Robolectric tests of the poster screens against the shared ApiServer. The tests seed its store
 * with categories and posters through poster, then read the store back to check deletes, share
 * logs and created posters. Lists are read through rows and count and awaited with Idle.until
 * until the expected row count shows. Shares are checked in UMShareAPI.shares, indexed by the size
 * it had just before the share. The create test registers Gallery to answer an image pick. It then
 * makes the upload token, the upload and the create call fail in turn, checking that each failure
 * closes the loading dialog, before a create goes through.
 */
package cn.com.renbeto.yijiabao.ui.poster;

import static cn.com.renbeto.yijiabao.Screens.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.fragment.MyPosterListFragment;
import cn.com.renbeto.yijiabao.fragment.PosterListFragment;
import cn.com.renbeto.yijiabao.ui.login.LoginActivity;
import cn.com.renbeto.yijiabao.widget.clip.ClipImageView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.qiniu.android.storage.UploadManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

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
import org.robolectric.util.ReflectionHelpers;

/** Posters: browse by category, stamp and share one, make one from a photo, manage my posters. */
@RunWith(RobolectricTestRunner.class)
public class PosterTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Posters and categories added in the tests go into the store of this server, which the
        // screens load from.
        server = ApiServer.shared();
    }

    @After
    public void finishPendingWork() {
        // Lets posted work from the last clicks run before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Adds a record to the poster table, keyed by id, and returns the stored object; the delete
     * test reads its id back. The author name and the isOnePerson flag are always the same.
     */
    private JsonObject poster(String classCode, String brokerId, String img) {
        JsonObject p = new JsonObject();
        p.addProperty("classCode", classCode);
        p.addProperty("brokerId", brokerId);
        p.addProperty("imgUrl", img);
        p.addProperty("listAuthorName", "官方");
        p.addProperty("isOnePerson", 1);
        return server.store.add("poster", "id", p);
    }

    private static RecyclerView rows(View fragmentView) {
        return fragmentView.findViewById(R.id.iRecyclerView);
    }

    private static int count(RecyclerView list) {
        // Gives -1 while the list has no adapter, so a wait for a given count cannot pass on an
        // unbound list.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void aBrokerBrowsesACategoryAndSharesAPosterStampedWithHisDetails() {
        Session.login(server, "13916000001");
        // nanoTime makes the category code unique, so no category or poster from another test can
        // share it.
        String code = "morning" + System.nanoTime();
        JsonObject category = new JsonObject();
        category.addProperty("name", "早安" + code);
        category.addProperty("code", code);
        server.store.add("posterCategory", "id", category);
        poster(code, "", "http://img.example/a.jpg");
        poster(code, "", "http://img.example/b.jpg");
        // A poster of another category must not be shown, so the wanted page has exactly two rows.
        poster("other", "", "http://img.example/c.jpg");
        // A second category with no posters, used to check the empty view.
        JsonObject empty = new JsonObject();
        empty.addProperty("name", "晚安" + code);
        empty.addProperty("code", "night" + code);
        server.store.add("posterCategory", "id", empty);

        PosterListActivity list = Robolectric.buildActivity(PosterListActivity.class).setup().get();
        ViewPager pager = list.findViewById(R.id.viewPager);
        // The pager gets its adapter once the categories have loaded; the loop below then finds
        // the tab by its title.
        Idle.until(() -> pager.getAdapter() != null);
        int tab = 0;
        while (!("早安" + code).equals(pager.getAdapter().getPageTitle(tab))) tab++;
        // Jumps to the found tab without animation.
        pager.setCurrentItem(tab, false);
        PosterListFragment page = (PosterListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        // Waits until the page has a view and both posters of its category.
        Idle.until(() -> page.getView() != null && count(rows(page.getView())) == 2);

        // Relies on the empty category's tab coming right after the first, in the order they were
        // added.
        PosterListFragment none = (PosterListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab + 1);
        pager.setCurrentItem(tab + 1, false);
        Idle.until(() -> none.getView() != null && none.getView().findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        // An empty category shows the empty view with its no-data text.
        assertEquals("暂无数据", ((TextView) none.getView().findViewById(R.id.emptyText)).getText().toString());

        // Tapping the second row opens ReadPosterActivity with an id extra of 1.
        rows(page.getView()).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ReadPosterActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("id", -1));

        ReadPosterActivity read = Robolectric.buildActivity(ReadPosterActivity.class, open).setup().get();
        // The preview button stays hidden until the broker puts his details on the poster.
        assertEquals(View.GONE, read.findViewById(R.id.yulan).getVisibility());
        // replaceMy fills in the logged-in broker's details, here his phone number.
        read.findViewById(R.id.replaceMy).performClick();
        assertEquals("13916000001", ((TextView) read.findViewById(R.id.tel)).getText().toString());
        read.findViewById(R.id.yulan).performClick();
        // The number of shares before this one is the index the new share gets.
        int before = UMShareAPI.shares.size();
        // The friend button shares to WeChat.
        read.sharePopup.findViewById(R.id.friend).performClick();
        ShareAction share = UMShareAPI.shares.get(before);
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        String brokerId = server.store.find("broker", "regMobile", "13916000001").get("brokerId").getAsString();
        // A share also writes a broker log with action "12", which arrives after the share, so it
        // is awaited.
        Idle.until(() -> server.store.find("brokerLog", "brokerId", brokerId) != null);
        JsonObject log = server.store.find("brokerLog", "brokerId", brokerId);
        assertEquals("12", log.get("action").getAsString());
        assertEquals("分享了海报", log.get("note").getAsString());
        Idle.until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        // With no token, replacing the details sends the user to LoginActivity instead.
        SPUtils.getInstance().put("token", "");
        ReadPosterActivity loggedOut = Robolectric.buildActivity(ReadPosterActivity.class, open).setup().get();
        loggedOut.findViewById(R.id.replaceMy).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBrokerDeletesOneOfHisPostersAndOnlyHisAreListed() {
        JsonObject me = Session.login(server, "13916000002");
        String brokerId = me.get("brokerId").getAsString();
        // Two posters are his and one belongs to another broker, so a list of two shows only his.
        JsonObject mine = poster("", brokerId, "http://img.example/mine1.jpg");
        poster("", brokerId, "http://img.example/mine2.jpg");
        poster("", "someone-else", "http://img.example/theirs.jpg");

        MyPosterListActivity screen = Robolectric.buildActivity(MyPosterListActivity.class).setup().get();
        MyPosterListFragment list = (MyPosterListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Idle.until(() -> list.getView() != null && count(rows(list.getView())) == 2);

        // eidtPoster switches the list into edit mode and changes its label to the done text.
        screen.findViewById(R.id.eidtPoster).performClick();
        assertEquals("完成", ((TextView) screen.findViewById(R.id.eidtPoster)).getText().toString());
        // Lets the rows rebind, so that their delete buttons show.
        shadowOf(Looper.getMainLooper()).idle();
        View row = rows(list.getView()).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.delete).getVisibility());
        row.findViewById(R.id.delete).performClick();
        // Cancel in the confirmation dialog keeps the poster and the two rows.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertEquals(2, count(rows(list.getView())));
        row.findViewById(R.id.delete).performClick();
        // Confirming deletes the poster on the server, checked by the id that poster returned, and
        // the list drops to one row.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        Idle.until(() -> server.store.get("poster", mine.get("id").getAsString()) == null);
        assertEquals(1, count(rows(list.getView())));
    }

    /** The gallery's answer to a pick: the file path of the picked image (MediaStore's DATA column). */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so the test sets it before registering the provider and query reads the latest
         * value.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The uri, selection, args and order are ignored: every query gets the same single
            // row.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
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
    public void aBrokerMakesAPosterFromAPickedPhotoAndSharesIt() throws Exception {
        JsonObject me = Session.login(server, "13916000003");
        // A real 400 by 600 blue JPEG on disk, so the screen has a readable image at the path the
        // gallery returns.
        File photo = File.createTempFile("photo", ".jpg");
        Bitmap picture = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Gallery.path = photo.getPath();
        // Registers Gallery under gallery.test, the authority of the content uri handed back
        // further on.
        Robolectric.setupContentProvider(Gallery.class, "gallery.test");

        // Reading the picked file needs this permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PosterCreateActivity create = Robolectric.buildActivity(PosterCreateActivity.class).setup().get();
        create.findViewById(R.id.addPoster).performClick();
        // The photo button in the popup starts an image pick for a result.
        popup().findViewById(R.id.photoButton).performClick();
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A result with no data fails with the file error toast.
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, null);
        assertEquals("选择图片文件出错", ShadowToast.getTextOfLatestToast());

        create.findViewById(R.id.addPoster).performClick();
        popup().findViewById(R.id.photoButton).performClick();
        pick = shadowOf(create).getNextStartedActivityForResult().intent;
        // The authority of the uri routes the query to Gallery, which answers with the path of the
        // temp file.
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery.test/1")));
        ClipImageView clip = create.findViewById(R.id.clip_image_view);
        // The picked image loads into the clip view, and the broker's phone is already on the
        // poster.
        Idle.until(() -> clip.getDrawable() != null);
        assertEquals("13916000003", ((TextView) create.findViewById(R.id.tel)).getText().toString());

        // an upload that the storage refuses (a bad token), or whose token fails to come, closes the loading dialog
        Idle.until(() -> ReflectionHelpers.getField(create, "upToken") != null); // the token that the screen asked for at its start
        // An empty token makes the storage refuse the upload.
        ReflectionHelpers.setField(create, "upToken", "");
        create.findViewById(R.id.yulan).performClick();
        // Both the failure toast and a closed dialog must be seen.
        Idle.until(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing());
        // With no token the screen has to ask for one again, which happens inside the block below.
        ReflectionHelpers.setField(create, "upToken", null);
        // While the block runs, the token request throws, and the dialog must still close.
        Session.answering(server, "api/acc/qiniuToken", tokens -> r -> {
            throw new IllegalStateException("down");
        }, () -> {
            create.findViewById(R.id.yulan).performClick();
            Idle.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        });

        // a create that fails on the way closes the loading dialog
        Session.answering(server, "api/poster/create", creating -> r -> {
            throw new IllegalStateException("down");
        }, () -> {
            create.findViewById(R.id.yulan).performClick();
            Idle.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        });
        // Outside the blocks the endpoints answer normally, so this preview creates the poster.
        create.findViewById(R.id.yulan).performClick();
        String brokerId = me.get("brokerId").getAsString();
        Idle.until(() -> server.store.find("poster", "brokerId", brokerId) != null);
        JsonObject made = server.store.find("poster", "brokerId", brokerId);
        // The image url is imageBaseUrl followed by the upload key. For example, with a base of
        // "B/" and a url of "B/k.jpg", the key is "k.jpg".
        String key = made.get("imgUrl").getAsString().substring(ApiUrls.imageBaseUrl.length());
        // The uploaded file must exist under that key in the upload manager's folder.
        assertTrue(new File(UploadManager.folder(), key).isFile());
        Idle.until(create::isFinishing);
        // The create screen starts the ready screen first and then the poster list, and the two
        // getNextStartedActivity calls read them in that order.
        Intent ready = shadowOf(create).getNextStartedActivity();
        assertEquals(ReadyCreatePosterActivity.class.getName(), ready.getComponent().getClassName());
        assertEquals(MyPosterListActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());

        ReadyCreatePosterActivity screen = Robolectric.buildActivity(ReadyCreatePosterActivity.class, ready).setup().get();
        // The ready screen shows the image that was made and the broker's phone.
        assertTrue(((ImageView) screen.findViewById(R.id.poster)).getDrawable() != null);
        assertEquals("13916000003", ((TextView) screen.findViewById(R.id.tel)).getText().toString());
        int before = UMShareAPI.shares.size();
        screen.findViewById(R.id.yulan).performClick();
        // circle shares to WeChat Moments.
        screen.sharePopup.findViewById(R.id.circle).performClick();
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, UMShareAPI.shares.get(before).getPlatform());
    }
}
