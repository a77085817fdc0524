/*
 * Plain data object for one conversation-list entry. setCursor copies the columns of the cursor's
 * current row into the fields, and the getters return them. The selection flag is not read from
 * the table: it starts false and changes only through setSelected.
 */
package im.ui.chatting.model;

import android.database.Cursor;
import android.text.TextUtils;

/**
 * One row of the conversation list, read from the conversations table.
 */
public class Conversation {

    /** msgType of the group-notice entry. */
    public static final int MSG_TYPE_GROUP_NOTICE = 1000;

    private String sessionId;
    private String nickname;
    private boolean isTop;
    private int unreadCount;
    private String content;
    private int msgType;
    private String sender;
    private long dateTime;
    /**
     * List selection state, kept only in memory.
     */
    private boolean selected;

    /** Reads the cursor's current row. */
    public void setCursor(Cursor cursor) {
        // getColumnIndex gives -1 for a column the query lacks, so the cursor must carry all eight
        // columns. setCursor reads the current row and never moves the cursor.
        sessionId = cursor.getString(cursor.getColumnIndex("session_id"));
        nickname = cursor.getString(cursor.getColumnIndex("nickname"));
        // Only the value 1 counts as pinned; 0 or any other number reads as false.
        isTop = cursor.getInt(cursor.getColumnIndex("is_top")) == 1;
        unreadCount = cursor.getInt(cursor.getColumnIndex("unread_count"));
        content = cursor.getString(cursor.getColumnIndex("last_msg"));
        msgType = cursor.getInt(cursor.getColumnIndex("msg_type"));
        sender = cursor.getString(cursor.getColumnIndex("sender"));
        dateTime = cursor.getLong(cursor.getColumnIndex("date_time"));
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getNickname() {
        return nickname;
    }

    /** The name shown for the conversation: the nickname, else the session id. */
    public String getUsername() {
        // With an empty nickname and session id "u1", the name shown is "u1".
        return TextUtils.isEmpty(nickname) ? sessionId : nickname;
    }

    public boolean isTop() {
        return isTop;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getContent() {
        return content;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getSender() {
        return sender;
    }

    public long getDateTime() {
        return dateTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
