// Stand-in for the video engine's SignalTransferManager: sends SDP and ICE candidates to the peer over the
// signalling channel. No peer is reachable here, so it records what it was asked to send.
package com.taldato.bailingvideo.engine.signal;

import com.blink.IceCandidate;
import com.blink.SessionDescription;
import com.taldato.bailingvideo.core.base.util.TaskQueue;

import java.util.ArrayList;
import java.util.List;

public class SignalTransferManager {
    public static boolean reconnected;
    public final List<String> calls = new ArrayList<>();
    private final SignalListener listener;
    private final TaskQueue queue;
    private String peerUserId;

    public SignalTransferManager(SignalListener listener, TaskQueue queue) {
        this.listener = listener;
        this.queue = queue;
    }

    public String getPeerUserId() {
        return peerUserId;
    }

    public void sendSdp(String peerId, SessionDescription sdp) {
        peerUserId = peerId;
        calls.add("sdp " + peerId + " " + sdp.type);
    }

    public void sendIceCandidate(String peerId, IceCandidate candidate) {
        calls.add("ice " + peerId + " " + candidate.sdp);
    }

    public void sendIceCandidatesRemoved(String peerId, IceCandidate[] candidates) {
        calls.add("iceRemoved " + peerId + " " + candidates.length);
    }

    public void disconnect() {
        calls.add("disconnect");
        reconnected = false;
    }
}
