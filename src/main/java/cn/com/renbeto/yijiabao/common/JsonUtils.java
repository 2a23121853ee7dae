package cn.com.renbeto.yijiabao.common;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsonUtils {

    /**
     * Pretty printing gives multi-line output. HTML escaping is off, so characters like < and &
     * are written as they are.
     */
    private static Gson gson = new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create();

    /**
     * 将 Object 转换为 json 格式
     *
     * @param object
     */
    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Throws if the text is not a JSON array.
     */
    public static <T> List<T> fromJsonArray(String json, Class<T> excepType) {
        JsonParser parser = new JsonParser();
        JsonArray array = parser.parse(json).getAsJsonArray();
        List<T> list = new ArrayList<T>();
        for (final JsonElement elem : array) {
            T t = gson.fromJson(elem, excepType);
            list.add(t);
        }
        return list;
    }

    /**
     * Returns null for null or empty input.
     */
    public static <T> T fromJson(String jsonStr, Class<T> type) {
        T t = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            t = gson.fromJson(jsonStr, type);
        }
        return t;
    }


    /**
     * Returns null for null or empty input. The element class is passed, as generic types are
     * erased at run time.
     */
    public static <T> List<T> fromJsonList(String json, Class<T> type) {
        List<T> list = null;
        if (!TextUtils.isEmpty(json)) {
            Type listType = TypeToken.getParameterized(List.class, type).getType();
            list = gson.fromJson(json, listType);
        }
        return list;
    }

    /**
     * Uses a plain Gson, so unlike toJson the output is compact and HTML-escaped.
     */
    public static <T> String mapToJson(Map<String, T> map) {
        Gson gson = new Gson();
        return gson.toJson(map);
    }


}
