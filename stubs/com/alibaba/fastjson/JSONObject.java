// Stand-in for fastjson's com.alibaba.fastjson.JSONObject: a JSON object as an ordered map with typed getters.
package com.alibaba.fastjson;

import java.util.LinkedHashMap;
import java.util.Map;

public class JSONObject extends JSON {
    final Map<String, Object> map = new LinkedHashMap<String, Object>();

    public Object get(String key) {
        return map.get(key);
    }

    public Object put(String key, Object value) {
        return map.put(key, value);
    }

    public String getString(String key) {
        Object v = map.get(key);
        return v == null ? null : v instanceof JSON ? ((JSON) v).toJSONString() : v.toString();
    }

    /** The int value of the key; 0 when it is missing or empty. */
    public int getIntValue(String key) {
        Object v = map.get(key);
        if (v == null || "".equals(v)) return 0;
        if (v instanceof Number) return ((Number) v).intValue();
        if (v instanceof Boolean) return (Boolean) v ? 1 : 0;
        return new java.math.BigDecimal(v.toString().trim()).intValue();
    }

    public JSONObject getJSONObject(String key) {
        return cast(map.get(key), JSONObject.class);
    }

    public JSONArray getJSONArray(String key) {
        return cast(map.get(key), JSONArray.class);
    }
}
