// Stand-in for RongCloud IMLib's MessageContent: the base of every message body, carrying the sender's user info.
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;

    /**
     * This stub declares only encoding; library content types also decode through a constructor
     * that takes the encoded bytes.
     */
    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public JSONObject getJSONUserInfo() {
        if (userInfo == null || userInfo.getUserId() == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("id", userInfo.getUserId());
            json.put("name", userInfo.getName());
            if (userInfo.getPortraitUri() != null) {
                json.put("portrait", userInfo.getPortraitUri().toString());
            }
        } catch (JSONException e) {
            return null;
        }
        return json;
    }

    public UserInfo parseJsonToUserInfo(JSONObject json) {
        if (json == null || !json.has("id")) {
            return null;
        }
        String portrait = json.optString("portrait", null);
        return new UserInfo(json.optString("id"), json.optString("name", null), portrait == null ? null : Uri.parse(portrait));
    }
}
