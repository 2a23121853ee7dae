/*
 * Shows short map-screen toasts; showError picks a text by error code and appends the code in
 * full-width parentheses, so 1901 gives its parameter message followed by "（1901）".
 */
package cn.com.renbeto.yijiabao.ui.map;

import android.content.Context;
import android.widget.Toast;

/** Toasts of the map screens: a message, or a search error code in words. */
public class ToastUtil {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showError(Context context, int errorCode) {
        String reason;
        // Codes not listed here, including zero and negatives, get the generic failure text.
        switch (errorCode) {
            case 1802:
            case 1804:
            case 1806:
                reason = "网络连接异常";
                break;
            case 1901:
                reason = "搜索参数有误";
                break;
            default:
                reason = "搜索失败";
                break;
        }
        show(context, reason + "（" + errorCode + "）");
    }
}
