// Stand-in for the video engine's DefaultPeerConnectionManager: peer connections over the default transport.
package com.taldato.bailingvideo.engine.connection;

import android.content.Context;

import com.taldato.bailingvideo.core.base.util.TaskQueue;

public class DefaultPeerConnectionManager extends PeerConnectionManager {
    public DefaultPeerConnectionManager(Context context, TaskQueue taskQueue, PeerConnectionListener listener) {
        super(context, taskQueue, listener);
    }
}
