/*
 * Holds one optional callback for each playback, advertisement, countdown and auxiliary-end event,
 * and delivers each event to it through a Handler. Subclasses raise events through the protected
 * call methods. Each one checks the field, posts a Runnable, and inside the Runnable reads the
 * field again into a local before invoking it. The setters from AuxiliaryVideoViewListenerSetter
 * store a listener, replacing any earlier one, and clearListener nulls all of them at once.
 * Because delivery is posted rather than immediate, a callback runs after the caller returns, and
 * only if a listener is still set when the Runnable runs.
 */
package com.easefun.polyvsdk.live.video.auxiliary;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.easefun.polyvsdk.live.video.PolyvLiveVideoViewListener;
import com.easefun.polyvsdk.live.vo.PolyvLiveChannelVO;

/**
 * @hide
 */
class AuxiliaryVideoListenerView extends AuxiliaryVideoViewBase implements AuxiliaryVideoViewListenerSetter {
    // <editor-fold defaultstate="collapsed" desc="变量">
    /**************************************8播放视频相关事件************************************/
    //开始播放
    protected PolyvLiveVideoViewListener.OnVideoPlayListener videoPlayListener = null;
    //暂停播放
    protected PolyvLiveVideoViewListener.OnVideoPauseListener videoPauseListener = null;
    //播放完成
    protected PolyvLiveVideoViewListener.OnCompletionListener completionListener = null;
    //视频资源准备完成
    protected PolyvLiveVideoViewListener.OnPreparedListener preparedListener = null;
    //播放出现错误
    protected PolyvLiveVideoViewListener.OnErrorListener errorListener = null;
    //播放的信息
    protected PolyvLiveVideoViewListener.OnInfoListener infoListener = null;
    //Seek完成
    protected PolyvLiveVideoViewListener.OnSeekCompleteListener seekCompleteListener = null;
    //视频尺寸变化
    protected PolyvLiveVideoViewListener.OnVideoSizeChangedListener videoSizeChangedListener = null;
    //倒计时提醒
    protected PolyvLiveVideoViewListener.OnRemindCallbackListener remindCallbackListener = null;
    //当广告可有可无时，广告栏点击事件
    protected PolyvLiveVideoViewListener.OnAdvertisementOutListener advertisementOutListener = null;
    //广告的倒计时功能
    protected PolyvLiveVideoViewListener.OnAdvertisementCountDownListener advertisementCountDownListener = null;
    //副视频播放完毕
    protected PolyvLiveVideoViewListener.OnAuxiliaryPlayEndListener auxiliaryPlayEndListener = null;

    // 接收噢，发送消息
    private Handler handler = new Handler();// </editor-fold>

    /**
     * Each constructor only forwards to the base view. The handler field is initialized during
     * construction, so it binds to the Looper of the thread that creates the view, and every
     * callback in this class later runs on that thread.
     */
    public AuxiliaryVideoListenerView(Context context) {
        super(context);
    }

    public AuxiliaryVideoListenerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AuxiliaryVideoListenerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument View constructor exists only from API 21. Callers on older versions must
     * use one of the other constructors.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AuxiliaryVideoListenerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // <editor-fold defaultstate="collapsed" desc="回调事件">
    protected void callOnAdvertisementCountDownListenerCountDown(final int countDown) {
        // The outer null check only avoids posting a Runnable when nobody listens. It does not
        // guarantee that a listener will still be set when the Runnable runs.
        if (advertisementCountDownListener != null) {
            // Posting defers the call to the handler's thread. countDown therefore reaches the
            // listener after this method returns, queued in post order with the other events.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The field is read once into a local because a setter or clearListener may
                    // replace or clear it between post and run. The local keeps the null check and
                    // the call on the same object.
                    PolyvLiveVideoViewListener.OnAdvertisementCountDownListener listener = advertisementCountDownListener;
                    if (listener != null) {
                        // countDown was captured as a final value at post time, so later countdown
                        // values queue behind this one instead of overwriting it.
                        listener.onCountDown(countDown);
                    }
                }
            });
        }
    }

    /**
     * adMatter is captured by reference and handed to onEnd unchanged when the Runnable runs.
     */
    protected void callOnAdvertisementCountDownListenerEnd(@NonNull final PolyvLiveChannelVO.ADMatter adMatter) {
        if (advertisementCountDownListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PolyvLiveVideoViewListener.OnAdvertisementCountDownListener listener = advertisementCountDownListener;
                    if (listener != null) {
                        listener.onEnd(adMatter);
                    }
                }
            });
        }
    }

    /**
     * Click and out events share advertisementOutListener. They differ only in which of its
     * methods the Runnable invokes.
     */
    protected void callOnAdvertisementOutListenerClick(@NonNull final PolyvLiveChannelVO.ADMatter adMatter) {
        if (advertisementOutListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PolyvLiveVideoViewListener.OnAdvertisementOutListener listener = advertisementOutListener;
                    if (listener != null) {
                        listener.onClick(adMatter);
                    }
                }
            });
        }
    }

    protected void callOnAdvertisementOutListenerOut(@NonNull final PolyvLiveChannelVO.ADMatter adMatter) {
        if (advertisementOutListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PolyvLiveVideoViewListener.OnAdvertisementOutListener listener = advertisementOutListener;
                    if (listener != null) {
                        listener.onOut(adMatter);
                    }
                }
            });
        }
    }

    /**
     * isCanClose is captured at post time and reaches onEnd as given.
     */
    protected void callOnAuxiliaryPlayEndListener(final boolean isCanClose) {
        if (auxiliaryPlayEndListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PolyvLiveVideoViewListener.OnAuxiliaryPlayEndListener listener = auxiliaryPlayEndListener;
                    if (listener != null) {
                        listener.onEnd(isCanClose);
                    }
                }
            });
        }
    }

    /**
     * This follows the same check, post and re-read pattern, but takes no arguments, so the
     * Runnable carries only the event itself.
     */
    protected void callOnCompletionListener() {
        if (completionListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PolyvLiveVideoViewListener.OnCompletionListener listener = completionListener;
                    if (listener != null) {
                        listener.onCompletion();
                    }
                }
            });
        }
    }

    protected void callOnErrorListener(final int errorCode, final int extra) {
        if (errorListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PolyvLiveVideoViewListener.OnErrorListener listener = errorListener;
                    if (listener != null) {
                        listener.onError();
                    }
                }
            });
        }
    }

    /**
     * arg1 and arg2 are passed through to onInfo unchanged and in the same order, without
     * interpretation here.
     */
    protected void callOnInfoListener(final int arg1, final int arg2) {
        if (infoListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PolyvLiveVideoViewListener.OnInfoListener listener = infoListener;
                    if (listener != null) {
                        listener.onInfo(arg1, arg2);
                    }
                }
            });
        }
    }

    protected void callOnPreparedListener() {
        if (preparedListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PolyvLiveVideoViewListener.OnPreparedListener listener = preparedListener;
                    if (listener != null) {
                        listener.onPrepared();
                    }
                }
            });
        }
    }

    protected void callOnRemindCallbackListener() {
        if (remindCallbackListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PolyvLiveVideoViewListener.OnRemindCallbackListener listener = remindCallbackListener;
                    if (listener != null) {
                        listener.callback();
                    }
                }
            });
        }
    }

    protected void callOnSeekCompleteListener() {
        if (seekCompleteListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PolyvLiveVideoViewListener.OnSeekCompleteListener listener = seekCompleteListener;
                    if (listener != null) {
                        listener.onSeekComplete();
                    }
                }
            });
        }
    }

    protected void callOnVideoPauseListener() {
        if (videoPauseListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PolyvLiveVideoViewListener.OnVideoPauseListener listener = videoPauseListener;
                    if (listener != null) {
                        listener.onPause();
                    }
                }
            });
        }
    }

    protected void callOnVideoPlayListener() {
        if (videoPlayListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PolyvLiveVideoViewListener.OnVideoPlayListener listener = videoPlayListener;
                    if (listener != null) {
                        listener.onPlay();
                    }
                }
            });
        }
    }

    /**
     * All four values are captured at post time and reach onVideoSizeChanged unchanged and in the
     * same order.
     */
    protected void callOnVideoSizeChangedListener(final int width, final int height, final int sar_num, final int sar_den) {
        if (videoSizeChangedListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PolyvLiveVideoViewListener.OnVideoSizeChangedListener listener = videoSizeChangedListener;
                    if (listener != null) {
                        listener.onVideoSizeChanged(width, height, sar_num, sar_den);
                    }
                }
            });
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="暴露给子类的方法">
    protected void clearListener() {
        // After this, Runnables that were already posted find null in their second check and do
        // nothing, so pending events are dropped rather than delivered.
        videoPlayListener = null;
        videoPauseListener = null;
        completionListener = null;
        preparedListener = null;
        errorListener = null;
        infoListener = null;
        seekCompleteListener = null;
        videoSizeChangedListener = null;
        remindCallbackListener = null;
        advertisementOutListener = null;
        advertisementCountDownListener = null;
        auxiliaryPlayEndListener = null;
    }// </editor-fold>

    /**
     * Each setter stores its argument directly, and null unregisters. An event posted before the
     * call but not yet run goes to the new listener, because the Runnable reads the field only
     * when it runs.
     */
    @Override
    public void setOnVideoPlayListener(PolyvLiveVideoViewListener.OnVideoPlayListener videoPlayListener) {
        this.videoPlayListener = videoPlayListener;
    }

    @Override
    public void setOnVideoPauseListener(PolyvLiveVideoViewListener.OnVideoPauseListener videoPauseListener) {
        this.videoPauseListener = videoPauseListener;
    }

    @Override
    public void setOnCompletionListener(PolyvLiveVideoViewListener.OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    @Override
    public void setOnPreparedListener(PolyvLiveVideoViewListener.OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    @Override
    public void setOnErrorListener(PolyvLiveVideoViewListener.OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void setOnInfoListener(PolyvLiveVideoViewListener.OnInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    @Override
    public void setOnSeekCompleteListener(PolyvLiveVideoViewListener.OnSeekCompleteListener seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
    }

    @Override
    public void setOnVideoSizeChangedListener(PolyvLiveVideoViewListener.OnVideoSizeChangedListener videoSizeChangedListener) {
        this.videoSizeChangedListener = videoSizeChangedListener;
    }

    @Override
    public void setOnRemindCallback(PolyvLiveVideoViewListener.OnRemindCallbackListener onRemindCallback) {
        this.remindCallbackListener = onRemindCallback;
    }

    @Override
    public void setOnAdvertisementOutListener(PolyvLiveVideoViewListener.OnAdvertisementOutListener onAdvertisementOutListener) {
        this.advertisementOutListener = onAdvertisementOutListener;
    }

    @Override
    public void setOnAdvertisementCountDownListener(PolyvLiveVideoViewListener.OnAdvertisementCountDownListener onAdvertisementCountDownListener) {
        this.advertisementCountDownListener = onAdvertisementCountDownListener;
    }

    @Override
    public void setOnAuxiliaryPlayEndListener(PolyvLiveVideoViewListener.OnAuxiliaryPlayEndListener onAuxiliaryPlayEndListener) {
        this.auxiliaryPlayEndListener = onAuxiliaryPlayEndListener;
    }
}
