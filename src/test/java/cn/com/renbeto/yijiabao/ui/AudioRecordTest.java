/*
 * Drives the stand-alone recording screen under Robolectric against the shared in-process API
 * server. Setup logs a broker in. The recordAndUpload helper fetches an upload token, starts and
 * stops a recording, writes the file, uploads it and waits for the new dialog. The two tests then
 * act on that dialog, so their dialog clicks must come after recordAndUpload has set screen and
 * left the newest dialog showing. The @After idle runs queued main-looper work so callbacks from
 * one test do not land in the next.
 */
package cn.com.renbeto.yijiabao.ui;

import static cn.com.renbeto.yijiabao.Screens.click;
import static cn.com.renbeto.yijiabao.Screens.clickText;
import static cn.com.renbeto.yijiabao.Screens.skipTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.ui.audio.AssociationCustomerActivity;
import cn.com.renbeto.yijiabao.widget.audiorecord.AudioChannel;
import cn.com.renbeto.yijiabao.widget.audiorecord.AudioSampleRate;
import cn.com.renbeto.yijiabao.widget.audiorecord.AudioSource;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The stand-alone recorder: record, upload through the Qiniu stand-in, save the recording, then delete it or link it to a customer from its dialog. */
@RunWith(RobolectricTestRunner.class)
public class AudioRecordTest {
    private ApiServer server;
    private JsonObject broker;
    /**
     * Set by recordAndUpload; the association test reads it afterwards to catch the activity
     * started from the dialog.
     */
    private AudioRecordActivity screen;

    @Before
    public void logIn() throws Exception {
        server = ApiServer.shared();
        // Keeps the login reply, whose brokerId filters recordings() below.
        broker = Session.login(server, "13914000005");
    }

    @After
    public void finishPendingWork() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<JsonObject> recordings() {
        // Only this broker's audio rows count, so rows other tests leave on the shared server
        // neither shift the size checked after upload nor the index of the new row.
        return server.store.list("audio", a -> a.get("uploader").getAsString().equals(broker.get("brokerId").getAsString()));
    }

    /** Records, uploads and saves a recording; returns the saved row once its dialog shows. */
    private JsonObject recordAndUpload() throws Exception {
        // The upload needs a token saved under qnToken; waiting until it is non-empty keeps the
        // upload click from racing the token fetch.
        CommonUtils.fetchUploadToken();
        Idle.until(() -> !SPUtils.getInstance().getString("qnToken").isEmpty());
        File file = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "memo.aac");
        // The extras give the file path, mic source, mono channel, 8000 Hz rate and the start time
        // that the saved row must carry back as startTime.
        screen = Robolectric.buildActivity(AudioRecordActivity.class, new Intent()
                .putExtra("filePath", file.getPath()).putExtra("source", AudioSource.MIC).putExtra("channel", AudioChannel.MONO)
                .putExtra("sampleRate", AudioSampleRate.HZ_8000).putExtra("starTime", "2026-12-17 09:30:00")).setup().get();
        click(screen.findViewById(R.id.record));
        // Advances the main looper 200 ms so the work posted by the record click runs before the
        // status label is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(screen.getString(R.string.aar_recording), ((TextView) screen.findViewById(R.id.status)).getText().toString());
        click(screen.findViewById(R.id.record));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Puts seven bytes at the recording path after stopping, so a non-empty file is there when
        // the upload reads it.
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80, 0x01, 0x7F, (byte) 0xFC});

        int before = recordings().size();
        // Remembers whichever dialog was latest before uploading, so the wait below ends only on a
        // dialog opened by this upload.
        android.app.Dialog prior = ShadowDialog.getLatestDialog();
        click(screen.findViewById(R.id.tv_yinchang));
        assertEquals("请稍等...上传中", ShadowToast.getTextOfLatestToast());
        Idle.until(() -> ShadowDialog.getLatestDialog() != prior && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before + 1, recordings().size());
        // The new row is read at index before, e.g. with 2 earlier recordings it is at index 2;
        // this holds while the store lists rows in the order they were added.
        JsonObject saved = recordings().get(before);
        assertEquals("2026-12-17 09:30:00", saved.get("startTime").getAsString());
        assertTrue(saved.get("audioUrl").getAsString().endsWith(".aac"));
        return saved;
    }

    @Test
    public void aRecordingIsUploadedSavedAndDeletedFromItsDialog() throws Exception {
        JsonObject saved = recordAndUpload();
        // Clicks the dialog button by its label in the dialog's decor view; the delete request
        // answers asynchronously, hence the wait for the success toast before checking the store.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        Idle.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, server.store.get("audio", saved.get("id").getAsString()));
    }

    @Test
    public void aRecordingIsLinkedFromItsDialogToACustomerPickedInTheAssociationScreen() throws Exception {
        JsonObject customer = cn.com.renbeto.yijiabao.ui.customer.VisitRecordTest.customer(server, broker, "Feng Yi", "13914000501");
        JsonObject saved = recordAndUpload();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关联客户");
        // skipTo hands back the intent the recording screen started; its audioId extra is what
        // ties the later pick to the saved row.
        Intent link = skipTo(screen, AssociationCustomerActivity.class);
        assertEquals(saved.get("id").getAsString(), link.getStringExtra("audioId"));
        // re-created by the system (a rotation) before the pick: the pages keep their lists
        AssociationCustomerActivity pick = Robolectric.buildActivity(AssociationCustomerActivity.class, link).setup().recreate().get();
        clickText(pick.findViewById(R.id.viewpager), "Feng Yi");
        click(pick.findViewById(R.id.tv_right));
        // Polls the store because the link is sent by a request after the right-hand button; both
        // customerId and customerName must end up on the audio row.
        Idle.until(() -> customer.get("id").getAsString().equals(server.store.get("audio", saved.get("id").getAsString()).get("customerId").getAsString()));
        Idle.until(() -> "Feng Yi".equals(server.store.get("audio", saved.get("id").getAsString()).get("customerName").getAsString()));
    }
}
