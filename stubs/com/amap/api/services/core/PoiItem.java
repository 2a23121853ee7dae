// Stand-in for AMap Search's PoiItem: one place (id, position, name, address, type and city). PLACES is the
// small list of places the search stand-ins search on this machine; a test may add to it.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Unlike AMap Search's PoiItem, this class is not Parcelable, and its extra fields come only
 * through the constructor.
 */
public class PoiItem {
    public static final List<PoiItem> PLACES = new ArrayList<>(Arrays.asList(
            new PoiItem("P001", new LatLonPoint(34.2610, 108.9423), "钟楼", "西安市莲湖区东大街", "风景名胜", "西安市", "029", "610104"),
            new PoiItem("P002", new LatLonPoint(34.2192, 108.9594), "大雁塔", "西安市雁塔区雁塔路", "风景名胜", "西安市", "029", "610113"),
            new PoiItem("P003", new LatLonPoint(34.2233, 108.9480), "小寨购物中心", "西安市雁塔区长安中路", "购物服务", "西安市", "029", "610113"),
            new PoiItem("P004", new LatLonPoint(34.2468, 108.9530), "西安市第一医院", "西安市碑林区南大街", "医疗保健服务", "西安市", "029", "610103"),
            new PoiItem("P005", new LatLonPoint(34.2301, 108.9399), "高新保险大厦", "西安市雁塔区科技路", "商务住宅", "西安市", "029", "610113"),
            new PoiItem("P006", new LatLonPoint(39.920305, 116.454436), "朝外SOHO-A座", "北京市朝阳区朝外大街", "商务住宅", "北京市", "010", "110105"),
            new PoiItem("P007", new LatLonPoint(39.9207, 116.4538), "北京银行(朝外支行)", "北京市朝阳区朝外大街", "金融保险服务", "北京市", "010", "110105")));

    private final String poiId;
    private final LatLonPoint point;
    private final String title;
    private final String snippet;
    private final String typeDes;
    private final String cityName;
    private final String cityCode;
    private final String adCode;

    public PoiItem(String poiId, LatLonPoint point, String title, String snippet, String typeDes,
                   String cityName, String cityCode, String adCode) {
        this.poiId = poiId;
        this.point = point;
        this.title = title;
        this.snippet = snippet;
        this.typeDes = typeDes;
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.adCode = adCode;
    }

    public String getPoiId() {
        return poiId;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    /** True when the city is empty or names this place's city by name, city code or area code. */
    public boolean inCity(String city) {
        return city == null || city.isEmpty() || cityName.contains(city) || city.contains(cityName.replace("市", ""))
                || city.equals(cityCode) || city.equals(adCode);
    }

    @Override
    public String toString() {
        return title;
    }
}
