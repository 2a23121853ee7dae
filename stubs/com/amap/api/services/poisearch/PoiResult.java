// Stand-in for AMap Search's PoiResult: one page of places found, with the query that found them.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike AMap's PoiResult, no page count is given here.
 */
public class PoiResult {
    private final PoiSearch.Query query;
    private final ArrayList<PoiItem> pois;
    private final List<SuggestionCity> suggestionCities;

    PoiResult(PoiSearch.Query query, ArrayList<PoiItem> pois, List<SuggestionCity> suggestionCities) {
        this.query = query;
        this.pois = pois;
        this.suggestionCities = suggestionCities;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }

    public List<SuggestionCity> getSearchSuggestionCitys() {
        return suggestionCities;
    }
}
