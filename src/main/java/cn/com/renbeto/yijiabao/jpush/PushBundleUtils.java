/*
 * Holds JPush notification fields in static state and converts a jump instruction to and from a
 * small JSON string keyed by jump_type and message_id. cacheNotificationData must run before the
 * cached fields mean anything, and each call overwrites all of them.
 */
package cn.com.renbeto.yijiabao.jpush;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushBundleUtils {
    private static String registrationId;
    private static String title;
    private static String msgId;
    private static String message;
    private static String contentType;
    private static String extra;

    public static final String EXTRAS = "extras";
    public static final String JUMP_TYPE = "jump_type";
    public static final String MESSAGE_ID = "message_id";

    public static void init(Context context) {
        // no thing to init
    }

    public static String cacheNotificationData(Context context, Bundle data) {
        // The registration id comes from JPushInterface and the rest from the bundle's JPush keys;
        // an absent key leaves its field null.
        registrationId = JPushInterface.getRegistrationID(context);
        title = data.getString("cn.jpush.android.TITLE");
        msgId = data.getString("cn.jpush.android.MSG_ID");
        message = data.getString("cn.jpush.android.MESSAGE");
        contentType = data.getString("cn.jpush.android.CONTENT_TYPE");
        extra = data.getString("cn.jpush.android.EXTRA");
        return extra;
    }

    public static void checkNotEmpty(Context context, String key) {
        TextUtils.isEmpty(key);
    }

    /**
     * For example, ("3", "m1") yields {"jump_type":"3","message_id":"m1"}. A JSONException is
     * printed and the partly built object is still returned.
     */
    public static String buildJumpJson(String jumpType, String msgId) {
        JSONObject json = new JSONObject();
        try {
            json.put(JUMP_TYPE, jumpType);
            json.put(MESSAGE_ID, msgId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Returns null for empty or malformed input. Otherwise the map always holds both keys, with ""
     * for any key that is missing; for example, {"jump_type":"3"} gives jump_type=3 and
     * message_id="".
     */
    public static Map<String, String> parseJumpParams(String extra) {
        if (TextUtils.isEmpty(extra)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(extra);
            Map<String, String> map = new HashMap<>();
            if (json.has(JUMP_TYPE)) {
                map.put(JUMP_TYPE, json.getString(JUMP_TYPE));
            } else {
                map.put(JUMP_TYPE, "");
            }

            if (json.has(MESSAGE_ID)) {
                map.put(MESSAGE_ID, json.getString(MESSAGE_ID));
            } else {
                map.put(MESSAGE_ID, "");
            }

            return map;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
