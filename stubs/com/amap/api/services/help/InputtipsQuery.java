// Stand-in for AMap Search's InputtipsQuery: the typed text and city to suggest places for.
package com.amap.api.services.help;

public class InputtipsQuery {
    final String keyword;
    final String city;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword == null ? "" : keyword;
        this.city = city;
    }
}
