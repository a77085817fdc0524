/*
 * Keeps the friends table, keyed by the unique contact_id, for friends and for other users whose
 * profile was seen. insertOrUpdateFriendByUserId checks for a row through queryId, then either
 * updates the chosen columns or inserts a full row. insertFriendByUserId and updateAll write
 * without that check. read turns a row into ECContacts and computes the sort key from the nickname
 * or id each time, because the table has no sort column.
 */
package im.storage;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import im.ui.contact.ContactLogic;
import im.ui.contact.ECContacts;

/**
 * Users met in the chat module (table friends): friends (friend_state "1") and others whose
 * profile was seen ("0"), with name, avatar and user type.
 */
public class FriendMessageSqlManager extends AbstractSQLManager {

    /**
     * The only state queryFriends selects. Rows with any other value, or with null, are left out
     * of the friend list.
     */
    public static final String FRIEND_STATE_FRIEND = "1";

    /**
     * Always fills all five columns; callers remove those they want to keep as stored.
     */
    private static ContentValues values(String userId, String nickname, String friendState, String headImg, int userType) {
        ContentValues values = new ContentValues();
        values.put("contact_id", userId);
        values.put("nickname", nickname);
        values.put("friend_state", friendState);
        values.put("head_img", headImg);
        values.put("user_type", userType);
        return values;
    }

    /**
     * Stores the user, or updates the stored one; a user type of -1 (unknown) keeps the stored
     * type. Returns the row id, -1 when nothing was written.
     */
    public static long insertOrUpdateFriendByUserId(String userId, String nickname, String friendState,
                                                    String headImg, int userType) {
        if (userId == null) {
            return -1;
        }
        if (isFriendExist(userId)) {
            ContentValues values = values(userId, nickname, friendState, headImg, userType);
            // Example: the stored type is 2 and the call passes -1, so user_type is dropped and
            // stays 2. A null friendState likewise keeps the stored state, but null nickname or
            // headImg overwrite the stored values with null.
            if (userType == -1) {
                values.remove("user_type");
            }
            if (friendState == null) {
                values.remove("friend_state");
            }
            db().update("friends", values, "contact_id = ?", new String[]{userId});
            // update does not give the row id, so it is read back.
            return queryId(userId);
        }
        // A new user passed with type -1 is stored as -1, the same value as the column default.
        return db().insert("friends", null, values(userId, nickname, friendState, headImg, userType));
    }

    public static long insertFriendByUserId(String userId, String nickname, String friendState,
                                            String headImg, int userType) {
        // No existence check is made. contact_id is UNIQUE, so for a user already stored the
        // insert fails and SQLiteDatabase.insert returns -1.
        return db().insert("friends", null, values(userId, nickname, friendState, headImg, userType));
    }

    /** Updates every field of the stored user. */
    public static int updateAll(String userId, String nickname, String friendState, String headImg, int userType) {
        // Returns the number of rows changed, 0 for an unknown user. Nulls and a type of -1 are
        // written as given.
        return db().update("friends", values(userId, nickname, friendState, headImg, userType),
                "contact_id = ?", new String[]{userId});
    }

    public static boolean isFriendExist(String userId) {
        return userId != null && queryId(userId) > 0;
    }

    /** Removes the user; true when a row was removed. */
    public static boolean delFriend(String userId) {
        // A null id returns false without touching the database.
        return userId != null && db().delete("friends", "contact_id = ?", new String[]{userId}) > 0;
    }

    /** The stored user type, or -1 when the user is unknown. */
    public static int queryUserTypeByID(String userId) {
        Cursor c = db().query("friends", new String[]{"user_type"}, "contact_id = ?", new String[]{userId}, null, null, null);
        try {
            return c.moveToFirst() ? c.getInt(0) : -1;
        } finally {
            c.close();
        }
    }

    /** The stored user as a contact, or null. */
    public static ECContacts queryFriend(String userId) {
        Cursor c = db().query("friends", null, "contact_id = ?", new String[]{userId}, null, null, null);
        try {
            return c.moveToFirst() ? read(c) : null;
        } finally {
            c.close();
        }
    }

    /** The friends (state "1"), with their sort letters. */
    public static List<ECContacts> queryFriends() {
        List<ECContacts> list = new ArrayList<>();
        // friend_state is TEXT, so it is compared with the string "1".
        Cursor c = db().query("friends", null, "friend_state = ?", new String[]{FRIEND_STATE_FRIEND}, null, null, null);
        try {
            while (c.moveToNext()) {
                list.add(read(c));
            }
        } finally {
            c.close();
        }
        return list;
    }

    private static ECContacts read(Cursor c) {
        ECContacts contact = new ECContacts(c.getString(c.getColumnIndex("contact_id")));
        contact.setId(c.getLong(c.getColumnIndex("id")));
        contact.setNickname(c.getString(c.getColumnIndex("nickname")));
        contact.setFriendState(c.getString(c.getColumnIndex("friend_state")));
        // head_img fills both photoUrl and headImg, so code reading either field gets the avatar.
        contact.setPhotoUrl(c.getString(c.getColumnIndex("head_img")));
        contact.setHeadImg(c.getString(c.getColumnIndex("head_img")));
        contact.setUserType(c.getInt(c.getColumnIndex("user_type")));
        // The sort key is recomputed on every read rather than stored.
        contact.setSortKey(ContactLogic.getSortKey(contact.getNickname() == null
                ? contact.getContactid() : contact.getNickname()));
        return contact;
    }

    private static long queryId(String userId) {
        Cursor c = db().query("friends", new String[]{"id"}, "contact_id = ?", new String[]{userId}, null, null, null);
        try {
            return c.moveToFirst() ? c.getLong(0) : -1;
        } finally {
            c.close();
        }
    }

    public static void clearInstance() {
        closeDB();
    }
}
