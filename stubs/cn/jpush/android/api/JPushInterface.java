// Stand-in for JPush's JPushInterface: keeps the alias and registration id on this machine, and hands
// notifications and messages that the app or a test posts to the app's receivers as broadcasts (the
// JPushMessageReceiver action, and the classic actions with their bundle keys).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.service.JPushMessageReceiver;

import java.io.Serializable;
import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";

    public static boolean debugMode;
    public static String alias;
    private static String registrationId;
    private static int lastId;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Unlike JPush, which assigns the registration id from its server after registering and gives
     * an empty string before that, this makes a random id on the first call and keeps it for the
     * rest of the process.
     */
    public static String getRegistrationID(Context context) {
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "");
        }
        return registrationId;
    }

    /**
     * This always reports success (error code 0) at once through a local broadcast, where JPush
     * sets the alias on its server and may report a nonzero error code.
     */
    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        send(context, JPushMessageReceiver.KIND_ALIAS, new JPushMessage(newAlias, sequence, 0));
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        send(context, JPushMessageReceiver.KIND_ALIAS, new JPushMessage(null, sequence, 0));
    }

    /** Posts a notification: the receivers hear that it arrived. */
    public static NotificationMessage postNotification(Context context, String title, String content, String extras) {
        NotificationMessage n = new NotificationMessage();
        n.notificationId = ++lastId;
        n.msgId = String.valueOf(n.notificationId);
        n.notificationTitle = title;
        n.notificationContent = content;
        n.notificationExtras = extras;
        send(context, JPushMessageReceiver.KIND_ARRIVED, n);
        context.sendBroadcast(classic(context, ACTION_NOTIFICATION_RECEIVED, n.msgId, title, content, extras)
                .putExtra("cn.jpush.android.NOTIFICATION_ID", n.notificationId));
        return n;
    }

    /** The user opens a posted notification. */
    public static void openNotification(Context context, NotificationMessage n) {
        send(context, JPushMessageReceiver.KIND_OPENED, n);
        context.sendBroadcast(classic(context, ACTION_NOTIFICATION_OPENED, n.msgId, n.notificationTitle,
                n.notificationContent, n.notificationExtras).putExtra("cn.jpush.android.NOTIFICATION_ID", n.notificationId));
    }

    /** Posts a custom message. */
    public static CustomMessage postMessage(Context context, String title, String message, String extra) {
        CustomMessage m = new CustomMessage();
        m.messageId = String.valueOf(++lastId);
        m.title = title;
        m.message = message;
        m.extra = extra;
        send(context, JPushMessageReceiver.KIND_MESSAGE, m);
        context.sendBroadcast(classic(context, ACTION_MESSAGE_RECEIVED, m.messageId, title, message, extra));
        return m;
    }

    private static Intent classic(Context context, String action, String msgId, String title, String message, String extra) {
        return new Intent(action).setPackage(context.getPackageName())
                .putExtra("cn.jpush.android.MSG_ID", msgId)
                .putExtra("cn.jpush.android.TITLE", title)
                .putExtra("cn.jpush.android.MESSAGE", message)
                .putExtra("cn.jpush.android.EXTRA", extra);
    }

    private static void send(Context context, String kind, Serializable payload) {
        context.sendBroadcast(new Intent(JPushMessageReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_KIND, kind).putExtra(JPushMessageReceiver.EXTRA_PAYLOAD, payload));
    }
}
