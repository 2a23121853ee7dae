// Stand-in for the video engine's PreferenceStore: its settings, in the "blink" shared preferences once
// init() has a context, in memory before.
package com.taldato.bailingvideo.core.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class PreferenceStore {
    private static final PreferenceStore INSTANCE = new PreferenceStore();
    private SharedPreferences prefs;
    private final Map<String, String> memory = new HashMap<>();

    public static void init(Context context) {
        INSTANCE.prefs = context.getSharedPreferences("blink", Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return prefs != null ? prefs.getString(key, null) : memory.get(key);
    }

    public void putString(String key, String value) {
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        } else {
            memory.put(key, value);
        }
    }
}
