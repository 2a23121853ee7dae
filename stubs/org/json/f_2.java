// Stand-in for the shrunk copy of org.json's JSONArray that the app calls as org.json.f_2; the work is Android's org.json.JSONArray.
package org.json;

public class f_2 extends JSONArray {
    public f_2() {
    }

    public f_2(String json) throws JSONException {
        super(json);
    }

    /** Wraps a parsed JSONArray (or returns it when it already is one). */
    static f_2 of(JSONArray a) {
        if (a == null || a instanceof f_2) return (f_2) a;
        try {
            return new f_2(a.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    /** length */
    public int a() {
        return length();
    }

    /** put */
    public f_2 a(Object value) {
        put(value);
        return this;
    }

    /** getJSONObject */
    public h_2 f(int index) throws JSONException {
        return h_2.of(getJSONObject(index));
    }

    /** optJSONObject */
    public h_2 o(int index) {
        return h_2.of(optJSONObject(index));
    }

    /** optString */
    public String q(int index) {
        return optString(index);
    }
}
