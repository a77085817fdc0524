package im.common.utils;

import android.content.Context;

/**
 * Looks resources up by name.
 */
public class ResourceHelper {

    /** The id of the drawable or, failing that, the mipmap with this name; 0 when neither exists. */
    public static int getImgResourceId(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        }
        return id;
    }
}
