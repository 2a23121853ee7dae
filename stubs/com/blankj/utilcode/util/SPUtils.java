// Stand-in for utilcode's SPUtils: the app's preferences in one SharedPreferences file.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private static final SPUtils INSTANCE = new SPUtils();

    SPUtils() { }

    public static SPUtils getInstance() { return INSTANCE; }

    private static SharedPreferences sp() { return Utils.e().getSharedPreferences("spUtils", Context.MODE_PRIVATE); }

    public static SPUtils c() { return getInstance(); }

    public void put(String key, String value) { sp().edit().putString(key, value).apply(); }
    public void put(String key, int value) { sp().edit().putInt(key, value).apply(); }
    public void put(String key, long value) { sp().edit().putLong(key, value).apply(); }
    public void put(String key, boolean value) { sp().edit().putBoolean(key, value).apply(); }

    public void b(String key, String value) { put(key, value); }
    public void b(String key, int value) { put(key, value); }
    public void b(String key, long value) { put(key, value); }
    public void b(String key, boolean value) { put(key, value); }

    public String getString(String key) { return getString(key, ""); }
    public String getString(String key, String def) { return sp().getString(key, def); }
    public int getInt(String key) { return getInt(key, -1); }
    public int getInt(String key, int def) { return sp().getInt(key, def); }
    public long getLong(String key, long def) { return sp().getLong(key, def); }
    public boolean getBoolean(String key, boolean def) { return sp().getBoolean(key, def); }

    public String f(String key) { return getString(key); }
    public int d(String key) { return getInt(key); }
    public String a(String key, String def) { return getString(key, def); }
    public int a(String key, int def) { return getInt(key, def); }
    public long a(String key, long def) { return getLong(key, def); }
    public boolean a(String key, boolean def) { return getBoolean(key, def); }

    public void remove(String key) { sp().edit().remove(key).apply(); }
    public void h(String key) { remove(key); }
}
