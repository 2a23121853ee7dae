// Stand-in for Umeng's UMShareAPI: keeps the shares made (see ShareAction) and the sign-ins asked for. No
// third-party app is on this machine, so a sign-in answers onError after onStart.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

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
                listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                        new IllegalStateException(platform + " is not installed on this device"));
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        activityResults++;
    }

    public void release() {
    }
}
