// Stand-in for the video engine's UserInfo2: a room member's id, name, talk type and screen-sharing status.
package com.taldato.bailingvideo.core.base.util;

public class UserInfo2 {
    private final String userId;
    private final String userName;
    private final long talkType;
    private final int screenSharingStatus;

    public UserInfo2(String userId, String userName, long talkType, int screenSharingStatus) {
        this.userId = userId;
        this.userName = userName;
        this.talkType = talkType;
        this.screenSharingStatus = screenSharingStatus;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public long getTalkType() {
        return talkType;
    }

    public int getScreenSharingStatus() {
        return screenSharingStatus;
    }
}
