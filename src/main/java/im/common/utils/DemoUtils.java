package im.common.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Device facts the IM REST registration calls send.
 */
public class DemoUtils {

    /** "brand;model;android version". */
    public static String buildSubDevice() {
        return Build.BRAND + ";" + Build.MODEL + ";" + Build.VERSION.RELEASE;
    }

    /** A device identifier; Android no longer gives apps the MAC address, so the Android id. */
    public static String getMacAddress(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
