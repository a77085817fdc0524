// Stand-in for the Getui push SDK's PushManager (com.igexin.sdk, not served by any registry here; the
// real one registers with Getui's servers). initialize() starts the app's push service and gives the
// device a client id (32 hex digits, made once and kept in the SharedPreferences file "getui"), which
// getClientid returns from then on and which the registered GTIntentService is told.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final String PREFS = "getui";
    private static final String KEY_CLIENT_ID = "clientid";
    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends GTIntentService> mIntentService;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> userServiceClass) {
        if (userServiceClass != null) context.startService(new Intent(context, userServiceClass));
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String cid = prefs.getString(KEY_CLIENT_ID, null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, cid).apply();
        }
        tellClientId(context, cid);
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentServiceClass) {
        mIntentService = intentServiceClass;
        String cid = getClientid(context);
        if (cid != null) tellClientId(context, cid);
    }

    /** The device's client id, or null before initialize() made one. */
    public String getClientid(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CLIENT_ID, null);
    }

    private void tellClientId(Context context, String cid) {
        if (mIntentService == null) return;
        Intent intent = new Intent(context, mIntentService);
        intent.setAction(GTIntentService.ACTION_CLIENT_ID);
        intent.putExtra(GTIntentService.EXTRA_CLIENT_ID, cid);
        context.startService(intent);
    }
}
