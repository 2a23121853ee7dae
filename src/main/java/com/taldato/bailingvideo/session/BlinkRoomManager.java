/*
 * Holds one process-wide manager that connects the signalling layer, the peer-connection layer and
 * the application's event handlers. Incoming signal events arrive through signalListener. Media
 * events (offers, answers, ICE candidates, joins, leaves and talk-type changes) are applied
 * directly to the per-user client of peerConnectionManager. Events meant for the user are posted
 * on taskQueue and forwarded to BlinkEngine's event handler or observer handler, if one is set. In
 * the other direction, peerConnectionListener sends locally produced SDP and ICE data out through
 * the SignalTransferManager and reports ICE connection back through signalListener. init must run
 * before any of this, because it creates the signal objects and the broadcast helper and registers
 * the receivers.
 */
package com.taldato.bailingvideo.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.taldato.bailingvideo.BlinkEngine;
import com.taldato.bailingvideo.core.base.util.LogUtil;
import com.taldato.bailingvideo.core.base.util.PreferenceStore;
import com.taldato.bailingvideo.core.base.util.TaskQueue;
import com.taldato.bailingvideo.core.base.util.UserInfo2;
import com.taldato.bailingvideo.engine.broadcast.DataBroadcast;
import com.taldato.bailingvideo.engine.connection.BlinkConnectionClient;
import com.taldato.bailingvideo.engine.connection.DefaultPeerConnectionManager;
import com.taldato.bailingvideo.engine.connection.PeerConnectionListener;
import com.taldato.bailingvideo.engine.connection.PeerConnectionManager;
import com.taldato.bailingvideo.engine.connection.QuicPeerConnectionManager;
import com.taldato.bailingvideo.engine.context.receiver.NetworkReceiver;
import com.taldato.bailingvideo.engine.signal.SignalConnector;
import com.taldato.bailingvideo.engine.signal.SignalListener;
import com.taldato.bailingvideo.engine.signal.SignalTransferManager;
import com.taldato.bailingvideo.engine.view.VideoViewManager;
import com.blink.IceCandidate;
import com.blink.SessionDescription;
import com.blink.StatsReport;

import java.util.UUID;

/**
 * The constructor is private and INSTANCE is created eagerly when the class loads. getInstance is
 * therefore the only way to reach the object, and every caller shares the same listeners, queue
 * and peer-connection manager.
 */
public class BlinkRoomManager {

    /**
     * Every field here is static, so a value written anywhere is seen by every reader in the
     * process. The non-final fields act as shared mutable settings and flags.
     */
    public static class Config {

        public static int reconnectDelayMs = 350;
        public static int timeoutMs = 1000;
        public static boolean debugEnabled = false;
        /**
         * createPeerConnectionManager tests connectionMode with startsWith(MODE_MULTI).
         * onOfferReceived tests it with equals(MODE_SINGLE), so the two checks are not exact
         * opposites.
         */
        public static final String MODE_SINGLE = "0";
        public static final String MODE_MULTI = "1";
        public static final String CODEC_VP8 = "VP8";
        public static final String CODEC_VP9 = "VP9";
        public static final String CODEC_H264 = "H264";
        public static final int STATUS_IDLE = 0;
        public static final int STATUS_ACTIVE = 1;

        /**
         * Neither field has an initializer, so both start as false.
         */
        public static boolean audioEnabled;
        public static boolean videoEnabled;


        public static double scaleFactor = 0.8;


        /**
         * Width, height and frame rate are read once, at class initialization, from the 480P 15
         * fps profile. Changing the profile later does not update them.
         */
        public static int videoWidth = BlinkEngine.BlinkVideoProfile.BLINK_VIDEO_PROFILE_480P_15f_1.getVideoWidth();
        public static int videoHeight = BlinkEngine.BlinkVideoProfile.BLINK_VIDEO_PROFILE_480P_15f_1.getVideoHeight();
        public static int videoFps = BlinkEngine.BlinkVideoProfile.BLINK_VIDEO_PROFILE_480P_15f_1.getVideoFps();
        public static BlinkEngine.UserType defaultUserType = BlinkEngine.UserType.Blink_User_Normal;
        public static String videoCodecName = Config.CODEC_H264;

        /**
         * With this default, createPeerConnectionManager builds a QuicPeerConnectionManager, and
         * onOfferReceived does not create an answer.
         */
        public static String connectionMode = Config.MODE_MULTI;

