// Stand-in for the Yuntongxun IM SDK's ECHandlerHelper (com.yuntongxun.ecsdk.platformtools): runs
// work on the main thread or on a worker thread.
package com.yuntongxun.ecsdk.platformtools;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ECHandlerHelper {
    private static final Handler UI = new Handler(Looper.getMainLooper());
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    /** Runs now when called on the main thread, else posts it there. */
    public static void postRunnOnUI(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            UI.post(r);
        }
    }

    public void postRunnOnThead(Runnable r) {
        WORKER.execute(r);
    }
}
