// Stand-in for AMap Location's AMapLocationClient: answers startLocation with one fix on the main looper,
// taken from the system property amap.location ("latitude,longitude[,poiName[,address[,city]]]"); without
// it the fix fails with error code 12 (no location on this machine).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static int starts;

    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * One fix per call whatever the option says, where AMap by default keeps locating every two
     * seconds until stopLocation.
     */
    public void startLocation() {
        starts++;
        started = true;
        final AMapLocation fix = currentFix();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onLocationChanged(fix);
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    private AMapLocation currentFix() {
        AMapLocation fix = new AMapLocation("gps");
        fix.setTime(System.currentTimeMillis());
        String setting = System.getProperty("amap.location");
        if (setting == null || setting.trim().isEmpty()) {
            fix.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            fix.setErrorInfo("no location on this machine (set amap.location)");
            return fix;
        }
        String[] parts = setting.split(",");
        fix.setLatitude(Double.parseDouble(parts[0].trim()));
        fix.setLongitude(Double.parseDouble(parts[1].trim()));
        if (parts.length > 2) {
            fix.setPoiName(parts[2].trim());
        }
        // Only the address depends on needAddress here, where AMap's needAddress also governs the
        // other place fields such as city and POI name.
        if (parts.length > 3 && option.needAddress) {
            fix.setAddress(parts[3].trim());
        }
        if (parts.length > 4) {
            fix.setCity(parts[4].trim());
        }
        return fix;
    }
}