        public static boolean screenSharing = false;

        public static boolean muted = false;
        /**
         * The only write in this class is in onChannelReady, and it happens only when an event
         * handler is set at that moment. Nothing here resets the flag to false.
         */
        public static boolean channelReady = false;
        public static boolean reconnecting = false;
        public static BlinkEngine.BlinkConnectionMode transportMode = BlinkEngine.BlinkConnectionMode.QUIC;
        public static String lastError = "";
        public static boolean forceRelay = false;
        public static int retryCount = 0;
        public static int lastStatus = -1;
        /**
         * onNotifyChannelAnswer compares notifiedUid against this value. While it is null,
         * notifiedUid.equals returns false, so the local observer flag is never cleared.
         */
        public static String localUserId;
    }

    public static class Pair {
        public String first;
        public String second;
    }

    public static final String CONFIG_PROFILE_KEY = "blink_config_profile";
    public static final String CONFIG_VERSION_KEY = "blink_config_version";

    private BlinkRoomManager() {
    }

    /**
     * Returns the eagerly created instance without initializing it. Call init(Context) first, or
     * getAppContext, getSignalTransferManager and getDataBroadcast return null.
     */
    public static BlinkRoomManager getInstance() {
        return INSTANCE;
    }

    /**
     * The same queue is passed to SignalTransferManager and to whichever peer-connection manager
     * is created. Every event-handler call in signalListener is posted here instead of running on
     * the thread that delivered the signal.
     */
    private TaskQueue taskQueue = new TaskQueue();

    /**
     * Returns null until init has stored a context.
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Static and public, so it is shared by every user of the class. It is set only by init.
     */
    public static Context appContext;
    /**
     * Preference key under which ensureUuid stores the generated identifier.
     */
    public static final String UUID_KEY = "blink_uuid";


    private static final BlinkRoomManager INSTANCE = new BlinkRoomManager();
    /**
     * Both signal fields are static, so a second init call replaces them for every caller.
     * keepAliveRunnable may also create signalConnector if it is still null.
     */
    private static SignalTransferManager signalTransferManager;
    private static SignalConnector signalConnector;
    /**
     * Package-private and replaceable. createPeerConnectionManager sets it, and
     * clearPeerConnectionManager sets it back to null. The media callbacks below check it for null
     * and do nothing when it is absent.
     */
    PeerConnectionManager peerConnectionManager;
    private DataBroadcast dataBroadcast;
    private NetworkReceiver networkReceiver;
    private BroadcastReceiver eventReceiver;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that first initializes
     * this class, and it throws if that thread has no Looper.
     */
    private static Handler handler = new Handler();

    /**
     * Safe to run before init: if no SignalConnector exists yet, it creates one and then sends the
     * keep-alive. The runnable is public and static, so any code can schedule it.
     */
    public static Runnable keepAliveRunnable = new Runnable() {
        @Override
        public void run() {
            if (null == signalConnector) {
                signalConnector = new SignalConnector();
            }
            signalConnector.keepAlive();
        }
    };

