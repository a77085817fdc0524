package com.galtevia.yezonghui.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the Getui push SDK runs in (PushManager.initialize in SplashActivity names it). It
 * only hosts the SDK's connection; messages arrive at YZHGeTuiIntentService.
 */
public class YZHGeTuiPushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
