// Stand-in for utilcode's SPUtils: the app's preferences in one SharedPreferences file.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private static final SPUtils INSTANCE = new SPUtils();

    SPUtils() { }

    public static SPUtils getInstance() { return INSTANCE; }

    private static SharedPreferences sp() { return Utils.getApp().getSharedPreferences("spUtils", Context.MODE_PRIVATE); }

    public void put(String key, String value) { sp().edit().putString(key, value).apply(); }
    public void put(String key, int value) { sp().edit().putInt(key, value).apply(); }
    public void put(String key, long value) { sp().edit().putLong(key, value).apply(); }
    public void put(String key, boolean value) { sp().edit().putBoolean(key, value).apply(); }

    public String getString(String key) { return getString(key, ""); }
    public String getString(String key, String def) { return sp().getString(key, def); }
    public int getInt(String key) { return getInt(key, -1); }
    public int getInt(String key, int def) { return sp().getInt(key, def); }
    public long getLong(String key, long def) { return sp().getLong(key, def); }
    public boolean getBoolean(String key, boolean def) { return sp().getBoolean(key, def); }

    public void remove(String key) { sp().edit().remove(key).apply(); }
}
