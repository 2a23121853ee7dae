// Stand-in for Umeng's UMShareAPI: keeps the shares made (see ShareAction) and the sign-ins asked for. No
// third-party app is on this machine: a sign-in answers with the WeChat account that the system property
// umeng.wechat names ("openid=...,unionid=...,name=...", the profile's keys as the app reads them), and with
// onError when none is set.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    public static final List<ShareAction> shares = new ArrayList<>();
    public static final List<SHARE_MEDIA> signIns = new ArrayList<>();
    public static int activityResults;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        signIns.add(platform);
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String account = System.getProperty("umeng.wechat", "");
                if (account.isEmpty()) {
                    listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                            new IllegalStateException(platform + " is not installed on this device"));
                    return;
                }
                Map<String, String> profile = new HashMap<>();
                for (String field : account.split(",")) {
                    String[] pair = field.split("=", 2);
                    profile.put(pair[0].trim(), pair.length > 1 ? pair[1].trim() : "");
                }
                listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, profile);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        activityResults++;
    }

    public void release() {
    }
}
