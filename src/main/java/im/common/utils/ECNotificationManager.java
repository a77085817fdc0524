/*
 * Lazily created singleton that cancels the chat module's notification through the system
 * NotificationManager. It uses the context held by CCPAppManager.
 */
package im.common.utils;

import android.app.NotificationManager;
import android.content.Context;

import im.common.CCPAppManager;

/**
 * The chat module's status-bar notifications.
 */
public class ECNotificationManager {

    public static final int NOTIFY_ID = 0x1b;

    private static ECNotificationManager sInstance;

    public static synchronized ECNotificationManager getInstance() {
        if (sInstance == null) {
            sInstance = new ECNotificationManager();
        }
        return sInstance;
    }

    /** Removes every notification of the chat module. */
    public void forceCancelNotification() {
        // CCPAppManager.setContext must have been called first; with a null context this line
        // throws NullPointerException.
        NotificationManager manager = (NotificationManager) CCPAppManager.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // Cancels only the notification whose id is NOTIFY_ID.
            manager.cancel(NOTIFY_ID);
        }
    }
}
