// Stand-in for AMap Search's RegeocodeAddress: the address of a point and the places around it, nearest first.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {
    private final List<PoiItem> pois;

    RegeocodeAddress(List<PoiItem> pois) {
        this.pois = pois;
    }

    public List<PoiItem> getPois() {
        return pois;
    }

    public String getFormatAddress() {
        return pois.isEmpty() ? "" : pois.get(0).getSnippet();
    }
}
