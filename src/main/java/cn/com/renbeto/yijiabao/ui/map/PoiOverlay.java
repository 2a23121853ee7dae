/*
 * Manages the map markers for one list of search results. addToMap adds one marker per result and
 * records it in markers, and removeFromMap removes only those recorded markers. zoomToSpan works
 * from the result list, not the markers, so it can be called before or after addToMap. The results
 * list is read each time it is used, not copied.
 */
package cn.com.renbeto.yijiabao.ui.map;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/** The markers of a place search's results on the map, and a camera move that shows them all. */
public class PoiOverlay {
    private final AMap map;
    /**
     * The caller's list is stored as given and read again on each call.
     */
    private final List<PoiItem> pois;
    /**
     * Records exactly the markers this overlay added, so removal does not touch other markers on
     * the map.
     */
    private final List<Marker> markers = new ArrayList<>();

    public PoiOverlay(AMap map, List<PoiItem> pois) {
        this.map = map;
        this.pois = pois;
    }

    public void addToMap() {
        for (PoiItem poi : pois) {
            // A second addToMap adds a duplicate set, and all of it is recorded, so one
            // removeFromMap still clears both sets.
            markers.add(map.addMarker(new MarkerOptions().position(position(poi))
                    .title(poi.getTitle()).snippet(poi.getSnippet())));
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    public void zoomToSpan() {
        // With no results the camera is left where it is.
        if (pois.isEmpty()) {
            return;
        }
        if (pois.size() == 1) {
            // One point gives bounds with no span, so the camera centres on that point at zoom
            // level 16 instead.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(position(pois.get(0)), 16));
            return;
        }
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (PoiItem poi : pois) {
            bounds.include(position(poi));
        }
        // The bounds cover every result, and 50 pixels of padding keep the edge markers off the
        // screen border.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));
    }

    private static LatLng position(PoiItem poi) {
        LatLonPoint point = poi.getLatLonPoint();
        // Converts the search service's LatLonPoint into the map library's LatLng, latitude first.
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
