/*
 * Writes and reads chat messages in im_message and, on each insert, updates the matching
 * conversation row and tells observers. insertIMessage flattens an ECMessage into columns, storing
 * text content or file fields. It upserts the row by (msg_id, direction), asks GroupSqlManager for
 * a group name, passes a digest to ConversationSqlManager.updateSession, and finally posts
 * notifyMsgChanged. read reverses the mapping and rebuilds the body from the stored type.
 * Observers live in a static copy-on-write list and are called on the main looper.
 */
package im.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECFileMessageBody;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.ecsdk.im.ECVideoMessageBody;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat messages (table im_message), one conversation each session. Every change is reported
 * on the main thread to the registered observers (the conversation list and the open chat).
 */
public class IMessageSqlManager extends AbstractSQLManager {

    /** Told when the messages of a session changed. */
    public interface OnMessageChange {
        /**
         * Runs on the main thread. The list is read when the posted task runs, so an observer
         * unregistered before then is not called.
         */
        void onChanged(String sessionId);
    }

    /**
     * Copy-on-write lets observers register or unregister from inside onChanged without disturbing
     * the loop that is calling them.
     */
    private static final List<OnMessageChange> sObservers = new CopyOnWriteArrayList<>();
    /**
     * Bound to the main looper when the class loads, so callbacks reach the UI thread whatever
     * thread stored the message.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void registerMsgObserver(OnMessageChange observer) {
        // contains uses equals, so registering the same observer twice is ignored and it is called
        // once.
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    public static void unregisterMsgObserver(OnMessageChange observer) {
        sObservers.remove(observer);
    }

    /**
     * The callback is posted rather than called directly, so even a caller on the main thread gets
     * it only after its own work returns.
     */
    static void notifyMsgChanged(final String sessionId) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OnMessageChange observer : sObservers) {
                    observer.onChanged(sessionId);
                }
            }
        });
    }

    /** The text a message shows in the conversation list. */
    public static String getDigest(ECMessage msg) {
        // For text, user data containing "goods" wins over "order" when both appear. Any file
        // body, including a video body, gets the file tag, and any other body gets an empty
        // digest.
        if (msg.getBody() instanceof ECTextMessageBody) {
            String text = ((ECTextMessageBody) msg.getBody()).getMessage();
            String userData = msg.getUserData();
            if (userData != null && userData.contains("goods")) {
                return "[商品]";
            }
            if (userData != null && userData.contains("order")) {
                return "[订单]";
            }
            return text;
        }
        if (msg.getBody() instanceof ECFileMessageBody) {
            return "[文件]";
        }
        return "";
    }

    /**
     * Stores a message (or updates the stored one with the same msg id) and brings its
     * conversation up to date. An incoming message counts as unread unless read is true.
     */
    public static long insertIMessage(ECMessage msg, boolean read) {
        String sessionId = msg.getSessionId();
        ContentValues values = new ContentValues();
        values.put("msg_id", msg.getMsgId());
        values.put("session_id", sessionId);
        values.put("sender", msg.getForm());
        values.put("receiver", msg.getTo());
        // A null type is stored as TXT, and read treats the row as text.
        values.put("msg_type", msg.getType() == null ? ECMessage.Type.TXT.name() : msg.getType().name());
        values.put("direction", msg.getDirection() == null ? null : msg.getDirection().name());
        values.put("state", msg.getMsgStatus() == null ? null : msg.getMsgStatus().name());
        // Sent messages are always stored as read; only incoming ones depend on the read flag.
        values.put("is_read", read || msg.getDirection() == ECMessage.Direction.SEND ? 1 : 0);
        values.put("user_data", msg.getUserData());
        values.put("nickname", msg.getNickName());
        values.put("created_time", msg.getMsgTime());
        if (msg.getBody() instanceof ECTextMessageBody) {
            values.put("content", ((ECTextMessageBody) msg.getBody()).getMessage());
        } else if (msg.getBody() instanceof ECFileMessageBody) {
            ECFileMessageBody body = (ECFileMessageBody) msg.getBody();
            values.put("file_name", body.getFileName());
            values.put("local_path", body.getLocalUrl());
            values.put("remote_url", body.getRemoteUrl());
        }
        long id;
        String direction = values.getAsString("direction");
        // Without a msg id or direction the update is skipped and a new row is always inserted.
        // Such a row can never be matched by a later update.
        int updated = msg.getMsgId() == null || direction == null ? 0
                : db().update("im_message", values, "msg_id = ? AND direction = ?", new String[]{msg.getMsgId(), direction});
        boolean isNew = updated == 0;
        if (isNew) {
            id = db().insert("im_message", null, values);
        } else {
            id = queryId(msg.getMsgId(), direction);
        }
        msg.setId(id);
        // Only a new incoming message that is not marked read raises the count. Example: the same
        // received message stored twice updates the row the second time and leaves the count at 1.
        boolean unread = isNew && !read && msg.getDirection() == ECMessage.Direction.RECEIVE;
        ECGroup group = GroupSqlManager.getECGroup(sessionId);
        // A group session takes the group name and an incoming message takes the sender's
        // nickname. A sent message passes null, which keeps the stored conversation name.
        String nickname = group != null ? group.getName() : msg.getDirection() == ECMessage.Direction.RECEIVE ? msg.getNickName() : null;
        // The conversation is refreshed even when an existing row was only updated, so its time
        // moves to this message's time.
        ConversationSqlManager.updateSession(sessionId, nickname, getDigest(msg), values.getAsString("msg_type"),
                msg.getForm(), values.getAsString("state"), msg.getMsgTime(), unread);
        notifyMsgChanged(sessionId);
        return id;
    }

    /** Sets the state of a stored sent message (sending, sent, failed). */
    public static void updateMessageState(String msgId, ECMessage.MessageStatus status) {
        if (msgId == null || status == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("state", status.name());
        // Only sent rows are changed; a received message with the same id keeps its state.
        String[] args = {msgId, ECMessage.Direction.SEND.name()};
        // The session is looked up before the update so observers can be told. An unknown id
        // updates nothing and notifies nobody.
        Cursor c = db().query("im_message", new String[]{"session_id"}, "msg_id = ? AND direction = ?", args, null, null, null);
        String sessionId = null;
        try {
            if (c.moveToFirst()) {
                sessionId = c.getString(0);
            }
        } finally {
            c.close();
        }
        db().update("im_message", values, "msg_id = ? AND direction = ?", args);
        if (sessionId != null) {
            notifyMsgChanged(sessionId);
        }
    }

    /** The messages of a session, oldest first. */
    public static List<ECMessage> queryIMessageList(String sessionId) {
        List<ECMessage> list = new ArrayList<>();
        // Messages with the same created_time keep their insertion order through the id tiebreak.
        Cursor c = db().query("im_message", null, "session_id = ?", new String[]{sessionId}, null, null, "created_time, id");
        try {
            while (c.moveToNext()) {
                list.add(read(c));
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** Marks every message of the session read and clears its unread count. */
    public static void setIMessageRead(String sessionId) {
        ContentValues values = new ContentValues();
        values.put("is_read", 1);
        // Only unread rows are touched. The count is still zeroed and observers notified when
        // there were none.
        db().update("im_message", values, "session_id = ? AND is_read = 0", new String[]{sessionId});
        ConversationSqlManager.setUnreadZero(sessionId);
        notifyMsgChanged(sessionId);
    }

    /** Deletes the messages of a session and its conversation. */
    public static void deleteChattingMessage(String sessionId) {
        if (sessionId == null) {
            return;
        }
        // The messages are deleted first, then the conversation row, and only after both are
        // observers told.
        db().delete("im_message", "session_id = ?", new String[]{sessionId});
        ConversationSqlManager.deleteSession(sessionId);
        notifyMsgChanged(sessionId);
    }

    private static long queryId(String msgId, String direction) {
        Cursor c = db().query("im_message", new String[]{"id"}, "msg_id = ? AND direction = ?", new String[]{msgId, direction}, null, null, null);
        try {
            return c.moveToFirst() ? c.getLong(0) : -1;
        } finally {
            c.close();
        }
    }

    private static ECMessage read(Cursor c) {
        // A null or unknown type name falls back to TXT, which gives a text body.
        ECMessage.Type type = enumOf(ECMessage.Type.class, c.getString(c.getColumnIndex("msg_type")), ECMessage.Type.TXT);
        ECMessage msg = ECMessage.createECMessage(type);
        msg.setId(c.getLong(c.getColumnIndex("id")));
        msg.setMsgId(c.getString(c.getColumnIndex("msg_id")));
        msg.setSessionId(c.getString(c.getColumnIndex("session_id")));
        msg.setForm(c.getString(c.getColumnIndex("sender")));
        msg.setTo(c.getString(c.getColumnIndex("receiver")));
        msg.setDirection(enumOf(ECMessage.Direction.class, c.getString(c.getColumnIndex("direction")), ECMessage.Direction.RECEIVE));
        msg.setMsgStatus(enumOf(ECMessage.MessageStatus.class, c.getString(c.getColumnIndex("state")), ECMessage.MessageStatus.SUCCESS));
        msg.setUserData(c.getString(c.getColumnIndex("user_data")));
        msg.setNickName(c.getString(c.getColumnIndex("nickname")));
        msg.setMsgTime(c.getLong(c.getColumnIndex("created_time")));
        // File, video, image and voice rows get a file body, with video using ECVideoMessageBody.
        // Every other type gets a text body built from content, which is null for a row stored
        // without text.
        if (type == ECMessage.Type.FILE || type == ECMessage.Type.VIDEO
                || type == ECMessage.Type.IMAGE || type == ECMessage.Type.VOICE) {
            ECFileMessageBody body = type == ECMessage.Type.VIDEO ? new ECVideoMessageBody() : new ECFileMessageBody();
            body.setFileName(c.getString(c.getColumnIndex("file_name")));
            body.setLocalUrl(c.getString(c.getColumnIndex("local_path")));
            body.setRemoteUrl(c.getString(c.getColumnIndex("remote_url")));
            msg.setBody(body);
        } else {
            msg.setBody(new ECTextMessageBody(c.getString(c.getColumnIndex("content"))));
        }
        return msg;
    }

    /**
     * Example: a null state, or one that matches no MessageStatus name, is read as the given
     * default, SUCCESS, instead of throwing.
     */
    private static <E extends Enum<E>> E enumOf(Class<E> type, String name, E def) {
        if (name == null) {
            return def;
        }
        try {
            return Enum.valueOf(type, name);
        } catch (IllegalArgumentException e) {
            return def;
        }
    }

    /**
     * Closes the database shared by all managers; registered observers stay registered.
     */
    public static void clearInstance() {
        closeDB();
    }
}
