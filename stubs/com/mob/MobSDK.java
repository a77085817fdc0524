// Stand-in for MobSDK (com.mob.MobSDK, not served by any registry here): keeps whether the user granted
// the privacy policy; ShareSDK's share and sign-in work only after it was granted. It also finds the
// application context the ShareSDK stand-in reads its settings through.
package com.mob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobSDK {
    private static boolean sPolicyGranted;

    public static void submitPolicyGrantResult(final boolean granted, final OperationCallback<Void> callback) {
        sPolicyGranted = granted;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onComplete(null);
                }
            });
        }
    }

    public static boolean isPolicyGranted() {
        return sPolicyGranted;
    }

    /** The running application (the real SDK finds it through its own content provider). */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
