package cn.com.renbeto.yijiabao;

import apiserver.ApiServer;

import com.google.gson.JsonObject;

/** Test helper: rows of the server stand-in's store, built from field names and values. */
public final class Rows {
    private Rows() {}

    /** A row of the given fields and values (name, value, name, value...). */
    public static JsonObject row(String... fieldsAndValues) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < fieldsAndValues.length; i += 2) row.addProperty(fieldsAndValues[i], fieldsAndValues[i + 1]);
        return row;
    }

    /** Adds a row of the given fields and values to table, with a new "id". */
    public static JsonObject add(ApiServer server, String table, String... fieldsAndValues) {
        return server.store.add(table, "id", row(fieldsAndValues));
    }
}
