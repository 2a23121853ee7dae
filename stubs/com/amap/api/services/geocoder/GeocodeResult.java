// Stand-in for AMap Search's GeocodeResult: places found for an address, with the address asked for.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class GeocodeResult {
    private final String query;
    private final List<PoiItem> places;

    public GeocodeResult(String query, List<PoiItem> places) {
        this.query = query;
        this.places = places;
    }

    public List<PoiItem> getGeocodeAddressList() {
        return places;
    }

    public String getGeocodeQuery() {
        return query;
    }
}
