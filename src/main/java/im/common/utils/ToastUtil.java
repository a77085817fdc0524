/*
 * Shows short toasts by posting them to a handler on the main looper, so any thread may call it;
 * nothing is shown while the app context is null.
 */
package im.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import im.common.CCPAppManager;

/**
 * Short toasts of the chat module, shown on the main thread whatever thread asks.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showMessage(final String msg) {
        if (CCPAppManager.getContext() == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(CCPAppManager.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showMessage(int resId) {
        if (CCPAppManager.getContext() != null) {
            // The string is resolved on the calling thread, before the post.
            showMessage(CCPAppManager.getContext().getString(resId));
        }
    }
}