    private SignalListener signalListener = new SignalListener() {

        @Override
        public void onRemoteStreamConnected(String userId, String userName, BlinkEngine.UserType userType, long talkType, int screenSharingStatus) {
            if (BlinkEngine.getInstance().getEventHandler() != null) {
                taskQueue.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                BlinkEngine.getInstance().getEventHandler().onRemoteStreamConnected(userId, userName, Config.defaultUserType, talkType, screenSharingStatus);
                            }
                        }
                );
            }
        }


        @Override
        public void onSignalConnected() throws Exception {

        }

        @Override
        public void onChannelReady(String userId) {
            {
                if (BlinkEngine.getInstance().getEventHandler() != null) {
                    Config.channelReady = true;
                    taskQueue.post(

                            new Runnable() {
                                @Override
                                public void run() {
                                    BlinkEngine.getInstance().getEventHandler().onChannelReady(userId);

                                }
                            }
                    );
                }
            }

        }

        @Override
        public void onSignalError(int code) {

            if (BlinkEngine.getInstance().getEventHandler() != null) {
                taskQueue.post(new Runnable() {
                    @Override
                    public void run() {

                        BlinkEngine.getInstance().getEventHandler().onSignalError(code);
                    }
                });
            }
        }

        @Override
        public void onConnectionStateChanged(int code) {

            if (BlinkEngine.getInstance().getEventHandler() != null) {
                taskQueue.post(new Runnable() {
                    @Override
                    public void run() {

                        BlinkEngine.getInstance().getEventHandler().onConnectionStateChanged(code);
                    }
                });
            }
        }

        @Override
        public void onUserStateChanged(String userId, long type) {
            if (BlinkEngine.getInstance().getEventHandler() != null) {
                taskQueue.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                BlinkEngine.getInstance().getEventHandler().onUserStateChanged(userId, type == 1);


                            }
                        }
                );
            }

        }

        @Override
        public void onUserJoined(String userId, String userName, long userType, long talkType, int screenSharingStatus) throws Exception {


            if (peerConnectionManager != null) {
                if (peerConnectionManager.userMap.containsKey(userId)) {
                    LogUtil.debug("onUserJoined", "already exits in room for user :" + userId);
                    return;
                }
                peerConnectionManager.addUser(userId, userName, talkType, screenSharingStatus);

                if (userType != BlinkEngine.UserType.Blink_User_Observer.getValue()) {
                    peerConnectionManager.addConnection(userId);
                }
            }


            // The join event is queued even when peerConnectionManager is null. The handler check
            // is done inside the task, not before posting.
            taskQueue.post(
                    new Runnable() {
                        @Override
                        public void run() {


                            LogUtil.verbose("#  userID=" + userId + ",name" + userName + "#  加入房间");


                            // Converts the numeric user type to the enum. Any value not equal to
                            // Normal, Observer or Host falls back to Normal; for example, a type
                            // of 99 is reported as a normal user.
                            BlinkEngine.UserType uType;
                            if (userType == BlinkEngine.UserType.Blink_User_Normal.getValue()) {
                                uType = BlinkEngine.UserType.Blink_User_Normal;
                            } else if (userType == BlinkEngine.UserType.Blink_User_Observer.getValue()) {
                                uType = BlinkEngine.UserType.Blink_User_Observer;
                            } else if (userType == BlinkEngine.UserType.Blink_User_Host.getValue()) {
                                uType = BlinkEngine.UserType.Blink_User_Host;
                            } else {
                                uType = BlinkEngine.UserType.Blink_User_Normal;
                            }


                            if (BlinkEngine.getInstance().getEventHandler() != null) {
                                BlinkEngine.getInstance().getEventHandler().onUserJoined(userId, userName, uType, talkType, screenSharingStatus);
                            }

                        }
                    }
            );

        }

        @Override
        public void onUserLeft(String userId, long type) throws Exception {

            if (peerConnectionManager != null) {
                if (type != BlinkEngine.UserType.Blink_User_Observer.getValue()) {
                    peerConnectionManager.removeConnection(userId);
                }
                peerConnectionManager.removeUser(userId);
            }
            if (BlinkEngine.getInstance().getEventHandler() != null) {
                taskQueue.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                BlinkEngine.getInstance().getEventHandler().onUserLeft(userId);
                            }
                        }
                );
            }
            if (VideoViewManager.getInstance() != null) {
                VideoViewManager.getInstance().removeUserView(userId);
            }

        }

        @Override
        public void onUserRequest(final String userId, final long action) {

            if (BlinkEngine.getInstance().getObserverEventHandler() != null) {
                taskQueue.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                if (action == BlinkEngine.BlinkActionType.RequestUpgradeToNormal.getValue()) {
                                    BlinkEngine.getInstance().getObserverEventHandler().onRequestUpgradeToNormal(userId);
                                } else if (action == BlinkEngine.BlinkActionType.GetHostAuthority.getValue()) {
                                    BlinkEngine.getInstance().getObserverEventHandler().onGetHostAuthority(userId);
                                }
                            }
                        }
                );
            }

        }


        @Override
        public void onTalkTypeChanged(final String userId, final long talkType) {


            if (null != peerConnectionManager) {
                peerConnectionManager.getClient(userId).talkType = talkType;
                peerConnectionManager.getClient(userId).createOffer(false, talkType);
            }

        }

        @Override
        public void onOfferReceived(String userId, SessionDescription sdp) throws Exception {
            if (peerConnectionManager == null) {
                return;
            }
            LogUtil.verbose("ContentValues", "onOfferReceived");
            BlinkConnectionClient audioVideoClient = peerConnectionManager.getClient(userId);
            audioVideoClient.setRemoteDescription(sdp);
            if (Config.connectionMode.equals(Config.MODE_SINGLE)) {
                audioVideoClient.createAnswer();
            }
        }

        @Override
        public void onRemoteDescription(String userId, SessionDescription sdp) throws Exception {
            if (null != peerConnectionManager) {
                peerConnectionManager.getClient(userId).setRemoteDescription(sdp);
            }
            LogUtil.verbose("ContentValues", "onRemoteDescription audioVideoClient != null=" + (peerConnectionManager != null));
        }

        @Override
        public void onRemoteIceCandidate(final String userId, IceCandidate candidate) throws Exception {
            if (peerConnectionManager != null) {
                peerConnectionManager.getClient(userId).addRemoteIceCandidate(candidate);
            }
        }

        @Override
        public void onActionResult(long type, int code) {

            if (BlinkEngine.getInstance().getObserverEventHandler() != null) {
                taskQueue.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                if (type == BlinkEngine.BlinkActionType.UpgradeToNormal.getValue()) {
                                    BlinkEngine.getInstance().getObserverEventHandler().onUpgradeToNormalResult(code);
                                } else if (type == BlinkEngine.BlinkActionType.DegradeToObserver.getValue()) {
                                    BlinkEngine.getInstance().getObserverEventHandler().onDegradeToObserverResult(code);
                                } else if (type == BlinkEngine.BlinkActionType.RemoveUser.getValue()) {
                                    BlinkEngine.getInstance().getObserverEventHandler().onRemoveUserResult(code);
                                }
                            }
                        }

                );
            }



        }


        @Override
        public void onRemoteIceCandidatesRemoved(String userId, IceCandidate[] candidates) throws Exception {
            LogUtil.verbose("ContentValues", "onRemoteIceCandidatesRemoved");
            if (null != peerConnectionManager) {
                peerConnectionManager.getClient(userId).removeRemoteIceCandidates(candidates);
            }
        }

        @Override
        public void onUserNotification(final int code, final String userId) {
            if (BlinkEngine.getInstance().getObserverEventHandler() != null) {
                taskQueue.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                BlinkEngine.getInstance().getObserverEventHandler().onUserNotification(userId, code);
                            }
                        }
                );
            }
        }

        @Override
        public void onNotifyUserAction(final String userId, final String notifiedUid, final long action) {
            if (BlinkEngine.getInstance().getObserverEventHandler() != null) {
                taskQueue.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                if (action == BlinkEngine.BlinkActionType.DegradeToObserver.getValue()) {
                                    BlinkEngine.getInstance().getObserverEventHandler().onNotifyDegradeNormalUserToObserver(userId, notifiedUid);
                                } else if (action == BlinkEngine.BlinkActionType.UpgradeToNormal.getValue()) {
                                    BlinkEngine.getInstance().getObserverEventHandler().onNotifyUpgradeObserverToNormalUser(userId, notifiedUid);
                                } else if (action == BlinkEngine.BlinkActionType.RemoveUser.getValue()) {
                                    BlinkEngine.getInstance().getObserverEventHandler().onNotifyRemoveUser(notifiedUid);
                                }
                            }
                        }
                );
            }
        }

        @Override
        public void onRequestResult(long type, int code) {

            if (BlinkEngine.getInstance().getObserverEventHandler() != null) {
                taskQueue.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                //请求升级
                                if (type == BlinkEngine.BlinkActionType.RequestUpgradeToNormal.getValue()) {
                                    BlinkEngine.getInstance().getObserverEventHandler().onRequestUpgradeToNormalResult(code);

                                } else if (type == BlinkEngine.BlinkActionType.GetHostAuthority.getValue()) {
                                    BlinkEngine.getInstance().getObserverEventHandler().onGetHostAuthorityResult(code);

                                }

                            }
                        }

                );

            }


        }

        @Override
        public void onDeviceControl(final long action, final String userId, final long type, final int code) {

            if (BlinkEngine.getInstance().getObserverEventHandler() != null) {
                taskQueue.post(
                        new Runnable() {
                            @Override
                            public void run() {

                                BlinkEngine.BlinkDeviceType deviceType = BlinkEngine.BlinkDeviceType.None;
                                if (type == (BlinkEngine.BlinkDeviceType.Camera.getValue())) {

                                    deviceType = BlinkEngine.BlinkDeviceType.Camera;

                                } else if (type == (BlinkEngine.BlinkDeviceType.Microphone.getValue())) {

                                    deviceType = BlinkEngine.BlinkDeviceType.Microphone;

                                } else if (type == (BlinkEngine.BlinkDeviceType.CameraAndMicrophone.getValue())) {

                                    deviceType = BlinkEngine.BlinkDeviceType.CameraAndMicrophone;

                                }

                                BlinkEngine.getInstance().getObserverEventHandler().onDeviceControl(userId, deviceType, code);


                            }
                        }

                );
            }

        }


        @Override
        public void onNotifyDeviceInvite(String userId, String userName, final long action, final long type) {

            if (BlinkEngine.getInstance().getObserverEventHandler() != null) {
                taskQueue.post(new Runnable() {
                    @Override
                    public void run() {
                        BlinkEngine.BlinkDeviceType deviceType = BlinkEngine.BlinkDeviceType.None;
                        if (type == (BlinkEngine.BlinkDeviceType.Camera.getValue())) {

                            deviceType = BlinkEngine.BlinkDeviceType.Camera;

                        } else if (type == (BlinkEngine.BlinkDeviceType.Microphone.getValue())) {

                            deviceType = BlinkEngine.BlinkDeviceType.Microphone;

                        } else if (type == (BlinkEngine.BlinkDeviceType.CameraAndMicrophone.getValue())) {

                            deviceType = BlinkEngine.BlinkDeviceType.CameraAndMicrophone;

                        }

                        BlinkEngine.getInstance().getObserverEventHandler().onNotifyDeviceInvite(userName, userId, deviceType, action == BlinkEngine.BlinkActionType.InviteToOpen.getValue());
                    }
                });
            }


        }


        @Override
        public void onNotifyChannelAnswer(final String userId, final String notifiedUid, final long action, final long type, final long accept) {

            if (BlinkEngine.getInstance().getObserverEventHandler() != null) {
                LogUtil.info("onNotifyChannelAnswer fromUid=" + userId + ",notifiedUid=" + notifiedUid + ",action=" + action + ",type=" + type + ",status=" + accept);
            }
            if (BlinkEngine.getInstance().getObserverEventHandler() != null) {

                taskQueue.post(new Runnable() {
                    @Override
                    public void run() {
                        BlinkEngine.BlinkDeviceType deviceType = BlinkEngine.BlinkDeviceType.None;

                        // upgrade
                        if (action == BlinkEngine.BlinkAnswerType.UpgradeToNormal.getValue()) {
                            BlinkEngine.getInstance().getObserverEventHandler().onNotifyAnswerUpgradeObserverToNormalUser(userId, accept == BlinkEngine.BlinkActionType.Accept.getValue());
                        } else if (action == BlinkEngine.BlinkAnswerType.RequestUpgradeToNormal.getValue()) {
                            // The local observer flag is cleared only when all three conditions
                            // hold: the answer is Accept, it is addressed to Config.localUserId,
                            // and a manager exists. This branch passes the raw accept value to the
                            // handler instead of a boolean.
                            if (accept == BlinkEngine.BlinkActionType.Accept.getValue() && notifiedUid.equals(Config.localUserId)
                                    && getPeerConnectionManager() != null) {
                                getPeerConnectionManager().setObserver(false);
                            }
                            BlinkEngine.getInstance().getObserverEventHandler().onNotifyAnswerObserverRequestBecomeNormalUser(notifiedUid, accept);
                        } else if (action == BlinkEngine.BlinkAnswerType.InviteToOpen.getValue()
                                || action == BlinkEngine.BlinkAnswerType.InviteToClose.getValue()) {
                            //camera
                            if (type == (BlinkEngine.BlinkDeviceType.Camera.getValue())) {
                                deviceType = BlinkEngine.BlinkDeviceType.Camera;
                            } else if (type == BlinkEngine.BlinkDeviceType.Microphone.getValue()) {
                                deviceType = BlinkEngine.BlinkDeviceType.Microphone;
                            } else if (type == BlinkEngine.BlinkDeviceType.CameraAndMicrophone.getValue()) {
                                deviceType = BlinkEngine.BlinkDeviceType.CameraAndMicrophone;
                            }
                            BlinkEngine.getInstance().getObserverEventHandler().onNotifyAnswerDeviceInvite(userId, action == BlinkEngine.BlinkAnswerType.InviteToOpen.getValue(), deviceType, accept == BlinkEngine.BlinkActionType.Accept.getValue());

                        } else if (action == BlinkEngine.BlinkAnswerType.DegradeToObserver.getValue()) {


                            // The degrade call runs, when a manager exists, for every DegradeToObserver
                            // answer, before the event and regardless of the accept value.
                            if (getPeerConnectionManager() != null) {
                                getPeerConnectionManager().degradeToObserver(userId);
                            }
                            BlinkEngine.getInstance().getObserverEventHandler().onNotifyAnswerDegradeNormalUserToObserver(userId, accept == BlinkEngine.BlinkActionType.Accept.getValue());
                        }

                    }
                });
            }


        }

        @Override
        public void onSignalNotification(final int code) {

            if (BlinkEngine.getInstance().getEventHandler() != null) {
                taskQueue.post(new Runnable() {
                    @Override
                    public void run() {
                        BlinkEngine.getInstance().getEventHandler().onSignalNotification(code);
                    }
                });
            }

        }


        @Override
        public void onUserMediaChanged(final String userId, final long talkType, final long media) {

            if (BlinkEngine.getInstance().getEventHandler() != null) {
                updateTalkType(userId, talkType, media);
                {
                    taskQueue.post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    BlinkEngine.BlinkDeviceType deviceType = BlinkEngine.BlinkDeviceType.None;

                                    if (media == 1) {//camera
                                        deviceType = BlinkEngine.BlinkDeviceType.Camera;
                                    } else if (media == 2) {//microphone
                                        deviceType = BlinkEngine.BlinkDeviceType.Microphone;
                                    } else if (media == 3) {//all
                                        deviceType = BlinkEngine.BlinkDeviceType.CameraAndMicrophone;
                                    }

                                    BlinkEngine.getInstance().getEventHandler().onUserMediaChanged(userId, deviceType, talkType == 1);
                                }
                            }
                    );
                }
            }
        }

        @Override
        public void onSignalMessage(String message) {

        }


    };


    /**
     * Writes an identifier only when the stored one is empty, so later calls keep the first value.
     * replaceAll turns the four dashes of the 36-character UUID text into '0', leaving a
     * 36-character string. PreferenceStore must already be initialized.
     */
    private void ensureUuid() {

        if (TextUtils.isEmpty(PreferenceStore.getInstance().getString(UUID_KEY))) {
            String uuid = UUID.randomUUID().toString();
            uuid = uuid.replaceAll("-", "0");
            PreferenceStore.getInstance().putString(UUID_KEY, uuid);
        }
    }

    /**
     * Requires dataBroadcast to exist, which init ensures by creating it first. Codes are matched
     * as literals. For join, 1048579 maps to state 5005 and 1048580 to 5006. For leave, 1048579
     * maps to true and 1048580 to false.
     */
    private void registerEventReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("event_join_channel");
        filter.addAction("event_leave_channel");
        filter.addAction("event_connection_failed");
        filter.addAction("event_get_ewb");

        eventReceiver = dataBroadcast.createReceiver(new DataBroadcast.DataEventListener() {
            @Override
            public void onEvent(String action, int code, Bundle bundle) {
                // Renegotiation is nested inside the handler check, so it happens only when a
                // handler is set, the manager reports connected, and
                // SignalTransferManager.reconnected is true. In that case a fresh offer with type
                // 1 is sent to the peer user known to the signal layer.
                if ("event_join_channel".equals(action)) {
                    if (1048579 == (code)) {
                        if (BlinkEngine.getInstance().getEventHandler() != null) {
                            BlinkEngine.getInstance().getEventHandler().onConnectionStateChanged(5005);
                            if (peerConnectionManager != null && (getSignalTransferManager() != null) && peerConnectionManager.isConnected() && SignalTransferManager.reconnected) {
                                LogUtil.info("ContentValues", "cretate offer...，join 重新协商SDP！");
                                peerConnectionManager.getClient(getSignalTransferManager().getPeerUserId()).createOffer(true, 1);

                                LogUtil.verbose("ContentValues", "重新协商SDP");
                            }
                        }

                    } else if (1048580 == (code)) {
                        if (BlinkEngine.getInstance().getEventHandler() != null) {
                            BlinkEngine.getInstance().getEventHandler().onConnectionStateChanged(5006);
                        }
                    }
                } else if ("event_leave_channel".equals(action)) {
                    if (1048579 == (code)) {
                        if (BlinkEngine.getInstance().getEventHandler() != null) {
                            BlinkEngine.getInstance().getEventHandler().onLeaveChannel(true);
                        }
                    } else if (1048580 == (code)) {
                        if (BlinkEngine.getInstance().getEventHandler() != null) {
                            BlinkEngine.getInstance().getEventHandler().onLeaveChannel(false);
                        }
                    }
                    if (getSignalTransferManager() != null) {
                        getSignalTransferManager().disconnect();
                    }


                } else if ("event_get_ewb".equals(action)) {
                    if (1048579 == (code)) {

                        if (BlinkEngine.getInstance().getEventHandler() != null) {
                            BlinkEngine.getInstance().getEventHandler().onGetEwb(bundle.getString("key"));
                        }

                    } else if (BlinkEngine.getInstance().getEventHandler() != null) {
                        BlinkEngine.getInstance().getEventHandler().onGetEwb("");
                    }
                } else if ("event_connection_failed".equals(action)) {
                    if (BlinkEngine.getInstance().getEventHandler() != null) {
                        int failCode = 0;

                        try {
                            failCode = (Integer) bundle.get("key");
                            BlinkEngine.getInstance().getEventHandler().onConnectionStateChanged(failCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        dataBroadcast.registerReceiver(eventReceiver, filter);
    }

    /**
     * Registers on appContext, so it must run after init has stored the context. The filter
     * listens only for the connectivity-change broadcast.
     */
    private void registerNetworkReceiver() {
        IntentFilter networkFilter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkReceiver();
        appContext.registerReceiver(networkReceiver, networkFilter);
    }

    public SignalListener getSignalListener() {
        return signalListener;
    }

    public SignalTransferManager getSignalTransferManager() {
        return signalTransferManager;
    }

    public SignalConnector getSignalConnector() {
        return signalConnector;
    }

    /**
     * startsWith means any mode beginning with "1" selects QUIC; "0" or any other value selects
     * the default manager. Both kinds receive the same context, queue and peerConnectionListener.
     * Each call replaces the stored reference with a new manager.
     */
    public PeerConnectionManager createPeerConnectionManager() {

        if (Config.connectionMode.startsWith(Config.MODE_MULTI)) {
            peerConnectionManager = new QuicPeerConnectionManager(appContext, taskQueue, peerConnectionListener);
        } else {
            peerConnectionManager = new DefaultPeerConnectionManager(appContext, taskQueue, peerConnectionListener);
        }

        return peerConnectionManager;
    }

    /**
     * Only drops the reference. Afterwards the media callbacks in signalListener become no-ops,
     * and onIceConnected falls back to its defaults.
     */
    public void clearPeerConnectionManager() {
        peerConnectionManager = null;
    }

    public DataBroadcast getDataBroadcast() {
        return dataBroadcast;
    }

    /**
     * The order matters: the context is stored before anything reads it, and PreferenceStore.init
     * runs before ensureUuid reads preferences. dataBroadcast is created before
     * registerEventReceiver uses it, and registerNetworkReceiver needs appContext.
     */
    public void init(Context context) {
        appContext = context;
        signalTransferManager = new SignalTransferManager(signalListener, taskQueue);
        signalConnector = new SignalConnector();

        dataBroadcast = new DataBroadcast(context);
        PreferenceStore.init(context);
        ensureUuid();
        registerEventReceiver();
        registerNetworkReceiver();
    }

    public PeerConnectionManager getPeerConnectionManager() {

        return peerConnectionManager;
    }


    // Recomputes the stored talk type of a user from the media (1 camera, 2 microphone) that was switched.
    private void updateTalkType(String userId, long talkType, long media) {
        // Users missing from userMap are skipped. Each pair of ternaries changes a value at most
        // once, because the first result never matches the second test. With talkType 1: media 1
        // maps 0→1 and 3→2; media 2 maps 2→1 and 3→0. With any other talkType: media 1 maps 1→0
        // and 2→3; media 2 maps 1→2 and 0→3. Other media values leave the type as it was, but the
        // entry is still rebuilt.
        if (peerConnectionManager != null && peerConnectionManager.userMap.containsKey(userId)) {
            UserInfo2 info = peerConnectionManager.userMap.get(userId);
            long storedTalkType = info.getTalkType();
            String userName = info.getUserName();
            if (talkType == 1) {
                if (media == 1) {
                    storedTalkType = storedTalkType == 0 ? 1 : storedTalkType;
                    storedTalkType = (storedTalkType == 3) ? 2 : storedTalkType;
                } else if (media == 2) {
                    storedTalkType = storedTalkType == 2 ? 1 : storedTalkType;
                    storedTalkType = storedTalkType == 3 ? 0 : storedTalkType;
                }
            } else {
                if (media == 1) {
                    storedTalkType = storedTalkType == 1 ? 0 : storedTalkType;
                    storedTalkType = (storedTalkType == 2) ? 3 : storedTalkType;
                } else if (media == 2) {
                    storedTalkType = (storedTalkType == 1) ? 2 : storedTalkType;
                    storedTalkType = storedTalkType == 0 ? 3 : storedTalkType;
                }

            }

            // The entry is rebuilt instead of mutated, and the rebuilt entry carries
            // the screen-sharing status the old entry held. The user name is copied over
            // from the old entry.
            info = new UserInfo2(userId, userName, storedTalkType, info.getScreenSharingStatus());
            peerConnectionManager.userMap.put(userId, info);
            LogUtil.debug("update talkType for user:" + userId + "  to type:" + storedTalkType + ",userName=" + userName);
        }

    }

    /**
     * Outbound half of the bridge. The peer-connection managers report local SDP and ICE events
     * here, and they are relayed through the signal layer. Events are dropped when
     * getSignalTransferManager() is null, which is the case before init.
     */
    private PeerConnectionListener peerConnectionListener = new PeerConnectionListener() {

        @Override
        public void onLocalDescription(String peerId, SessionDescription sdp) {
            if (getSignalTransferManager() != null) {
                getSignalTransferManager().sendSdp(peerId, sdp);
            }
        }

        @Override
        public void onConnectionClosed(String userId) {

        }

        @Override
        public void onPeerConnectionError(String userId, String description) {

        }

        @Override
        public void onIceCandidate(String userId, IceCandidate candidate) {
            if (getSignalTransferManager() != null) {
                getSignalTransferManager().sendIceCandidate(userId, candidate);
            }
        }

        @Override
        public void onIceCandidatesRemoved(String userId, IceCandidate[] candidates) {
            // Removed candidates are relayed to the peer, the counterpart of
            // onRemoteIceCandidatesRemoved above.
            if (getSignalTransferManager() != null) {
                getSignalTransferManager().sendIceCandidatesRemoved(userId, candidates);
            }
        }


        @Override
        public void onIceDisconnected(String userId) {
        }

        // The user id is the key into userMap. If the user is not in the map, talkType 1, sharing 0
        // and an empty name are used.
        @Override
        public void onIceConnected(String userId) {

            // Skipped entirely when no event handler is set. The stored talk type, not a user
            // type, is compared against the UserType values, and a value equal to none of them is
            // reported as Normal.
            if (BlinkEngine.getInstance().getEventHandler() != null) {
                long talkType = 1;
                int sharingType = 0;
                String userName = "";
                if (null != peerConnectionManager && null != peerConnectionManager.userMap.get(userId)) {
                    UserInfo2 userInfo = peerConnectionManager.userMap.get(userId);
                    talkType = userInfo.getTalkType();
                    sharingType = userInfo.getScreenSharingStatus();
                    userName = userInfo.getUserName();
                }

                BlinkEngine.UserType uType;
                if (talkType == BlinkEngine.UserType.Blink_User_Normal.getValue()) {
                    uType = BlinkEngine.UserType.Blink_User_Normal;
                } else if (talkType == BlinkEngine.UserType.Blink_User_Observer.getValue()) {
                    uType = BlinkEngine.UserType.Blink_User_Observer;
                } else if (talkType == BlinkEngine.UserType.Blink_User_Host.getValue()) {
                    uType = BlinkEngine.UserType.Blink_User_Host;
                } else {
                    uType = BlinkEngine.UserType.Blink_User_Normal;
                }


                LogUtil.verbose("ContentValues", "receive media stream : onIceConnected:--->user:" + userId + "  talkType:" + talkType + "   screenSharingStatus:" + sharingType + ",userName=" + userName);
                // Goes back through signalListener, which queues the onRemoteStreamConnected event
                // on taskQueue. signalListener is declared earlier in the class, so it is already
                // set when this listener runs.
                if (signalListener != null) {
                    signalListener.onRemoteStreamConnected(userId, userName, uType, talkType, sharingType);
                }

            }
        }


        @Override
        public void onStatsReport(String userId, StatsReport[] states) {
        }
    };


}
