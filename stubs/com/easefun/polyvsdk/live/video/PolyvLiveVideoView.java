// Stand-in for the live SDK's PolyvLiveVideoView: the live player view. Nothing plays on this machine; it
// records the channel it was asked to play and the PPT touches passed to it.
package com.easefun.polyvsdk.live.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class PolyvLiveVideoView extends FrameLayout {
    public final List<String> calls = new ArrayList<>();

    public PolyvLiveVideoView(Context context) {
        super(context);
    }

    public PolyvLiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLivePlay(String userId, String channelId) {
        calls.add("setLivePlay " + userId + " " + channelId);
    }

    /** Records a touch on the PPT area of the given width; the view takes it. */
    public boolean onPPTLiveTranTouchEvent(MotionEvent ev, int width) {
        calls.add("touch " + ev.getActionMasked() + " " + width);
        return true;
    }
}
