// Stand-in for AMap Search's PoiSearch: searches the places of PoiItem.PLACES by keyword, type ("a|b|c",
// empty for all) and city, or within a bound around a point, and answers one page on the main looper with
// code 1000. When nothing is found in the city, the cities where the keyword is found are suggested.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.type = type == null ? "" : type;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public String getQueryString() {
            return keyword;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        List<String> types = query.type.isEmpty() ? null : Arrays.asList(query.type.split("\\|"));
        List<PoiItem> found = new ArrayList<>();
        List<SuggestionCity> cities = new ArrayList<>();
        for (PoiItem p : PoiItem.PLACES) {
            boolean named = p.getTitle().contains(query.keyword) || p.getSnippet().contains(query.keyword);
            boolean near = bound != null && bound.center.distanceTo(p.getLatLonPoint()) <= bound.radius;
            if (types != null && !types.contains(p.getTypeDes())) {
                continue;
            }
            // With a bound set, only distance and type decide here, so the keyword and city are
            // ignored, whereas AMap's search around a point still matches the keyword.
            if (bound != null ? near : named && p.inCity(query.city)) {
                found.add(p);
            } else if (bound == null && named) {
                boolean listed = false;
                for (SuggestionCity c : cities) {
                    listed |= c.getCityName().equals(p.getCityName());
                }
                if (!listed) {
                    cities.add(new SuggestionCity(p.getCityName(), p.getCityCode(), p.getAdCode()));
                }
            }
        }
        int from = Math.min(found.size(), (Math.max(query.pageNum, 1) - 1) * query.pageSize);
        final PoiResult result = new PoiResult(query,
                new ArrayList<>(found.subList(from, Math.min(found.size(), from + query.pageSize))),
                found.isEmpty() ? cities : new ArrayList<SuggestionCity>());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // rCode is always 1000 here, while AMap's PoiSearch reports a failed search
                    // with other codes.
                    listener.onPoiSearched(result, 1000);
                }
            }
        });
    }
}
