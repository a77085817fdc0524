/*
 * Opens and caches one SQLiteOpenHelper for the account that CCPAppManager.getUserId returns,
 * using "guest" when that is null or empty. Every subclass reaches its tables only through the
 * synchronized db(), which closes the helper and opens another file when the signed-in account
 * differs from the cached one. The helper creates all eight tables the first time a database file
 * is opened. sHelper and sAccount are static state shared by every manager, so closeDB through any
 * manager's clearInstance affects them all.
 */
package im.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import im.common.CCPAppManager;

/**
 * The chat module's SQLite database, one per signed-in IM account ("im_<account>.db"). Every
 * table of the storage managers lives in it. closeDB (through each manager's clearInstance) drops
 * the open database, so the next access opens the database of the account then signed in.
 */
public abstract class AbstractSQLManager {

    /**
     * Schema version given to SQLiteOpenHelper; onUpgrade is empty, so raising it runs no
     * migration and onCreate is not run again for an existing file.
     */
    static final int VERSION = 1;

    /**
     * The helper and the account it was opened for are read and written only inside the
     * synchronized db() and closeDB, so both change together under the class lock.
     */
    private static DatabaseHelper sHelper;
    private static String sAccount;

    static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context, String name) {
            super(context, name, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // onCreate runs only when the database file is new; IF NOT EXISTS keeps a repeated run
            // from failing on existing tables.
            db.execSQL("CREATE TABLE IF NOT EXISTS contacts (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " contact_id TEXT UNIQUE NOT NULL, nickname TEXT, photo_url TEXT, sort_key TEXT,"
                    + " user_type INTEGER DEFAULT 0, phone TEXT, shop_id TEXT, shop_type INTEGER DEFAULT 0)");
            db.execSQL("CREATE TABLE IF NOT EXISTS friends (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " contact_id TEXT UNIQUE NOT NULL, nickname TEXT, friend_state TEXT, head_img TEXT,"
                    + " user_type INTEGER DEFAULT -1)");
            // UNIQUE (msg_id, direction) lets one msg id be stored once as sent and once as
            // received; IMessageSqlManager updates and looks up rows by this pair.
            db.execSQL("CREATE TABLE IF NOT EXISTS im_message (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " msg_id TEXT, session_id TEXT NOT NULL, sender TEXT, receiver TEXT,"
                    + " msg_type TEXT, direction TEXT, state TEXT, is_read INTEGER DEFAULT 0,"
                    + " content TEXT, user_data TEXT, local_path TEXT, remote_url TEXT, file_name TEXT,"
                    + " nickname TEXT, created_time INTEGER, UNIQUE (msg_id, direction))");
            // session_id is the primary key, so each chat has at most one row, which
            // ConversationSqlManager updates in place.
            db.execSQL("CREATE TABLE IF NOT EXISTS conversations (session_id TEXT PRIMARY KEY,"
                    + " nickname TEXT, is_top INTEGER DEFAULT 0, unread_count INTEGER DEFAULT 0,"
                    + " last_msg TEXT, msg_type INTEGER DEFAULT 0, sender TEXT, state INTEGER DEFAULT 0,"
                    + " date_time INTEGER DEFAULT 0)");
            db.execSQL("CREATE TABLE IF NOT EXISTS groups (group_id TEXT PRIMARY KEY, name TEXT, owner TEXT,"
                    + " declare TEXT, permission INTEGER DEFAULT 0, is_notice INTEGER DEFAULT 1,"
                    + " is_join INTEGER DEFAULT 1, is_discuss INTEGER DEFAULT 0, date_time INTEGER DEFAULT 0)");
            // The composite key lets GroupMemberSqlManager ignore a repeated member of the same
            // group instead of storing a second row.
            db.execSQL("CREATE TABLE IF NOT EXISTS group_members (group_id TEXT NOT NULL, member_id TEXT NOT NULL,"
                    + " PRIMARY KEY (group_id, member_id))");
            db.execSQL("CREATE TABLE IF NOT EXISTS group_notice (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " group_id TEXT, group_name TEXT, content TEXT, date_time INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS img_info (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " msg_id TEXT UNIQUE, thumb_path TEXT, big_path TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * Example: account "a" is open and the user id becomes "b", so the helper for im_a.db is
     * closed and one for im_b.db is built. A null or empty id maps to im_guest.db.
     * getWritableDatabase opens the file lazily and triggers onCreate for a new file.
     */
    static synchronized SQLiteDatabase db() {
        String account = CCPAppManager.getUserId();
        if (account == null || account.isEmpty()) {
            account = "guest";
        }
        if (sHelper == null || !account.equals(sAccount)) {
            if (sHelper != null) {
                sHelper.close();
            }
            sAccount = account;
            sHelper = new DatabaseHelper(CCPAppManager.getContext(), "im_" + account + ".db");
        }
        return sHelper.getWritableDatabase();
    }

    /**
     * Clears both fields, so the next db() call builds a fresh helper even for the same account.
     */
    static synchronized void closeDB() {
        if (sHelper != null) {
            sHelper.close();
            sHelper = null;
            sAccount = null;
        }
    }
}
