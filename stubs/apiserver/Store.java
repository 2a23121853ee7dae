// Stands in for the app's HTTP API server's database: an in-memory store of JSON rows, by table and id.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    public interface Filter {
        boolean accept(JsonObject row);
    }

    private final Map<String, Map<String, JsonObject>> tables = new HashMap<String, Map<String, JsonObject>>();
    private long nextId = 1;

    private Map<String, JsonObject> table(String name) {
        Map<String, JsonObject> t = tables.get(name);
        if (t == null) tables.put(name, t = new LinkedHashMap<String, JsonObject>());
        return t;
    }

    /** Saves a copy of row under a new id, also written into the row as idField; returns the saved copy. */
    public synchronized JsonObject add(String name, String idField, JsonObject row) {
        String id = String.valueOf(nextId++);
        JsonObject saved = row.deepCopy();
        saved.addProperty(idField, id);
        table(name).put(id, saved);
        return saved.deepCopy();
    }

    public synchronized JsonObject get(String name, String id) {
        JsonObject row = table(name).get(id);
        return row == null ? null : row.deepCopy();
    }

    /** The rows the filter accepts (all when it is null), oldest first. */
    public synchronized List<JsonObject> list(String name, Filter filter) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject row : table(name).values()) if (filter == null || filter.accept(row)) out.add(row.deepCopy());
        return out;
    }

    /** The first row whose field equals value, or null. */
    public synchronized JsonObject find(String name, String field, String value) {
        for (JsonObject row : table(name).values()) {
            JsonElement v = row.get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return row.deepCopy();
        }
        return null;
    }

    /** Writes the given fields over the row's; returns the updated row, or null when there is none. */
    public synchronized JsonObject update(String name, String id, JsonObject changes) {
        JsonObject row = table(name).get(id);
        if (row == null) return null;
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) row.add(e.getKey(), e.getValue().deepCopy());
        return row.deepCopy();
    }

    public synchronized boolean delete(String name, String id) {
        return table(name).remove(id) != null;
    }
}
