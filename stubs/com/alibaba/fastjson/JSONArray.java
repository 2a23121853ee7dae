// Stand-in for fastjson's com.alibaba.fastjson.JSONArray: a JSON array as a list with typed getters.
package com.alibaba.fastjson;

import java.util.ArrayList;
import java.util.List;

public class JSONArray extends JSON {
    final List<Object> list = new ArrayList<Object>();

    public int size() {
        return list.size();
    }

    public Object get(int index) {
        return list.get(index);
    }

    public JSONObject getJSONObject(int index) {
        return cast(list.get(index), JSONObject.class);
    }
}
