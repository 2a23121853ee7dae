/*
 * Forwards touch events on this layout to a video view stored as a plain Object, chosen by its
 * runtime type, and passes the layout's measured width with each event. Until
 * setPolyvLiveVideoView supplies one of the two video view types, touches are handled as in an
 * ordinary RelativeLayout.
 */
package com.easefun.polyvsdk.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.easefun.polyvsdk.live.video.PolyvLiveVideoView;
import com.easefun.polyvsdk.video.PolyvVideoView;

/**
 * PPT点击触摸事件逻辑
 * <p>
 * PPT直播的手势触摸，转发给PolyvLiveVideoView或PolyvVideoView的onPPTLiveTranTouchEvent()方法
 * 需配合PolyvLiveVideoView或PolyvVideoView使用
 */
public class PolyvGestureLayout extends RelativeLayout {

    private Object videoView;

    public PolyvGestureLayout(Context context) {
        super(context);
    }

    public PolyvGestureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyvGestureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // PolyvLiveVideoView is tested before PolyvVideoView. The boolean returned by the video
        // view decides whether this layout consumes the gesture, so later events of a touch keep
        // arriving only if it returns true.
        if (videoView instanceof PolyvLiveVideoView) {
            return ((PolyvLiveVideoView)videoView).onPPTLiveTranTouchEvent(ev, getMeasuredWidth());
        } else if(videoView instanceof PolyvVideoView){
            return ((PolyvVideoView)videoView).onPPTLiveTranTouchEvent(ev, getMeasuredWidth());
        }

        return super.onTouchEvent(ev);
    }

    public void setPolyvLiveVideoView(Object videoView_) {
        videoView = videoView_;
    }
}
