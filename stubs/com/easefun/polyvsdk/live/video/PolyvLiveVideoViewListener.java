// Stand-in for the live SDK's PolyvLiveVideoViewListener: the player's event listeners.
package com.easefun.polyvsdk.live.video;

import com.easefun.polyvsdk.live.vo.PolyvLiveChannelVO;

public class PolyvLiveVideoViewListener {
    public interface OnVideoPlayListener {
        void onPlay();
    }

    public interface OnVideoPauseListener {
        void onPause();
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnErrorListener {
        void onError();
    }

    public interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height, int sarNum, int sarDen);
    }

    public interface OnRemindCallbackListener {
        void callback();
    }

    public interface OnAdvertisementOutListener {
        void onClick(PolyvLiveChannelVO.ADMatter adMatter);

        void onOut(PolyvLiveChannelVO.ADMatter adMatter);
    }

    public interface OnAdvertisementCountDownListener {
        void onCountDown(int countDown);

        void onEnd(PolyvLiveChannelVO.ADMatter adMatter);
    }

    public interface OnAuxiliaryPlayEndListener {
        void onEnd(boolean isCanClose);
    }
}
