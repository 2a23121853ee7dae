// Stand-in for fastjson's com.alibaba.fastjson.JSON: parses text into JSONObject/JSONArray trees and beans, and writes JSON, with Gson doing the work.
package com.alibaba.fastjson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class JSON {
    /**
     * Gson writes beans from their fields and escapes HTML characters such as < and = as unicode
     * escapes, where fastjson writes from getters and leaves those characters as they are.
     */
    static final Gson GSON = new GsonBuilder().registerTypeHierarchyAdapter(JSON.class, new JsonSerializer<JSON>() {
        @Override
        public JsonElement serialize(JSON src, Type type, JsonSerializationContext ctx) {
            if (src instanceof JSONArray) {
                JsonArray a = new JsonArray();
                for (Object o : ((JSONArray) src).list) a.add(ctx.serialize(o));
                return a;
            }
            JsonObject o = new JsonObject();
            for (Map.Entry<String, Object> e : ((JSONObject) src).map.entrySet()) o.add(e.getKey(), ctx.serialize(e.getValue()));
            return o;
        }
    }).create();

    /** Text to a JSONObject, JSONArray, String, Number, Boolean or null. */
    public static Object parse(String text) {
        if (text == null || text.trim().isEmpty()) return null;
        return toValue(JsonParser.parseString(text));
    }

    public static JSONObject parseObject(String text) {
        return (JSONObject) parse(text);
    }

    /**
     * Gson fills the bean's fields by exact JSON name, where fastjson fills through setters and
     * also matches names that differ in case or underscores.
     */
    public static <T> T parseObject(String text, Class<T> clazz) {
        return GSON.fromJson(text, clazz);
    }

    public static JSONArray parseArray(String text) {
        return (JSONArray) parse(text);
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        JSONArray a = parseArray(text);
        if (a == null) return null;
        List<T> list = new ArrayList<T>();
        for (Object o : a.list) list.add(GSON.fromJson(GSON.toJsonTree(o), clazz));
        return list;
    }

    public static String toJSONString(Object object) {
        return GSON.toJson(object);
    }

    /** A bean, map or list as a JSONObject/JSONArray tree. */
    public static Object toJSON(Object object) {
        return object instanceof JSON ? object : toValue(GSON.toJsonTree(object));
    }

    static Object toValue(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            JSONObject o = new JSONObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) o.put(en.getKey(), toValue(en.getValue()));
            return o;
        }
        if (e.isJsonArray()) {
            JSONArray a = new JSONArray();
            for (JsonElement c : e.getAsJsonArray()) a.list.add(toValue(c));
            return a;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        String n = p.getAsString();
        if (n.contains(".") || n.contains("e") || n.contains("E")) return new BigDecimal(n);
        BigInteger b = new BigInteger(n);
        return b.bitLength() < 32 ? (Object) b.intValue() : b.bitLength() < 64 ? (Object) b.longValue() : b;
    }

    /** A value read from a tree as the given bean type (JSONObject/JSONArray kept as they are). */
    static <T> T cast(Object value, Class<T> clazz) {
        if (value == null || clazz.isInstance(value)) return clazz.cast(value);
        if (value instanceof String && JSON.class.isAssignableFrom(clazz)) return clazz.cast(parse((String) value));
        return GSON.fromJson(GSON.toJsonTree(value), clazz);
    }

    public String toJSONString() {
        return GSON.toJson(this);
    }

    @Override
    public String toString() {
        return toJSONString();
    }
}
