// Stand-in for the VOD SDK's PolyvVideoView: the playback view; it records the PPT touches passed to it.
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class PolyvVideoView extends FrameLayout {
    public final List<String> calls = new ArrayList<>();

    public PolyvVideoView(Context context) {
        super(context);
    }

    public PolyvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Records a touch on the PPT area of the given width; the view takes it. */
    public boolean onPPTLiveTranTouchEvent(MotionEvent ev, int width) {
        calls.add("touch " + ev.getActionMasked() + " " + width);
        return true;
    }
}
