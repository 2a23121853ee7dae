// Stand-in for the video engine's PeerConnectionManager: the room's members and a connection client per
// member.
package com.taldato.bailingvideo.engine.connection;

import android.content.Context;

import com.taldato.bailingvideo.core.base.util.TaskQueue;
import com.taldato.bailingvideo.core.base.util.UserInfo2;

import java.util.HashMap;
import java.util.Map;

public abstract class PeerConnectionManager {
    public final Map<String, UserInfo2> userMap = new HashMap<>();
    protected final Map<String, BlinkConnectionClient> clients = new HashMap<>();
    protected final Context context;
    protected final TaskQueue taskQueue;
    protected final PeerConnectionListener listener;
    protected boolean observer;

    protected PeerConnectionManager(Context context, TaskQueue taskQueue, PeerConnectionListener listener) {
        this.context = context;
        this.taskQueue = taskQueue;
        this.listener = listener;
    }

    public void addUser(String userId, String userName, long talkType, int screenSharingStatus) {
        userMap.put(userId, new UserInfo2(userId, userName, talkType, screenSharingStatus));
    }

    public void removeUser(String userId) {
        userMap.remove(userId);
    }

    public void addConnection(String userId) {
        clients.put(userId, new BlinkConnectionClient(userId, listener));
    }

    public void removeConnection(String userId) {
        if (clients.remove(userId) != null) {
            listener.onConnectionClosed(userId);
        }
    }

    /** The member's client, made when the member has none yet. */
    public BlinkConnectionClient getClient(String userId) {
        if (!clients.containsKey(userId)) {
            addConnection(userId);
        }
        return clients.get(userId);
    }

    public boolean isConnected() {
        return !clients.isEmpty();
    }

    public void setObserver(boolean observer) {
        this.observer = observer;
    }

    public void degradeToObserver(String userId) {
        removeConnection(userId);
    }
}
