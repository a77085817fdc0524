// Stand-in for the Yuntongxun IM SDK's ECChatManager (com.yuntongxun.ecsdk, not served by any registry
// here): sends messages and keeps the pinned sessions, in process. A sent message gets an id, a time and
// its sender, is kept, and is reported sent (SUCCESS, 200); a message the user sends to themself also
// comes back to the chat receive listener as a received message.
package com.yuntongxun.ecsdk;

import android.text.TextUtils;

import com.yuntongxun.ecsdk.im.ECFileMessageBody;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class ECChatManager {
    public interface OnSendMessageListener {
        void onSendMessageComplete(ECError error, ECMessage message);

        void onProgress(String msgId, int totalByte, int progressByte);
    }

    public interface OnGetSessionsOfTopListener {
        void onGetSessionsOfTopResult(ECError error, String[] topSessions);
    }

    public interface OnSetContactToTopListener {
        void onSetContactResult(ECError error, String userName);
    }

    private static final List<ECMessage> SENT = new ArrayList<>();
    private static final Set<String> TOP_SESSIONS = new LinkedHashSet<>();

    ECChatManager() {
    }

    private static String newMsgId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Nothing leaves the process. A valid message is only added to SENT and reported SUCCESS on
     * the main thread. A file body gets a single onProgress call at its full length, not a series
     * of calls as an upload to the real SDK's servers would run.
     */
    public void sendMessage(final ECMessage message, final OnSendMessageListener listener) {
        final String me = ECDevice.currentUser();
        message.setMsgId(newMsgId());
        message.setDirection(ECMessage.Direction.SEND);
        message.setMsgStatus(ECMessage.MessageStatus.SENDING);
        if (TextUtils.isEmpty(message.getForm())) message.setForm(me);
        if (TextUtils.isEmpty(message.getSessionId())) message.setSessionId(message.getTo());
        if (message.getMsgTime() == 0) message.setMsgTime(System.currentTimeMillis());
        final boolean valid = me != null && !TextUtils.isEmpty(message.getTo()) && message.getBody() != null;
        ECDevice.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!valid) {
                    message.setMsgStatus(ECMessage.MessageStatus.FAILED);
                    if (listener != null) {
                        listener.onSendMessageComplete(new ECError(me == null ? SdkErrorCode.SDK_NOT_LOGIN
                                : SdkErrorCode.SDK_INIT_PARAMS_INVALID, "message not sent"), message);
                    }
                    return;
                }
                synchronized (SENT) {
                    SENT.add(message);
                }
                if (listener != null && message.getBody() instanceof ECFileMessageBody) {
                    int length = (int) ((ECFileMessageBody) message.getBody()).getLength();
                    listener.onProgress(message.getMsgId(), length, length);
                }
                message.setMsgStatus(ECMessage.MessageStatus.SUCCESS);
                if (listener != null) listener.onSendMessageComplete(ECError.ok(), message);
                if (message.getTo().equals(me)) deliverToSelf(message);
            }
        });
    }

    private static void deliverToSelf(ECMessage sent) {
        OnChatReceiveListener receiver = ECDevice.chatReceiveListener();
        if (receiver == null) return;
        ECMessage msg = ECMessage.createECMessage(sent.getType());
        msg.setMsgId(newMsgId());
        msg.setForm(sent.getForm());
        msg.setTo(sent.getTo());
        msg.setSessionId(sent.getForm());
        msg.setNickName(sent.getNickName());
        msg.setUserData(sent.getUserData());
        msg.setMsgTime(System.currentTimeMillis());
        msg.setDirection(ECMessage.Direction.RECEIVE);
        msg.setMsgStatus(ECMessage.MessageStatus.RECEIVE);
        msg.setBody(sent.getBody().copy());
        receiver.onReceivedMessage(msg);
    }

    public void getSessionsOfTop(final OnGetSessionsOfTopListener listener) {
        final String[] tops;
        synchronized (TOP_SESSIONS) {
            tops = TOP_SESSIONS.toArray(new String[0]);
        }
        ECDevice.MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetSessionsOfTopResult(ECError.ok(), tops);
            }
        });
    }

    public void setSessionToTop(final String sessionId, boolean isTop, final OnSetContactToTopListener listener) {
        synchronized (TOP_SESSIONS) {
            if (isTop) TOP_SESSIONS.add(sessionId);
            else TOP_SESSIONS.remove(sessionId);
        }
        ECDevice.MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onSetContactResult(ECError.ok(), sessionId);
            }
        });
    }
}
