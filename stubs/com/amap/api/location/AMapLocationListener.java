// Stand-in for AMap Location's AMapLocationListener: receives a location fix.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
