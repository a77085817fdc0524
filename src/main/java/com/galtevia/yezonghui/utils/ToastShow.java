/*
 * Shows short toasts from any thread by reposting calls onto the main looper. The last toast is
 * kept in a static field so each new message cancels it first.
 */
package com.galtevia.yezonghui.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts on the main thread, one at a time (a new message replaces the one showing).
 */
public class ToastShow {

    private static Toast sToast;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void showMessage(final String message) {
        // Off the main thread the call is reposted with the same message and returns. The reposted
        // call then passes this check.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    showMessage(message);
                }
            });
            return;
        }
        if (sToast != null) {
            // Cancelling the last toast lets the new message show at once instead of waiting
            // behind it.
            sToast.cancel();
        }
        sToast = Toast.makeText(AppUtils.getAppContext(), message, Toast.LENGTH_SHORT);
        sToast.show();
    }

    public static void showMessage(int resId) {
        showMessage(AppUtils.getAppContext().getString(resId));
    }
}
