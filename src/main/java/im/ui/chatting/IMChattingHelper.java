/*
 * Acts as one shared listener for incoming IM messages. onReceivedMessage rewrites call messages
 * as text records and files a message with no session id under its sender. It then stores the
 * message through IMessageSqlManager, flagged when its session matches the chat saved as open in
 * preferences, and then posts the event. getPersonInfo asks the SDK for the signed-in user's
 * profile and keeps its version on the ClientUser.
 */
package im.ui.chatting;

import android.text.TextUtils;

import com.galtevia.yezonghui.main.im_message.ReceiveImMsgEvent;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.OnChatReceiveListener;
import com.yuntongxun.ecsdk.PersonInfo;
import com.yuntongxun.ecsdk.im.ECCallMessageBody;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

import im.common.CCPAppManager;
import im.common.utils.ECPreferenceSettings;
import im.common.utils.ECPreferences;
import im.core.ClientUser;
import im.storage.IMessageSqlManager;

/**
 * Receives the IM SDK's messages: each is stored (read at once when its chat is open) and a
 * ReceiveImMsgEvent tells the app to update the unread badge.
 */
public class IMChattingHelper implements OnChatReceiveListener {

    private static IMChattingHelper sInstance;

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized IMChattingHelper getInstance() {
        if (sInstance == null) {
            sInstance = new IMChattingHelper();
        }
        return sInstance;
    }

    @Override
    public void onReceivedMessage(ECMessage msg) {
        if (msg == null) {
            return;
        }
        // The instanceof check keeps a CALL message with another body from being cast; such a
        // message is stored unchanged.
        if (msg.getType() == ECMessage.Type.CALL && msg.getBody() instanceof ECCallMessageBody) {
            // call records are kept as their text
            String text = ((ECCallMessageBody) msg.getBody()).getCallText();
            // Copies id, sender, receiver, session, time, direction, status and nickname, so only
            // the body differs from the call.
            ECMessage record = ECMessage.createECMessage(ECMessage.Type.TXT);
            record.setMsgId(msg.getMsgId());
            record.setForm(msg.getForm());
            record.setTo(msg.getTo());
            record.setSessionId(msg.getSessionId());
            record.setMsgTime(msg.getMsgTime());
            record.setDirection(msg.getDirection());
            record.setMsgStatus(msg.getMsgStatus());
            record.setNickName(msg.getNickName());
            record.setBody(new ECTextMessageBody(text));
            msg = record;
        }
        // A message with no session id is filed under its sender's id: a message from "u1" goes to
        // session "u1".
        if (TextUtils.isEmpty(msg.getSessionId())) {
            msg.setSessionId(msg.getForm());
        }
        String chatting = ECPreferences.getSharedPreferences().getString(
                ECPreferenceSettings.SETTING_CHATTING_CONTACTID.getId(), "");
        // The second argument is true only when the session equals the chat id saved in
        // preferences.
        IMessageSqlManager.insertIMessage(msg, TextUtils.equals(chatting, msg.getSessionId()));
        // Posted after the insert, so handlers that read the store see the new message.
        ReceiveImMsgEvent.sendReceiveImMsgEvent();
    }

    /** Reads the signed-in user's IM profile version into the ClientUser. */
    public void getPersonInfo() {
        final ClientUser user = CCPAppManager.getClientUser();
        // Does nothing when no one is signed in or the SDK is not initialized.
        if (user == null || !ECDevice.isInitialized()) {
            return;
        }
        ECDevice.getPersonInfo(user.getUserId(), new ECDevice.OnGetPersonInfoListener() {
            @Override
            public void onGetPersonInfoComplete(ECError e, PersonInfo p) {
                // The version is kept only when an error object is present with code 200 and a
                // profile came back.
                if (e != null && e.errorCode == 200 && p != null) {
                    user.setpVersion(p.getVersion());
                }
            }
        });
    }
}
