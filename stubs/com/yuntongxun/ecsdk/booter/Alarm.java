// Stand-in for the Yuntongxun IM SDK's keep-alive alarm (com.yuntongxun.ecsdk.booter.Alarm): it wakes
// the SDK's service, which here only has to be running.
package com.yuntongxun.ecsdk.booter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yuntongxun.ecsdk.ECClientService;

public class Alarm extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, ECClientService.class));
    }
}
