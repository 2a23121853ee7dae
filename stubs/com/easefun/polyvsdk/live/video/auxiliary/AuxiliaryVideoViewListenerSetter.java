// Stand-in for the live SDK's AuxiliaryVideoViewListenerSetter: the listener setters of the auxiliary player.
package com.easefun.polyvsdk.live.video.auxiliary;

import com.easefun.polyvsdk.live.video.PolyvLiveVideoViewListener;

interface AuxiliaryVideoViewListenerSetter {
    void setOnVideoPlayListener(PolyvLiveVideoViewListener.OnVideoPlayListener l);

    void setOnVideoPauseListener(PolyvLiveVideoViewListener.OnVideoPauseListener l);

    void setOnCompletionListener(PolyvLiveVideoViewListener.OnCompletionListener l);

    void setOnPreparedListener(PolyvLiveVideoViewListener.OnPreparedListener l);

    void setOnErrorListener(PolyvLiveVideoViewListener.OnErrorListener l);

    void setOnInfoListener(PolyvLiveVideoViewListener.OnInfoListener l);

    void setOnSeekCompleteListener(PolyvLiveVideoViewListener.OnSeekCompleteListener l);

    void setOnVideoSizeChangedListener(PolyvLiveVideoViewListener.OnVideoSizeChangedListener l);

    void setOnRemindCallback(PolyvLiveVideoViewListener.OnRemindCallbackListener l);

    void setOnAdvertisementOutListener(PolyvLiveVideoViewListener.OnAdvertisementOutListener l);

    void setOnAdvertisementCountDownListener(PolyvLiveVideoViewListener.OnAdvertisementCountDownListener l);

    void setOnAuxiliaryPlayEndListener(PolyvLiveVideoViewListener.OnAuxiliaryPlayEndListener l);
}
