// Stand-in for JPush's NotificationMessage: a notification posted to the app.
package cn.jpush.android.api;

import java.io.Serializable;

/**
 * Holds only a few of JPush's notification fields.
 */
public class NotificationMessage implements Serializable {
    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId=" + msgId + ", id=" + notificationId + ", title=" + notificationTitle
                + ", content=" + notificationContent + ", extras=" + notificationExtras + "}";
    }
}
