/*
 * Turns each Getui pass-through message into a system notification whose tap reopens the app
 * through SplashActivity with the message type attached. onReceiveMessageData reads the type,
 * title and content from the payload, falling back to the raw text, and hands them to
 * showNotification. The type's hash serves as both the PendingIntent request code and the
 * notification ID, so a message of an existing type replaces that type's earlier notification.
 * onReceiveClientId only logs the client ID the SDK assigns.
 */
package com.galtevia.yezonghui.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.galtevia.yezonghui.splash.SplashActivity;
import com.galtevia.yezonghui.utils.LogUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

import org.json.JSONObject;

/**
 * Receives Getui pass-through messages. A message's payload is JSON {"type", "title", "content"}
 * (or the type alone); it is shown as a notification that opens the app through SplashActivity
 * with the type under SplashActivity.PUSH_KEY, and MainActivity.dealJump acts on that type.
 */
public class YZHGeTuiIntentService extends GTIntentService {

    private static final String TAG = "YZHGeTuiIntentService";
    /**
     * Every notification goes to this one channel, which is registered before building on Android
     * O and later.
     */
    private static final String CHANNEL_ID = "push";

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtils.e(TAG, "onReceiveClientId: " + clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        // A message with no payload shows nothing.
        if (payload == null) {
            return;
        }
        String text = new String(payload);
        String type = text;
        String title = "液总汇";
        String content = text;
        // A field missing from the JSON keeps its fallback, so type and content become the whole
        // text; text that is not JSON leaves all three fallbacks in place.
        try {
            JSONObject json = new JSONObject(text);
            type = json.optString("type", text);
            title = json.optString("title", title);
            content = json.optString("content", content);
        } catch (Exception e) {
            // a bare type
        }
        // An empty payload, or an empty "type" field, gives no notification.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        showNotification(context, type, title, content);
    }

    private void showNotification(Context context, String type, String title, String content) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra(SplashActivity.PUSH_KEY, type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using the type hash as the request code gives each type its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes that intent's extras when the same type arrives again.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, type.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists with this ID leaves one channel, so doing it
            // on every message is harmless.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息推送", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // Notifications of the same type share this ID, so a newer message of that type replaces
        // the one on screen.
        nm.notify(type.hashCode(), builder.build());
    }
}
