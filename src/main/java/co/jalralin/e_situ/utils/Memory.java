package co.jalralin.e_situ.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value storage over one private SharedPreferences file; objects are kept as JSON.
 * init must run first (ESituApp does).
 */
public class Memory {

    private static SharedPreferences sPreferences;

    public static void init(Context context, String name) {
        sPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void rememberString(String key, String value) {
        sPreferences.edit().putString(key, value).apply();
    }

    public static String remindString(String key, String defaultValue) {
        return sPreferences.getString(key, defaultValue);
    }

    public static void rememberObject(String key, Object value) {
        rememberString(key, Converter.toJson(value));
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public static <T> T remindObject(String key, Class<T> clazz) {
        String json = remindString(key, null);
        return json != null ? Converter.parseJson(json, clazz) : null;
    }

    public static void forget(String key) {
        sPreferences.edit().remove(key).apply();
    }
}
