/*
 * Upserts and reads ECGroup rows in the groups table, keyed by group_id. insertGroup tries an
 * update and inserts only when no row matched. The lookups return defaults for an unknown group:
 * getECGroup gives null, getJoinState false and isGroupNotify true. IMessageSqlManager calls
 * getECGroup to name a group conversation.
 */
package im.storage;

import android.content.ContentValues;
import android.database.Cursor;

import com.yuntongxun.ecsdk.im.ECGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Group chats (table groups): name, owner, whether I am in it and whether it notifies.
 */
public class GroupSqlManager extends AbstractSQLManager {

    /** Stores the group, or updates the stored one with the same id. */
    public static long insertGroup(ECGroup group, boolean isJoin, boolean ignoreNotice, boolean isDiscuss) {
        // A null group or group id writes nothing and returns -1.
        if (group == null || group.getGroupId() == null) {
            return -1;
        }
        ContentValues values = new ContentValues();
        values.put("group_id", group.getGroupId());
        values.put("name", group.getName());
        values.put("owner", group.getOwner());
        values.put("declare", group.getDeclare());
        values.put("is_join", isJoin ? 1 : 0);
        values.put("is_discuss", isDiscuss ? 1 : 0);
        // With ignoreNotice set, is_notice is left out. An update then keeps the stored mute
        // setting, and an insert takes the column default 1, which means notifying.
        if (!ignoreNotice) {
            values.put("is_notice", group.isNotice() ? 1 : 0);
        }
        // date_time records when the group was last stored, not when it was created, and
        // getJoinGroups sorts by it.
        values.put("date_time", System.currentTimeMillis());
        int updated = db().update("groups", values, "group_id = ?", new String[]{group.getGroupId()});
        if (updated > 0) {
            // The update path returns the number of rows changed (1), while the insert path
            // returns the new row id.
            return updated;
        }
        return db().insert("groups", null, values);
    }

    /** The stored group, or null. */
    public static ECGroup getECGroup(String groupId) {
        Cursor c = db().query("groups", null, "group_id = ?", new String[]{groupId}, null, null, null);
        try {
            return c.moveToFirst() ? read(c) : null;
        } finally {
            c.close();
        }
    }

    /** The groups I am in, newest first. */
    public static List<ECGroup> getJoinGroups() {
        List<ECGroup> list = new ArrayList<>();
        Cursor c = db().query("groups", null, "is_join = 1", null, null, null, "date_time DESC");
        try {
            while (c.moveToNext()) {
                list.add(read(c));
            }
        } finally {
            c.close();
        }
        return list;
    }

    public static boolean getJoinState(String groupId) {
        Cursor c = db().query("groups", new String[]{"is_join"}, "group_id = ?", new String[]{groupId}, null, null, null);
        try {
            return c.moveToFirst() && c.getInt(0) == 1;
        } finally {
            c.close();
        }
    }

    /** True when the group notifies of new messages (not muted). */
    public static boolean isGroupNotify(String groupId) {
        Cursor c = db().query("groups", new String[]{"is_notice"}, "group_id = ?", new String[]{groupId}, null, null, null);
        try {
            // Example: no row gives true, a stored 1 gives true, and a stored 0 gives false.
            return !c.moveToFirst() || c.getInt(0) == 1;
        } finally {
            c.close();
        }
    }

    public static void updateGroupNotice(String groupId, boolean notice) {
        ContentValues values = new ContentValues();
        values.put("is_notice", notice ? 1 : 0);
        db().update("groups", values, "group_id = ?", new String[]{groupId});
    }

    /**
     * Only name, owner, declare and the notice and discuss flags are restored; is_join and
     * date_time are not put on the group.
     */
    private static ECGroup read(Cursor c) {
        ECGroup group = new ECGroup();
        group.setGroupId(c.getString(c.getColumnIndex("group_id")));
        group.setName(c.getString(c.getColumnIndex("name")));
        group.setOwner(c.getString(c.getColumnIndex("owner")));
        group.setDeclare(c.getString(c.getColumnIndex("declare")));
        group.setIsNotice(c.getInt(c.getColumnIndex("is_notice")) == 1);
        group.setIsDiscuss(c.getInt(c.getColumnIndex("is_discuss")) == 1);
        return group;
    }

    public static void clearInstance() {
        closeDB();
    }
}
