/*
 * Adds the members of a group to group_members, one row per member. Inserts use CONFLICT_IGNORE on
 * the (group_id, member_id) key, so storing the same list again adds no duplicates. A null group
 * id or member array writes nothing.
 */
package im.storage;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Members of the group chats (table group_members).
 */
public class GroupMemberSqlManager extends AbstractSQLManager {

    public static void insertGroupMembers(String groupId, String[] members) {
        if (groupId == null || members == null) {
            return;
        }
        for (String member : members) {
            ContentValues values = new ContentValues();
            values.put("group_id", groupId);
            values.put("member_id", member);
            // Each member is inserted separately, with no transaction around the loop.
            db().insertWithOnConflict("group_members", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    public static void clearInstance() {
        closeDB();
    }
}
