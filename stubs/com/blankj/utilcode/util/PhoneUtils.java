// Stand-in for utilcode's PhoneUtils: places a phone call with ACTION_CALL.
package com.blankj.utilcode.util;

import android.content.Intent;
import android.net.Uri;

public class PhoneUtils {
    /** Calls phoneNumber (needs CALL_PHONE). */
    public static void call(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        Utils.getApp().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
