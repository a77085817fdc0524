/*
 * Wraps a named SharedPreferences file of the app context, in private mode, for reading and
 * writing single values. Every write opens an editor and applies it, so reads see the change at
 * once while the disk write happens in the background. Objects go through Java serialization into
 * a Base64 string under their key, and readObject reverses that. A failed write removes the key,
 * and a failed read gives null.
 */
package com.galtevia.yezonghui.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences by file name; getInstance() and getInstance(null) use the default file.
 * Objects are stored as Base64 of their Java serialization.
 */
public class SPUtils {

    private static final String DEFAULT_NAME = "spUtils";

    private final SharedPreferences sp;

    private SPUtils(String name) {
        // AppUtils must already hold the app context when an instance is made.
        sp = AppUtils.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        return getInstance(null);
    }

    /** The system keeps one SharedPreferences per name, so this wraps that one. */
    public static SPUtils getInstance(String name) {
        // Each call makes a new wrapper. A null or empty name picks the default file.
        return new SPUtils(TextUtils.isEmpty(name) ? DEFAULT_NAME : name);
    }

    public void put(String key, String value) {
        // apply() reports no failure. Each put is its own edit, so several puts in a row are not
        // saved together as one.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    /**
     * @return the value, or "" when there is none
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    /**
     * Stores a Serializable object; null removes the key.
     */
    public void putObject(String key, Object object) {
        if (object == null) {
            remove(key);
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.close();
            // NO_WRAP keeps the Base64 on one line and matches the flag readObject decodes with.
            put(key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
            // A non-Serializable object fails here. Removing the key keeps readObject from
            // returning an older value.
            remove(key);
        }
    }

    /**
     * The object stored by putObject, or null.
     */
    public Object readObject(String key) {
        String text = sp.getString(key, null);
        // A missing key or an empty string means no object is stored.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            // Bad Base64, corrupt data, or a class that can't be loaded or no longer matches all
            // give null.
            return null;
        }
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
