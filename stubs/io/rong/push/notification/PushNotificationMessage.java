// Stand-in for RongCloud Push's PushNotificationMessage: who sent a pushed chat message and its type.
package io.rong.push.notification;

import java.io.Serializable;

/**
 * This stub has four fields; the library's class also carries the target, conversation type and
 * push data.
 */
public class PushNotificationMessage implements Serializable {
    private final String senderId;
    private final String senderName;
    private final String objectName;
    private final String pushContent;

    public PushNotificationMessage(String senderId, String senderName, String objectName, String pushContent) {
        this.senderId = senderId;
        this.senderName = senderName;
        this.objectName = objectName;
        this.pushContent = pushContent;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getPushContent() {
        return pushContent;
    }
}
