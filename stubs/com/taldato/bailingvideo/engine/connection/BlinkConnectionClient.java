// Stand-in for the video engine's BlinkConnectionClient: the peer connection with one member. No media
// stack runs here: offers and answers are handed to the listener as empty SDP, and remote descriptions and
// candidates are recorded.
package com.taldato.bailingvideo.engine.connection;

import com.blink.IceCandidate;
import com.blink.SessionDescription;

import java.util.ArrayList;
import java.util.List;

public class BlinkConnectionClient {
    public final String userId;
    public long talkType = 1;
    public SessionDescription remoteDescription;
    public final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private final PeerConnectionListener listener;

    public BlinkConnectionClient(String userId, PeerConnectionListener listener) {
        this.userId = userId;
        this.listener = listener;
    }

    public void createOffer(boolean iceRestart, long talkType) {
        this.talkType = talkType;
        listener.onLocalDescription(userId, new SessionDescription(SessionDescription.Type.OFFER, ""));
    }

    public void createAnswer() {
        listener.onLocalDescription(userId, new SessionDescription(SessionDescription.Type.ANSWER, ""));
    }

    public void setRemoteDescription(SessionDescription sdp) {
        remoteDescription = sdp;
    }

    public void addRemoteIceCandidate(IceCandidate candidate) {
        remoteCandidates.add(candidate);
    }

    public void removeRemoteIceCandidates(IceCandidate[] candidates) {
        for (IceCandidate c : candidates) {
            remoteCandidates.remove(c);
        }
    }
}
