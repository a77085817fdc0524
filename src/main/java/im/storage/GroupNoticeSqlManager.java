package im.storage;

import android.database.Cursor;

/**
 * Group notices (table group_notice): invitations, joins and dismissals of group chats.
 */
public class GroupNoticeSqlManager extends AbstractSQLManager {

    /** All notices, newest first: columns group_id, group_name, content, date_time. */
    public static Cursor getNoticeCursor() {
        return db().query("group_notice", null, null, null, null, null, "date_time DESC");
    }

    public static void clearInstance() {
        closeDB();
    }
}
