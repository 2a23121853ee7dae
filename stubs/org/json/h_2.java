// Stand-in for the shrunk copy of org.json's JSONObject that the app calls as org.json.h_2; the work is Android's org.json.JSONObject.
package org.json;

public class h_2 extends JSONObject {
    public h_2() {
    }

    public h_2(String json) throws JSONException {
        super(json);
    }

    /** Wraps a parsed JSONObject (or returns it when it already is one). */
    static h_2 of(JSONObject o) {
        if (o == null || o instanceof h_2) return (h_2) o;
        try {
            return new h_2(o.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    /** keys */
    public java.util.Iterator<String> a() {
        return keys();
    }

    /** length */
    public int b() {
        return length();
    }

    /** put */
    public h_2 c(String name, Object value) throws JSONException {
        put(name, value);
        return this;
    }

    /** getInt */
    public int d(String name) throws JSONException {
        return getInt(name);
    }

    /** getJSONArray */
    public f_2 e(String name) throws JSONException {
        return f_2.of(getJSONArray(name));
    }

    /** putOpt: puts only when name and value are both non-null */
    public h_2 e(String name, Object value) throws JSONException {
        putOpt(name, value);
        return this;
    }

    /** getJSONObject */
    public h_2 f(String name) throws JSONException {
        return of(getJSONObject(name));
    }

    /** getString */
    public String h(String name) throws JSONException {
        return getString(name);
    }

    /** has */
    public boolean i(String name) {
        return has(name);
    }

    /** optDouble */
    public double m(String name) {
        return optDouble(name);
    }

    /** optInt */
    public int n(String name) {
        return optInt(name);
    }

    /** optJSONArray */
    public f_2 o(String name) {
        return f_2.of(optJSONArray(name));
    }

    /** optJSONObject */
    public h_2 p(String name) {
        return of(optJSONObject(name));
    }

    /** optString */
    public String r(String name) {
        return optString(name);
    }
}
