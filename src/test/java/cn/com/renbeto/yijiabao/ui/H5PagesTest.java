/*
 * Drives the two H5 containers through the WebView clients that Robolectric records for them. The
 * tests cover the default URL, the file chooser answered by a gallery result or by cancel, and the
 * web client's routing of links. They also cover the JavaScript bridge opening the comparison, or
 * the login for a guest. The WebView is taken as the last child of web_layout, since these screens
 * add it in code.
 */
package cn.com.renbeto.yijiabao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.entity.InsuranceEntity;
import cn.com.renbeto.yijiabao.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The H5 containers with a code-built WebView: H5Activity (customer service, the page's file input) and Html5Activity. */
@RunWith(RobolectricTestRunner.class)
public class H5PagesTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.shared();
    }

    private static WebView web(Activity screen) {
        // Takes the last child of web_layout and casts it, so the WebView has to be the last view
        // added there.
        return (WebView) ((ViewGroup) screen.findViewById(R.id.web_layout)).getChildAt(((ViewGroup) screen.findViewById(R.id.web_layout)).getChildCount() - 1);
    }

    @Test
    public void customerServiceOpensByDefaultAndThePagesFileInputGetsTheChosenPicture() {
        H5Activity screen = Robolectric.buildActivity(H5Activity.class).setup().get();
        WebView web = web(screen);
        // With no url extra the screen loads the customer service URL.
        assertEquals(ApiUrls.customerServiceUrl, shadowOf(web).getLastLoadedUrl());

        // Storage permission is granted before the chooser opens, so no permission prompt sits
        // between the gallery button and the pick intent checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<Uri[]> answers = new ArrayList<>();
        // answers::add plays the page's callback, so each value the screen hands back is appended
        // to answers; the chooser params are null.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, null);
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.btn_gallery).performClick();
        // The gallery pick is started for a result, and receiveResult feeds that same intent back
        // with the picked URI as data.
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/42");
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));
        // Exactly one answer, an array whose first entry is the picked URI.
        assertEquals(1, answers.size());
        assertEquals(picture, answers.get(0)[0]);

        shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, null);
        // Cancelling also answers the callback, with null, which shows up as a second, null entry.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertEquals(2, answers.size());
        assertNull(answers.get(1));
    }

    @Test
    public void theCodeBuiltPageOpensDocumentsAndPagesInTheirScreens() {
        Html5Activity screen = Robolectric.buildActivity(Html5Activity.class).setup().get();
        WebView web = web(screen);
        assertEquals(ApiUrls.customerServiceUrl, shadowOf(web).getLastLoadedUrl());
        assertEquals("智能客服", ((android.widget.TextView) screen.findViewById(R.id.tv_center)).getText().toString());

        // All three links return true: a .pdf link starts the PDF viewer, an .html link starts a
        // new Html5Activity with the url extra, and the chat link is loaded in the same WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://h5.insurer.example/docs/clause.pdf"));
        Intent pdf = shadowOf(screen).getNextStartedActivity();
        assertEquals(RemotePDFActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("https://h5.insurer.example/docs/clause.pdf", pdf.getStringExtra("pdfURL"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://h5.insurer.example/app/faq.html"));
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(Html5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.insurer.example/app/faq.html", page.getStringExtra("url"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://h5.insurer.example/chat?id=3"));
        assertEquals("https://h5.insurer.example/chat?id=3", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void thePagesComparisonCallOpensTheComparisonOrTheLoginForAGuest() throws Exception {
        ApiServer server = ApiServer.shared();
        // addProduct stores a product and returns its row, whose id is what the page would pass to
        // the bridge.
        String id = ProductTest.addProduct(server, "守护22", 2, 0).get("id").getAsString();
        // An empty saved token makes the first goContrast start LoginActivity; after Session.login
        // the same call opens the comparison.
        com.blankj.utilcode.util.SPUtils.getInstance().put("token", "");
        H5Activity screen = Robolectric.buildActivity(H5Activity.class).setup().get();
        WebView web = web(screen);
        // The object registered under mobile_obj, called directly as page script would call it.
        H5Activity.JsBridge bridge = (H5Activity.JsBridge) shadowOf(web).getJavascriptInterface("mobile_obj");
        bridge.goContrast(id);
        // The bridge answers after a request, so wait until an activity has been started.
        Idle.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Session.login(server, "13922000007");
        bridge.goContrast(id);
        Idle.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent compare = shadowOf(screen).getNextStartedActivity();
        assertEquals(InsuranceComparedActivity.class.getName(), compare.getComponent().getClassName());
        assertEquals("守护22", ((InsuranceEntity) compare.getSerializableExtra("entity")).getInsName());
    }
}
