/*
 * Keeps one process-wide instance that four result callbacks write into and any reader queries.
 * Each callback passes its message through log, which writes it at info level under the
 * PushOperation tag and returns it unchanged, then stores it in that kind's own field, replacing
 * the earlier result. A getter returns null until its callback has run at least once.
 */
package cn.com.renbeto.yijiabao.jpush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * Receives the results of JPush alias, tag and mobile-number operations from
 * PushMessageReceiver, logs each, and keeps the last result of each kind for whoever asks.
 */
public class PushOperationHandler {
    private static final String TAG = "PushOperation";
    /**
     * Built when the class loads, so getInstance never returns null.
     */
    private static final PushOperationHandler INSTANCE = new PushOperationHandler();

    private JPushMessage lastAlias;
    private JPushMessage lastTag;
    private JPushMessage lastCheckTag;
    private JPushMessage lastMobileNumber;

    public static PushOperationHandler getInstance() {
        return INSTANCE;
    }

    public void onAliasResult(Context context, JPushMessage message) {
        lastAlias = log("alias", message);
    }

    public void onTagResult(Context context, JPushMessage message) {
        lastTag = log("tag", message);
    }

    public void onCheckTagResult(Context context, JPushMessage message) {
        lastCheckTag = log("check tag", message);
    }

    public void onMobileNumberResult(Context context, JPushMessage message) {
        lastMobileNumber = log("mobile number", message);
    }

    public JPushMessage getLastAlias() {
        return lastAlias;
    }

    public JPushMessage getLastTag() {
        return lastTag;
    }

    public JPushMessage getLastCheckTag() {
        return lastCheckTag;
    }

    public JPushMessage getLastMobileNumber() {
        return lastMobileNumber;
    }

    /**
     * Logs the message's string form and hands it back, letting each callback log and store in one
     * assignment.
     */
    private static JPushMessage log(String kind, JPushMessage message) {
        Log.i(TAG, kind + " result: " + message);
        return message;
    }
}
