/*
 * Maintains the conversations table, one row per session_id. IMessageSqlManager drives it through
 * the package-private updateSession, setUnreadZero and deleteSession whenever a message is stored,
 * read or deleted. The public methods serve pinning, renaming and listing. Of the writers,
 * updateSessionToTop notifies observers itself, while the package-private ones leave notification
 * to IMessageSqlManager. The singleton holds no state of its own and is needed only for the
 * instance method qureyAllSession.
 */
package im.storage;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

/**
 * The conversation list (table conversations): one row a chat, with its last message, unread
 * count and pinned flag. IMessageSqlManager keeps it in step with the messages.
 */
public class ConversationSqlManager extends AbstractSQLManager {

    private static ConversationSqlManager sInstance;

    /**
     * Created lazily under the class lock; clearInstance drops it so the next call builds a new
     * one.
     */
    public static synchronized ConversationSqlManager getInstance() {
        if (sInstance == null) {
            sInstance = new ConversationSqlManager();
        }
        return sInstance;
    }

    /** Every conversation, pinned ones first, then the newest first. */
    public static Cursor getConversationCursor() {
        // The caller owns the returned cursor and must close it. Example: a pinned chat from
        // yesterday is listed before an unpinned one from a minute ago.
        return db().query("conversations", null, null, null, null, null, "is_top DESC, date_time DESC");
    }

    /** The session ids of all conversations. */
    public ArrayList<String> qureyAllSession() {
        ArrayList<String> sessions = new ArrayList<>();
        Cursor c = db().query("conversations", new String[]{"session_id"}, null, null, null, null, null);
        try {
            while (c.moveToNext()) {
                sessions.add(c.getString(0));
            }
        } finally {
            c.close();
        }
        return sessions;
    }

    public static boolean querySessionisTopBySessionId(String sessionId) {
        Cursor c = db().query("conversations", new String[]{"is_top"}, "session_id = ?", new String[]{sessionId}, null, null, null);
        try {
            // A missing session reads as not pinned.
            return c.moveToFirst() && c.getInt(0) == 1;
        } finally {
            c.close();
        }
    }

    /**
     * Observers are notified even though no message changed, so the list re-sorts the pinned chat.
     * An unknown session changes no row but still notifies.
     */
    public static void updateSessionToTop(String sessionId, boolean top) {
        ContentValues values = new ContentValues();
        values.put("is_top", top ? 1 : 0);
        db().update("conversations", values, "session_id = ?", new String[]{sessionId});
        IMessageSqlManager.notifyMsgChanged(sessionId);
    }

    public static void updateSessionUserNickname(String sessionId, String nickname) {
        if (sessionId == null || nickname == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("nickname", nickname);
        db().update("conversations", values, "session_id = ?", new String[]{sessionId});
    }

    /** Records a new last message of the session; an unread incoming one raises the count. */
    static void updateSession(String sessionId, String nickname, String lastMsg, String msgType, String sender,
                              String state, long time, boolean unread) {
        ContentValues values = new ContentValues();
        values.put("last_msg", lastMsg);
        values.put("sender", sender);
        values.put("state", state);
        values.put("date_time", time);
        // A null nickname leaves the stored one unchanged, which is how sent messages keep the
        // peer's name.
        if (nickname != null) {
            values.put("nickname", nickname);
        }
        // Update first and insert only when no row matched. A new row starts at unread_count 0
        // before the increment below, so a new chat opened by one unread message ends at 1.
        int updated = db().update("conversations", values, "session_id = ?", new String[]{sessionId});
        if (updated == 0) {
            values.put("session_id", sessionId);
            values.put("unread_count", 0);
            db().insert("conversations", null, values);
        }
        if (unread) {
            // The increment is done in SQL, so the count is never read into Java and written back.
            db().execSQL("UPDATE conversations SET unread_count = unread_count + 1 WHERE session_id = ?",
                    new Object[]{sessionId});
        }
    }

    static void setUnreadZero(String sessionId) {
        ContentValues values = new ContentValues();
        values.put("unread_count", 0);
        db().update("conversations", values, "session_id = ?", new String[]{sessionId});
    }

    static void deleteSession(String sessionId) {
        db().delete("conversations", "session_id = ?", new String[]{sessionId});
    }

    /**
     * Besides dropping the singleton, this closes the database shared by all managers.
     */
    public static void clearInstance() {
        sInstance = null;
        closeDB();
    }
}
