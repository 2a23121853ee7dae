/*
 * Card message content sent through RongIM under the object name "RC:ShareMsg" and flagged as
 * counted and persisted. It carries title, image URL, detail, type, extra, share URL and optional
 * sender info. It converts these to and from UTF-8 JSON bytes (encode and the byte[] constructor)
 * and a Parcel (writeToParcel and the Parcel constructor, which must read fields in the same
 * order). obtain builds it directly.
 */
package cn.com.renbeto.yijiabao.ui.im;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡片消息
 */
@MessageTag(value = "RC:ShareMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class RCImageTextMessage extends MessageContent {
    /**
     * Values for the type field; nothing in this class checks type against them.
     */
    public static final String TYPE_DYNAMIC = "1";
    public static final String TYPE_BUSINESS_CARD = "2";
    public static final String TYPE_QUESTION_ANSWER = "3";
    private String title;
    private String imageUrl;
    private String detail;
    private String type;
    private String extra;
    private String shareUrl;

    /**
     * Used only by obtain, so every field starts null.
     */
    private RCImageTextMessage() {
    }

    public RCImageTextMessage(byte[] data) {
        String jsonStr = null;


        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            // optString yields "" for an absent key, so a missing title decodes as "" rather than
            // null. extra is read only when present and otherwise stays null.
            JSONObject jsonObj = new JSONObject(jsonStr);
            setTitle(jsonObj.optString("title"));
            setImageUrl(jsonObj.optString("imageUrl"));
            setDetail(jsonObj.optString("detail"));
            setType(jsonObj.optString("type"));
            setShareUrl(jsonObj.optString("shareUrl"));
            if (jsonObj.has("extra")) {
                setExtra(jsonObj.optString("extra"));
            }

            // getJSONObject throws when "user" is absent. The catch then leaves user info unset,
            // while the fields above are already filled.
            JSONObject userInfoJson = jsonObj.getJSONObject("user");
            setUserInfo(parseJsonToUserInfo(userInfoJson));
        } catch (JSONException e) {
        }
    }

    /**
     * Reads the seven values in the order writeToParcel writes them. Changing one order without
     * the other shifts every later field.
     */
    public RCImageTextMessage(Parcel in) {
        setTitle(ParcelUtils.readFromParcel(in));
        setImageUrl(ParcelUtils.readFromParcel(in));
        setDetail(ParcelUtils.readFromParcel(in));
        setType(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
        setShareUrl(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    /**
     * Leaves user info unset until setUserInfo or decoding provides it.
     */
    public static RCImageTextMessage obtain(String title, String imageUrl,
                                            String detail, String type, String extra, String shareUrl) {
        RCImageTextMessage message = new RCImageTextMessage();
        message.title = title;
        message.imageUrl = imageUrl;
        message.detail = detail;
        message.type = type;
        message.extra = extra;
        message.shareUrl = shareUrl;
        return message;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Android's JSONObject.put removes the key when the value is null, so a null title is
            // left out and decodes again as "".
            jsonObj.put("title", title);
            jsonObj.put("imageUrl", imageUrl);
            jsonObj.put("detail", detail);
            jsonObj.put("type", type);
            jsonObj.put("shareUrl", shareUrl);
            // An empty extra is left out, so after a round trip "" becomes null.
            if (!TextUtils.isEmpty(extra)) {
                jsonObj.putOpt("extra", extra);
            }

            if (getJSONUserInfo() != null) {
                // Written under "user", the key the byte[] constructor reads back.
                jsonObj.putOpt("user", getJSONUserInfo());
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getDetail() {
        return detail;
    }

    public String getExtra() {
        return extra;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, imageUrl);
        ParcelUtils.writeToParcel(dest, detail);
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, shareUrl);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    /**
     * Lets Android rebuild the message from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<RCImageTextMessage> CREATOR = new Parcelable.Creator<RCImageTextMessage>() {

        @Override
        public RCImageTextMessage createFromParcel(Parcel source) {
            return new RCImageTextMessage(source);
        }

        @Override
        public RCImageTextMessage[] newArray(int size) {
            return new RCImageTextMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
