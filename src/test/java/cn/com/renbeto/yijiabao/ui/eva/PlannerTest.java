/*
 * Robolectric tests for the adviser's homepage and its editors, backed by the shared ApiServer
 * store. Each test logs in, drives a screen, and reads the saved result back from the user's
 * "anchor" row through the profile and field helpers. Five flows are covered: the homepage toggles
 * and links, the text, address, certificate, honour and tag editors, picture uploads, saving a mix
 * of listed and custom certificates, and an expired token. Picture flows feed a generated PNG into
 * the gallery and crop results instead of a real picker.
 */
package cn.com.renbeto.yijiabao.ui.eva;

import static cn.com.renbeto.yijiabao.Screens.next;
import static cn.com.renbeto.yijiabao.Screens.rowView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.ui.CutPicActivity;
import cn.com.renbeto.yijiabao.widget.ImageGridActivity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The adviser's homepage (SetPlannerActivity) and its editors. */
@RunWith(RobolectricTestRunner.class)
public class PlannerTest {

    /**
     * Returns the anchor profile row keyed by the broker's id, or null if the store has none, as
     * field below allows for.
     */
    private static JsonObject profile(ApiServer server, JsonObject broker) {
        return server.store.find("anchor", "brokerId", broker.get("brokerId").getAsString());
    }

    /**
     * Reads one profile field as a string, yielding "" when the row or the field is missing, so
     * waits can compare values before anything has been saved.
     */
    private static String field(ApiServer server, JsonObject broker, String name) {
        JsonObject p = profile(server, broker);
        return p == null || !p.has(name) ? "" : p.get(name).getAsString();
    }

