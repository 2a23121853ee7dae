package com.easefun.polyvsdk.live.video.auxiliary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;

import apiserver.ApiServer;

import cn.com.renbeto.yijiabao.Idle;

import com.easefun.polyvsdk.live.tracking.TrackingReporter;
import com.easefun.polyvsdk.live.video.PolyvLiveVideoView;
import com.easefun.polyvsdk.live.view.PolyvGestureLayout;
import com.easefun.polyvsdk.live.view.PolyvHtmlTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The live SDK's parts in the tree that the app does not call, each through its public calls. */
@RunWith(RobolectricTestRunner.class)
public class PolyvLivePartsTest {

    /** A touch on the gesture layout goes to its player with the layout's width; with no player the plain layout does not take it. */
    @Test
    public void gestureLayoutHandsTouchesToItsPlayer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PolyvGestureLayout layout = new PolyvGestureLayout(activity);
        layout.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(450, View.MeasureSpec.EXACTLY));
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 50, 0);
        assertFalse(layout.onTouchEvent(down));

        PolyvLiveVideoView player = new PolyvLiveVideoView(activity);
        layout.setPolyvLiveVideoView(player);
        assertTrue(layout.onTouchEvent(down));
        assertEquals(Collections.singletonList("touch 0 800"), player.calls);
    }

    /** HTML is shown as styled text with working links; empty content shows the empty icon instead. */
    @Test
    public void htmlTextViewShowsHtmlAsText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PolyvHtmlTextView view = new PolyvHtmlTextView(activity);
        activity.setContentView(view);
        view.setHtmlText("<p>Live <b>today</b>: <a href=\"http://course.example/1\">join</a></p>");
        shadowOf(Looper.getMainLooper()).idle();
        Spanned text = (Spanned) view.getText();
        assertEquals("Live today: join", text.toString().trim());
        assertEquals("http://course.example/1", text.getSpans(0, text.length(), URLSpan.class)[0].getURL());

        view.setHtmlText("");
        shadowOf(Looper.getMainLooper()).idle();
        text = (Spanned) view.getText();
        assertEquals("p", text.toString());
        assertEquals(1, text.getSpans(0, 1, ImageSpan.class).length);
    }

    /** Player events reach their listeners in order on the view's thread; events posted before the listeners are cleared are dropped. */
    @Test
    public void auxiliaryViewDeliversEventsToItsListeners() {
        AuxiliaryVideoListenerView view = new AuxiliaryVideoListenerView(Robolectric.buildActivity(Activity.class).setup().get());
        List<String> got = new ArrayList<>();
        view.setOnInfoListener((what, extra) -> got.add("info " + what + " " + extra));
        view.setOnAuxiliaryPlayEndListener(canClose -> got.add("end " + canClose));
        view.callOnInfoListener(701, 3);
        view.callOnAuxiliaryPlayEndListener(true);
        assertTrue(got.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("info 701 3", "end true"), got);

        view.callOnInfoListener(702, 0);
        view.clearListener();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, got.size());
    }

    /** Each event is reported to the report server (reached through the API base setting) with its channel. */
    @Test
    public void trackingReporterSendsEachEvent() throws Exception {
        ApiServer server = ApiServer.shared();
        String channel = "ch" + System.nanoTime();
        TrackingReporter.reportEvents(channel, Arrays.asList("play start", "暂停 5s"));
        Idle.until(() -> server.store.list("trackingReport", row -> row.get("pid").getAsString().equals(channel)).size() == 2);
        assertEquals("暂停 5s", server.store.list("trackingReport", row -> row.get("pid").getAsString().equals(channel)).get(1).get("desc").getAsString());
    }
}
