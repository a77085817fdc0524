package im.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galtevia.yezonghui.main.MainActivity;
import com.galtevia.yezonghui.main.im_message.ReceiveImMsgEvent;

/**
 * Receives the IM SDK's app broadcasts: a new message updates the unread badge, a tap on an IM
 * notification opens the main screen.
 */
public class YuntxNotifyReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE = "com.galtevia.yezonghui.action.MESSAGE";
    public static final String ACTION_NOTIFICATION_CLICK = "com.galtevia.yezonghui.action.NOTIFICATION_CLICK";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        if (ACTION_MESSAGE.equals(intent.getAction())) {
            ReceiveImMsgEvent.sendReceiveImMsgEvent();
        } else if (ACTION_NOTIFICATION_CLICK.equals(intent.getAction())) {
            Intent main = new Intent(context, MainActivity.class);
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(main);
        }
    }
}
