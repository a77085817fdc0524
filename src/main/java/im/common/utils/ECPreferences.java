/*
 * Reads and writes the chat module's private SharedPreferences file through CCPAppManager's
 * context. savePreference first checks the value against the type of the setting's default. It
 * then stores the value with the matching typed put method, or removes the key when the value is
 * null. The write is either synchronous or in the background.
 */
package im.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.InvalidClassException;

import im.common.CCPAppManager;

/**
 * The chat module's shared preferences.
 */
public class ECPreferences {

    public static final String PREFERENCES_NAME = "com.galtevia.yezonghui_im";

    public static SharedPreferences getSharedPreferences() {
        return CCPAppManager.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Saves a value under the setting's key. The value must have the type of the setting's
     * default value, or InvalidClassException is thrown.
     */
    public static void savePreference(ECPreferenceSettings setting, Object value, boolean commit)
            throws InvalidClassException {
        Object def = setting.getDefaultValue();
        // A null value or a setting with no default skips the check. For example, saving a String
        // for SETTINGS_FULLY_EXIT, whose default is a Boolean, throws.
        if (value != null && def != null && !def.getClass().isInstance(value)) {
            throw new InvalidClassException(setting.getId() + " takes " + def.getClass().getSimpleName());
        }
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        if (value == null) {
            editor.remove(setting.getId());
        } else if (value instanceof Boolean) {
            editor.putBoolean(setting.getId(), (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(setting.getId(), (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(setting.getId(), (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(setting.getId(), (Float) value);
        } else {
            // Any other type, including String, is stored as its toString text.
            editor.putString(setting.getId(), value.toString());
        }
        if (commit) {
            // commit writes before returning; apply returns at once and writes in the background.
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
