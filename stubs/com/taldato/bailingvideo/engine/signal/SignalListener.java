// Stand-in for the video engine's SignalListener: the events of the signalling channel.
package com.taldato.bailingvideo.engine.signal;

import com.blink.IceCandidate;
import com.blink.SessionDescription;
import com.taldato.bailingvideo.BlinkEngine;

public interface SignalListener {
    void onRemoteStreamConnected(String userId, String userName, BlinkEngine.UserType userType, long talkType, int screenSharingStatus);

    void onSignalConnected() throws Exception;

    void onChannelReady(String userId);

    void onSignalError(int code);

    void onConnectionStateChanged(int code);

    void onUserStateChanged(String userId, long type);

    void onUserJoined(String userId, String userName, long userType, long talkType, int screenSharingStatus) throws Exception;

    void onUserLeft(String userId, long type) throws Exception;

    void onUserRequest(String userId, long action);

    void onTalkTypeChanged(String userId, long talkType);

    void onOfferReceived(String userId, SessionDescription sdp) throws Exception;

    void onRemoteDescription(String userId, SessionDescription sdp) throws Exception;

    void onRemoteIceCandidate(String userId, IceCandidate candidate) throws Exception;

    void onActionResult(long type, int code);

    void onRemoteIceCandidatesRemoved(String userId, IceCandidate[] candidates) throws Exception;

    void onUserNotification(int code, String userId);

    void onNotifyUserAction(String userId, String notifiedUid, long action);

    void onRequestResult(long type, int code);

    void onDeviceControl(long action, String userId, long type, int code);

    void onNotifyDeviceInvite(String userId, String userName, long action, long type);

    void onNotifyChannelAnswer(String userId, String notifiedUid, long action, long type, long accept);

    void onSignalNotification(int code);

    void onUserMediaChanged(String userId, long talkType, long media);

    void onSignalMessage(String message);

    /** A turn-talk-type request was answered (0 = done). */
    default void onTurnTalkTypeResult(int code) {
    }

    /** A member already in the channel, listed when this user joins; handed on as a join. */
    default void onRemoteUserJoined(String userId, String userName, long userType, long talkType, int screenSharingStatus) throws Exception {
        onUserJoined(userId, userName, userType, talkType, screenSharingStatus);
    }
}
