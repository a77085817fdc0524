// Stand-in for the Yuntongxun IM SDK's background service (com.yuntongxun.ecsdk.ECClientService): the
// real one holds the socket to the vendor's servers. Here the SDK lives in the app's process, so the
// service only has to run; WarkReceiver (its wake-up receiver) restarts it.
package com.yuntongxun.ecsdk;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class ECClientService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    public static class WarkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            context.startService(new Intent(context, ECClientService.class));
        }
    }
}
