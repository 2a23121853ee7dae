package cn.com.renbeto.yijiabao.ui.map;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Text forms of a location fix, for the map screen's log. */
public class LocationUtils {

    /** The time in the given pattern ("yyyy-MM-dd HH:mm:ss" when none). */
    public static String formatUtc(long time, String pattern) {
        return new SimpleDateFormat(TextUtils.isEmpty(pattern) ? "yyyy-MM-dd HH:mm:ss" : pattern, Locale.CHINA)
                .format(new Date(time));
    }

    public static String getLocationStr(AMapLocation location) {
        if (location == null) {
            return "";
        }
        if (location.getErrorCode() != 0) {
            return "定位失败\n错误码：" + location.getErrorCode() + "\n错误信息：" + location.getErrorInfo() + "\n";
        }
        return "定位成功\n经度：" + location.getLongitude() + "\n纬度：" + location.getLatitude()
                + "\n地址：" + location.getAddress() + "\n兴趣点：" + location.getPoiName() + "\n";
    }
}
