// Stand-in for the video engine's QuicPeerConnectionManager: peer connections over the QUIC transport.
package com.taldato.bailingvideo.engine.connection;

import android.content.Context;

import com.taldato.bailingvideo.core.base.util.TaskQueue;

public class QuicPeerConnectionManager extends PeerConnectionManager {
    public QuicPeerConnectionManager(Context context, TaskQueue taskQueue, PeerConnectionListener listener) {
        super(context, taskQueue, listener);
    }
}
