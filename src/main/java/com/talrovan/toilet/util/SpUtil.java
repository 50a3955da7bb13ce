package com.talrovan.toilet.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.talrovan.toilet.IntelligentApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Shared preferences: app settings in "config", the logged-in user's keys in "user_info".
 */
public class SpUtil {

    private static SharedPreferences sp(String name) {
        return IntelligentApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Booleans and ints keep their type; any other value is stored as its text.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp("config").edit();
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else editor.putString(key, value == null ? null : String.valueOf(value));
        editor.apply();
    }

    /**
     * Reads the value in the type of the default; the default when the key is missing.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defValue) {
        SharedPreferences sp = sp("config");
        if (!sp.contains(key)) return defValue;
        if (defValue instanceof Boolean) return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) defValue));
        if (defValue instanceof Integer) return (T) Integer.valueOf(sp.getInt(key, (Integer) defValue));
        return (T) sp.getString(key, (String) defValue);
    }

    public static void putUserInfo(String key, String value) {
        sp("user_info").edit().putString(key, value).apply();
    }

    public static String getUserInfoByKey(String key) {
        return sp("user_info").getString(key, null);
    }

    /**
     * Stores a Serializable object as Base64 of its serialized form; null removes it.
     */
    public static void saveObject(String key, Object object) {
        if (object == null) {
            sp("config").edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            put(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object getObject(String key) {
        String value = get(key, "");
        if (value.isEmpty()) return null;
        try {
            return new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP))).readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
