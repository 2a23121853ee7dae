// Stand-in for the video engine's BlinkEngine: the engine's enums, and the event handlers the app sets to
// hear about the room.
package com.taldato.bailingvideo;

public class BlinkEngine {
    public enum UserType {
        Blink_User_Normal(1), Blink_User_Observer(2), Blink_User_Host(3);

        private final int value;

        UserType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum BlinkVideoProfile {
        BLINK_VIDEO_PROFILE_240P_15f(320, 240, 15), BLINK_VIDEO_PROFILE_480P_15f_1(640, 480, 15),
        BLINK_VIDEO_PROFILE_720P_15f(1280, 720, 15);

        private final int width;
        private final int height;
        private final int fps;

        BlinkVideoProfile(int width, int height, int fps) {
            this.width = width;
            this.height = height;
            this.fps = fps;
        }

        public int getVideoWidth() {
            return width;
        }

        public int getVideoHeight() {
            return height;
        }

        public int getVideoFps() {
            return fps;
        }
    }

    public enum BlinkConnectionMode { P2P, QUIC }

    public enum BlinkActionType {
        RequestUpgradeToNormal(1), GetHostAuthority(2), UpgradeToNormal(3), DegradeToObserver(4), RemoveUser(5),
        InviteToOpen(6), InviteToClose(7), Accept(1), Refuse(2);

        private final int value;

        BlinkActionType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum BlinkAnswerType {
        RequestUpgradeToNormal(1), UpgradeToNormal(3), DegradeToObserver(4), InviteToOpen(6), InviteToClose(7);

        private final int value;

        BlinkAnswerType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum BlinkDeviceType {
        None(0), Camera(1), Microphone(2), CameraAndMicrophone(3);

        private final int value;

        BlinkDeviceType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Room events for the app. */
    public interface EventHandler {
        void onConnectionStateChanged(int code);

        void onLeaveChannel(boolean success);

        void onGetEwb(String url);

        void onChannelReady(String userId);

        void onSignalError(int code);

        void onSignalNotification(int code);

        void onUserJoined(String userId, String userName, UserType type, long talkType, int screenSharingStatus);

        void onUserLeft(String userId);

        void onUserStateChanged(String userId, boolean open);

        void onUserMediaChanged(String userId, BlinkDeviceType device, boolean open);

        void onRemoteStreamConnected(String userId, String userName, UserType type, long talkType, int screenSharingStatus);
    }

    /** Host and observer events for the app. */
    public interface ObserverEventHandler {
        void onRequestUpgradeToNormal(String userId);

        void onGetHostAuthority(String userId);

        void onUpgradeToNormalResult(int code);

        void onDegradeToObserverResult(int code);

        void onRemoveUserResult(int code);

        void onRequestUpgradeToNormalResult(int code);

        void onGetHostAuthorityResult(int code);

        void onUserNotification(String userId, int code);

        void onNotifyDegradeNormalUserToObserver(String hostId, String userId);

        void onNotifyUpgradeObserverToNormalUser(String hostId, String userId);

        void onNotifyRemoveUser(String userId);

        void onDeviceControl(String userId, BlinkDeviceType device, int code);

        void onNotifyDeviceInvite(String userName, String userId, BlinkDeviceType device, boolean open);

        void onNotifyAnswerUpgradeObserverToNormalUser(String userId, boolean accepted);

        void onNotifyAnswerObserverRequestBecomeNormalUser(String userId, long answer);

        void onNotifyAnswerDeviceInvite(String userId, boolean open, BlinkDeviceType device, boolean accepted);

        void onNotifyAnswerDegradeNormalUserToObserver(String userId, boolean accepted);
    }

    private static final BlinkEngine INSTANCE = new BlinkEngine();
    private EventHandler eventHandler;
    private ObserverEventHandler observerEventHandler;

    public static BlinkEngine getInstance() {
        return INSTANCE;
    }

    public EventHandler getEventHandler() {
        return eventHandler;
    }

    public void setEventHandler(EventHandler handler) {
        eventHandler = handler;
    }

    public ObserverEventHandler getObserverEventHandler() {
        return observerEventHandler;
    }

    public void setObserverEventHandler(ObserverEventHandler handler) {
        observerEventHandler = handler;
    }
}