    /**
     * Writes a 40 by 30 PNG to a new temp file; each call makes a separate file, which is used as
     * both the gallery and the photo-grid pick.
     */
    private static File picture() throws Exception {
        File f = File.createTempFile("planner", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Clicks the view under root that shows text. */
    private static boolean clickText(View root, String text) {
        // The search is depth-first. A matching TextView returns performClick's result, so a match
        // whose click is not handled returns false and the search goes on to its siblings.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root.performClick();
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                if (clickText(((android.view.ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Checks the homepage's name and empty price, toggles the online switch off and on, shares to
     * a circle, and follows two links.
     */
    @Test
    public void theHomepageShowsTheProfileGoesOnlineAndOpensItsScreens() throws Exception {
        ApiServer server = ApiServer.shared();
        JsonObject me = Session.login(server, "13918000008");
        SetPlannerActivity home = Robolectric.buildActivity(SetPlannerActivity.class).setup().get();
        Idle.until(() -> me.get("nickName").getAsString().equals(((TextView) home.findViewById(R.id.tv_phnameasp)).getText().toString()));
        // With no price in the profile, the price view shows "--".
        assertEquals("--", ((TextView) home.findViewById(R.id.tv_phpriceasp)).getText().toString());

        home.findViewById(R.id.sc_onoffline).performClick();
        // The second tap waits until the switch is clickable again as well as until the status
        // reads "2", so the status returns to "1" only after the first request has finished.
        Idle.until(() -> "2".equals(field(server, me, "onlineStatus")) && home.findViewById(R.id.sc_onoffline).isClickable());
        home.findViewById(R.id.sc_onoffline).performClick();
        Idle.until(() -> "1".equals(field(server, me, "onlineStatus")));

        // The share count is read before tapping, so the wait below succeeds only on a new share
        // and not on one left by earlier tests.
        int sharesBefore = com.umeng.socialize.UMShareAPI.shares.size();
        home.findViewById(R.id.tv_sharebase).performClick();
        Idle.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.circle).performClick();
        Idle.until(() -> com.umeng.socialize.UMShareAPI.shares.size() > sharesBefore);
        com.umeng.socialize.ShareAction share = com.umeng.socialize.UMShareAPI.shares.get(com.umeng.socialize.UMShareAPI.shares.size() - 1);
        // The shared web link points at the anchor share page for this broker's id.
        assertTrue(((com.umeng.socialize.media.UMWeb) share.getMedia()).toUrl().endsWith("share/anchor?id=" + me.get("brokerId").getAsString()));

        home.findViewById(R.id.ll_my_dynamic).performClick();
        assertEquals(MyDynamicActivity.class.getName(), next(home).getComponent().getClassName());
        home.findViewById(R.id.tv_editbase).performClick();
        assertEquals(PlannerEditActivity.class.getName(), next(home).getComponent().getClassName());
    }

    /**
     * Seeds one certificate, one honour and a tag group of four, then saves each editor and checks
     * both the stored fields and the homepage labels.
     */
    @Test
    public void theEditorsSaveSchoolCertificatesHonoursAndTagsShownOnTheHomepage() throws Exception {
        ApiServer server = ApiServer.shared();
        JsonObject me = Session.login(server, "13918000009");
        DynamicTest.headPicture(server, me);
        JsonObject cert = new JsonObject();
        cert.addProperty("name", "CFP");
        String certId = server.store.add("anchorCert", "id", cert).get("id").getAsString();
        JsonObject honour = new JsonObject();
        honour.addProperty("name", "MDRT");
        String honourId = server.store.add("anchorHonor", "id", honour).get("id").getAsString();
        JsonObject group = new JsonObject();
        group.addProperty("name", "险种");
        JsonArray codes = new JsonArray();
        for (String name : new String[]{"重疾", "医疗", "养老", "教育"}) {
            JsonObject c = new JsonObject();
            // Tag ids are built from each name's hashCode, so the four ids differ from each other.
            c.addProperty("id", "t18" + name.hashCode());
            c.addProperty("busName", name);
            codes.add(c);
        }
        group.add("cBusinessCodeVos", codes);
        server.store.add("businessTag", "groupId", group);

        PlannerEditActivity edit = Robolectric.buildActivity(PlannerEditActivity.class).setup().get();
        edit.findViewById(R.id.rl_school).performClick();
        Intent school = next(edit);
        PlannerEditChildActivity child = Robolectric.buildActivity(PlannerEditChildActivity.class, school).setup().get();
        Idle.until(() -> true);
        child.findViewById(R.id.tv_right).performClick();
        // Saving an empty school gives the "请输入内容" prompt instead of finishing the editor.
        Idle.until(() -> "请输入内容".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) child.findViewById(R.id.edit)).setText("复旦大学");
        child.findViewById(R.id.tv_right).performClick();
        Idle.until(child::isFinishing);
        assertEquals("复旦大学", field(server, me, "school"));

        edit.findViewById(R.id.rl_address).performClick();
        // Confirming the address picker with its defaults saves a province and city, which the
        // editor then shows joined with no separator.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        Idle.until(() -> !field(server, me, "city").isEmpty());
        assertEquals(field(server, me, "province") + field(server, me, "city"), ((TextView) edit.findViewById(R.id.tv_address)).getText().toString());

        edit.findViewById(R.id.rl_certificate).performClick();
        PlannerEditCerActivity certs = Robolectric.buildActivity(PlannerEditCerActivity.class, next(edit)).setup().get();
        RecyclerView certList = certs.findViewById(R.id.recycler);
        Idle.until(() -> certList.getAdapter().getItemCount() > 0);
        // The row is found by name because other certificates in the shared store may come before
        // CFP.
        int certRow = DynamicTest.texts(certList, i -> ((cn.com.renbeto.yijiabao.ui.eva.bean.CertListResponse.CertItem) i).getName()).indexOf("CFP");
        rowView(certList, certRow).performClick();
        certs.findViewById(R.id.tv_right).performClick();
        Idle.until(certs::isFinishing);
        // Selected certificate ids are saved with a trailing comma, so a single pick is stored as
        // the id followed by ",".
        assertEquals(certId + ",", field(server, me, "certName"));

        edit.findViewById(R.id.rl_honor).performClick();
        PlannerEditHonorActivity honours = Robolectric.buildActivity(PlannerEditHonorActivity.class, next(edit)).setup().get();
        RecyclerView honourList = honours.findViewById(R.id.recycler);
        Idle.until(() -> honourList.getAdapter().getItemCount() > 0);
        int honourRow = DynamicTest.texts(honourList, i -> ((cn.com.renbeto.yijiabao.ui.eva.bean.HonorListResponse.HonorItem) i).getName()).indexOf("MDRT");
        rowView(honourList, honourRow).performClick();
        honours.findViewById(R.id.tv_right).performClick();
        Idle.until(honours::isFinishing);
        assertEquals(honourId + ",", field(server, me, "honorName"));

        edit.findViewById(R.id.rl_ability).performClick();
        LabelActivity labels = Robolectric.buildActivity(LabelActivity.class, next(edit)).setup().get();
        RecyclerView tags = labels.findViewById(R.id.recycler);
        Idle.until(() -> tags.getAdapter() != null && tags.getAdapter().getItemCount() > 4);
        // The four seeded tags are taken as the last four rows, so first is the item count minus
        // 4.
        int first = tags.getAdapter().getItemCount() - 4;
        for (int i = first; i < first + 4; i++) ((CheckBox) rowView(tags, i).findViewById(R.id.cbx_item_topic)).performClick();
        // A fourth tag is refused.
        assertEquals("最多选择三项", ShadowToast.getTextOfLatestToast());
        labels.findViewById(R.id.tv_right).performClick();
        Idle.until(labels::isFinishing);
        // Only three of the four clicked tags are stored, as the comma-separated count shows.
        assertEquals(3, field(server, me, "buessTag").split(",").length);

        SetPlannerActivity home = Robolectric.buildActivity(SetPlannerActivity.class).setup().get();
        // The homepage's three tag labels follow the kept order: the first shows 重疾 and the third
        // 养老.
        Idle.until(() -> ((TextView) home.findViewById(R.id.overlaycard_adapter_labelthreeasp)).getText().toString().equals("养老"));
        assertEquals("重疾", ((TextView) home.findViewById(R.id.overlaycard_adapter_labeloneasp)).getText().toString());
    }

    /**
     * Uploads a head picture through the gallery and crop steps, then one promotion photo through
     * the image grid. Both saved URLs are checked for the upload name prefix.
     */
    @Test
    public void aNewHeadPictureAndPromotionPhotosAreUploadedAndSaved() throws Exception {
        ApiServer server = ApiServer.shared();
        JsonObject me = Session.login(server, "13918000010");
        DynamicTest.headPicture(server, me);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        PlannerEditActivity edit = Robolectric.buildActivity(PlannerEditActivity.class).setup().get();
        edit.findViewById(R.id.rl_headimage).performClick();
        // The gallery is chosen only after an upload token is stored in SPUtils, which the
        // head-picture click fetches.
        Idle.until(() -> !SPUtils.getInstance().getString("qnToken").isEmpty());
        Dialog choose = ShadowDialog.getLatestDialog();
        choose.findViewById(R.id.btn_gallery).performClick();
        Intent album = next(edit);
        // The gallery result carries the temp PNG's file URI, and the editor replies by starting
        // the crop screen.
        shadowOf(edit).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        Intent crop = next(edit);
        assertEquals(CutPicActivity.class.getName(), crop.getComponent().getClassName());
        CutPicActivity cut = Robolectric.buildActivity(CutPicActivity.class, crop).setup().get();
        cut.findViewById(R.id.tv_right).performClick();
        assertTrue(cut.isFinishing());
        // The crop result is delivered with null data, and the upload then writes headPic.
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, null);
        Idle.until(() -> field(server, me, "headPic").contains("Android_"));

        edit.findViewById(R.id.rl_tuiguang).performClick();
        SetPhotosActivity photos = Robolectric.buildActivity(SetPhotosActivity.class, next(edit)).setup().get();
        photos.findViewById(R.id.tv_right).performClick();
        // Saving with no photo selected gives this prompt, and the screen stays open.
        assertEquals("请选择推广图片后再保存", ShadowToast.getTextOfLatestToast());
        RecyclerView slots = photos.findViewById(R.id.recycler);
        rowView(slots, 1).performClick();
        Intent grid = next(photos);
        assertEquals(ImageGridActivity.class.getName(), grid.getComponent().getClassName());
        ImageItem item = new ImageItem();
        item.path = picture().getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // Result code 1004 with the extra_result_items list is the image grid's answer that the
        // photo screen handles.
        shadowOf(photos).receiveResult(grid, 1004, new Intent().putExtra("extra_result_items", picked));
        // The slot adapter's uploaded URL list reaching one item shows the upload has ended before
        // save is tapped.
        Idle.until(() -> ((cn.com.renbeto.yijiabao.ui.eva.adapter.SetPhotoAdapter) slots.getAdapter()).getUploadedUrls().size() == 1);
        photos.findViewById(R.id.tv_right).performClick();
        Idle.until(photos::isFinishing);
        assertTrue(field(server, me, "imageUrls").contains("Android_"));
    }

    /**
     * Three certificates are added so that the one picked sits low in the list. A custom name
     * passed in the intent appears as its own row.
     */
    @Test
    public void aCertificateLowInTheListIsSavedByIdAndARecheckedCustomOneByName() throws Exception {
        ApiServer server = ApiServer.shared();
        JsonObject me = Session.login(server, "13918000016");
        String lastId = "";
        for (String name : new String[]{"证书甲16", "证书乙16", "证书丙16"}) {
            JsonObject cert = new JsonObject();
            cert.addProperty("name", name);
            lastId = server.store.add("anchorCert", "id", cert).get("id").getAsString();
        }

        PlannerEditCerActivity certs = Robolectric.buildActivity(PlannerEditCerActivity.class,
                new Intent().putExtra("cusCerName", "自定义16,")).setup().get();
        RecyclerView certList = certs.findViewById(R.id.recycler);
        Idle.until(() -> certList.getAdapter().getItemCount() > 0);
        java.util.List<String> names = DynamicTest.texts(certList, i -> ((cn.com.renbeto.yijiabao.ui.eva.bean.CertListResponse.CertItem) i).getName());
        // Indices come from one snapshot of names, so the rows must not change order between these
        // clicks.
        rowView(certList, names.indexOf("证书丙16")).performClick();
        // The custom certificate is unchecked and checked again.
        rowView(certList, names.indexOf("自定义16")).performClick();
        // Two taps on the custom row uncheck it and then check it again, so it stays selected.
        rowView(certList, names.indexOf("自定义16")).performClick();
        certs.findViewById(R.id.tv_right).performClick();
        Idle.until(certs::isFinishing);
        // Listed certificates are saved by id in certName, while the custom one is saved by name
        // in customCert.
        assertEquals(lastId + ",", field(server, me, "certName"));
        assertEquals("自定义16,", field(server, me, "customCert"));
    }

    @Test
    public void anExpiredSessionLeavesTheHomepageOpen() throws Exception {
        ApiServer server = ApiServer.shared();
        Session.login(server, "13918000017");
        // Replaces the stored session token so the profile request comes back without a profile.
        SPUtils.getInstance().put("token", "expired");
        // The activity is built without resume, so the spinner can be set refreshing before resume
        // and visible run.
        org.robolectric.android.controller.ActivityController<SetPlannerActivity> controller =
                Robolectric.buildActivity(SetPlannerActivity.class).create().start().postCreate(null);
        SetPlannerActivity home = controller.get();
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout spinner = home.findViewById(R.id.srl_aspr);
        // The answer, which carries no profile, stops the spinner.
        spinner.setRefreshing(true);
        controller.resume().visible();
        Idle.until(() -> !spinner.isRefreshing());
        // An answer without a profile stops the spinner but leaves the homepage open.
        assertTrue(!home.isFinishing());
    }
}
