// Stand-in for the Yuntongxun IM SDK's receivers (com.yuntongxun.ecsdk.booter.CCPReceivers): on an
// alarm, a change of network or a boot they (re)start the SDK's service, which here only has to run.
package com.yuntongxun.ecsdk.booter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yuntongxun.ecsdk.ECClientService;

public class CCPReceivers {
    private static void wake(Context context) {
        context.startService(new Intent(context, ECClientService.class));
    }

    public static class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            wake(context);
        }
    }

    public static class ConnectionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            wake(context);
        }
    }

    public static class BootReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            wake(context);
        }
    }
}
