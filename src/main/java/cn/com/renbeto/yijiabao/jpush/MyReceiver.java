/*
 * Handles JPush broadcast intents by action. It formats every extra into a log line, then logs
 * registration ids, notifications and connection changes. It forwards custom messages to in-app
 * listeners through a local broadcast and opens the message web page when a notification is
 * tapped. All work in onReceive runs inside one try block, so an exception from a missing bundle
 * or key is logged instead of escaping the receiver.
 */
package cn.com.renbeto.yijiabao.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.ui.MainActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.blankj.utilcode.util.SPUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";
    public static boolean enabled = false;

    /**
     * Builds one newline-prefixed line per bundle key. The notification id is read as an int, the
     * connection change as a boolean, and the JSON extra is expanded into one line per inner key.
     * For example, the extra {"a":"1","b":"2"} adds "key:cn.jpush.android.EXTRA, value: [a - 1]"
     * and a second line ending "[b - 2]".
     */
    private static String buildExtrasString(Bundle bundle) {
        StringBuilder extrasString = new StringBuilder();
        for (String key : bundle.keySet()) {
            //推送附加字段的key
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                extrasString.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                extrasString.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing extra is skipped with a warning, and malformed JSON only
                // logs an error, so the remaining keys are still formatted.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    PushLog.logWarn(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        extrasString.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    PushLog.logError(TAG, "Get message extra JSON error!");
                }
            } else {
                extrasString.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return extrasString.toString();
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // The bundle goes straight to buildExtrasString, so a null extras bundle throws there
            // and is handled by the catch below.
            PushLog.logInfo(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + buildExtrasString(bundle));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                PushLog.logInfo(TAG, "[MyReceiver] " + "接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                PushLog.logInfo(TAG, "[MyReceiver] " + "接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                sendLocalMessage(context,bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                PushLog.logInfo(TAG, "[MyReceiver] " + "接收到推送下来的通知");
                PushLog.logInfo(TAG, "[MyReceiver] " + "接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                PushLog.logInfo(TAG, "[MyReceiver] " + "用户点击打开了通知");
                //打开自定义的Activity
                Log.e("",">>>>>>>>>>>>>>> 当前运行 <<<<<<<<<<<<<<<<<<");
                Intent intent2 = new Intent(context, NewWebViewActivity.class);
                // The URL appends the brokerId saved in SPUtils to ApiUrls.appUrl; for example,
                // brokerId 42 gives appUrl + "message.html?brokerId=42".
                intent2.putExtra("url", ApiUrls.appUrl+"message.html?brokerId="+ SPUtils.getInstance().getString("brokerId"));
                intent2.putExtra("title", "消息提醒");
                // NEW_TASK is needed because the receiver's context is not an Activity.
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                PushLog.logInfo(TAG, "[MyReceiver] " + "用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // The connection state defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                PushLog.logVerbose(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
                PushLog.logInfo(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            Log.e(TAG, "[MyReceiver] onReceive error", e);
        }
    }


    /**
     * Forwards a custom message only while MainActivity.isForeground is set; otherwise it is
     * dropped. "extras" is attached only when the extra parses to a JSON object with at least one
     * key, so "{}" or malformed text sends the message alone.
     */
    private void sendLocalMessage(Context context,Bundle data) {
        if(MainActivity.isForeground){
            String app_message=data.getString("cn.jpush.android.MESSAGE");
            String app_extras=data.getString("cn.jpush.android.EXTRA");
            Intent intent = new Intent("cn.com.renbeto.yijiabao.MESSAGE_RECEIVED_ACTION");
            intent.putExtra("message", app_message);
            if (!JPushHelper.isEmpty(app_extras)) {
                try {
                    JSONObject extraJson = new JSONObject(app_extras);
                    if (extraJson.length() > 0) {
                        intent.putExtra("extras", app_extras);
                    }
                } catch (JSONException e) {

                }

            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }
}
