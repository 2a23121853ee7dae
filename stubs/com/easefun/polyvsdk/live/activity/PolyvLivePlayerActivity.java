// Stand-in for the live SDK's PolyvLivePlayerActivity: the live player screen. It opens with a
// PolyvLiveVideoView asked to play the channel of its intent, and records each channel opened.
package com.easefun.polyvsdk.live.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.easefun.polyvsdk.live.video.PolyvLiveVideoView;

import java.util.ArrayList;
import java.util.List;

public class PolyvLivePlayerActivity extends Activity {
    public static final List<String> openedChannels = new ArrayList<>();
    public PolyvLiveVideoView videoView;

    public static Intent newIntent(Context context, String userId, String channelId, String viewerId,
                                   String nickName, boolean isNormalLive, boolean isNormalLivePlayBack) {
        return new Intent(context, PolyvLivePlayerActivity.class)
                .putExtra("userId", userId).putExtra("channelId", channelId).putExtra("viewerId", viewerId)
                .putExtra("nickName", nickName).putExtra("isNormalLive", isNormalLive)
                .putExtra("isNormalLivePlayBack", isNormalLivePlayBack);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String channelId = getIntent().getStringExtra("channelId");
        openedChannels.add(channelId);
        videoView = new PolyvLiveVideoView(this);
        setContentView(videoView);
        videoView.setLivePlay(getIntent().getStringExtra("userId"), channelId);
    }
}
