package cn.com.renbeto.yijiabao.ui.map;

import com.amap.api.maps2d.model.LatLng;

/** Map defaults of the location picker: the city searched in, and the default marker's place. */
public class MapConstants {
    public static final String CITY = "西安";
    public static final LatLng XIAN = new LatLng(34.341568, 108.940174);
}
