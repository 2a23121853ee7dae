// Stand-in for JPush's JPushMessageReceiver: turns the broadcasts that JPushInterface sends (ACTION, with
// EXTRA_KIND and EXTRA_PAYLOAD) into calls of its callback methods, which the app's receiver overrides.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_KIND = "kind";
    public static final String EXTRA_PAYLOAD = "payload";
    public static final String KIND_ALIAS = "alias";
    public static final String KIND_ARRIVED = "arrived";
    public static final String KIND_OPENED = "opened";
    public static final String KIND_MESSAGE = "message";

    /**
     * Only alias results, arrivals, openings and custom messages are dispatched, so the other
     * callbacks are never called here, where JPush also calls onRegister, onConnected,
     * onCommandResult and the tag and mobile-number callbacks.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra(EXTRA_KIND);
        Object payload = intent.getSerializableExtra(EXTRA_PAYLOAD);
        if (KIND_ALIAS.equals(kind)) {
            onAliasOperatorResult(context, (JPushMessage) payload);
        } else if (KIND_ARRIVED.equals(kind)) {
            onNotifyMessageArrived(context, (NotificationMessage) payload);
        } else if (KIND_OPENED.equals(kind)) {
            onNotifyMessageOpened(context, (NotificationMessage) payload);
        } else if (KIND_MESSAGE.equals(kind)) {
            onMessage(context, (CustomMessage) payload);
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
    }

    public void onCommandResult(Context context, CmdMessage message) {
    }

    public void onConnected(Context context, boolean connected) {
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }
}
