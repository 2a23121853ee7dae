// Stand-in for AMap Search's GeocodeSearch: turns a point into the places of PoiItem.PLACES within the
// query's radius, nearest first, answered on the main looper with code 1000.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        List<PoiItem> near = new ArrayList<>();
        for (PoiItem p : PoiItem.PLACES) {
            // Only the listed places within the radius count, and latLonType is ignored, so GPS
            // points are not converted as AMap does; rCode is always 1000.
            if (query.point.distanceTo(p.getLatLonPoint()) <= query.radius) {
                near.add(p);
            }
        }
        Collections.sort(near, new Comparator<PoiItem>() {
            @Override
            public int compare(PoiItem a, PoiItem b) {
                return Double.compare(query.point.distanceTo(a.getLatLonPoint()), query.point.distanceTo(b.getLatLonPoint()));
            }
        });
        final RegeocodeResult result = new RegeocodeResult(query, new RegeocodeAddress(near));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, 1000);
                }
            }
        });
    }
}
