// Stand-in for the video engine's PeerConnectionListener: the events of the peer connections.
package com.taldato.bailingvideo.engine.connection;

import com.blink.IceCandidate;
import com.blink.SessionDescription;
import com.blink.StatsReport;

public interface PeerConnectionListener {
    void onLocalDescription(String peerId, SessionDescription sdp);

    void onConnectionClosed(String userId);

    void onPeerConnectionError(String userId, String description);

    void onIceCandidate(String userId, IceCandidate candidate);

    void onIceCandidatesRemoved(String userId, IceCandidate[] candidates);

    void onIceDisconnected(String userId);

    void onIceConnected(String userId);

    void onStatsReport(String userId, StatsReport[] reports);
}
