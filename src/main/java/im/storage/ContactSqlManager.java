/*
 * Stores and reads ECContacts in the contacts table, keyed by the unique contact_id. insertContact
 * tries an UPDATE first and inserts only when no row matched, then writes the resulting row id
 * back into the passed contact. The lookups share queryId, and read maps each column to an
 * ECContacts setter. Every call goes through db(), so all results belong to the account signed in
 * at the time of the call.
 */
package im.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import im.ui.contact.ContactLogic;
import im.ui.contact.ECContacts;

/**
 * Contacts known to the chat module (table contacts): the people one chats with, with name,
 * avatar, sort letter and shop.
 */
public class ContactSqlManager extends AbstractSQLManager {

    /** Inserts the contact, or updates the stored one with the same account. Returns its row id. */
    public static long insertContact(ECContacts contact) {
        // A null contact or account writes nothing and returns -1, and the contact's id is left
        // unchanged.
        if (contact == null || contact.getContactid() == null) {
            return -1;
        }
        // The sort key is derived from the nickname, or from the account when the nickname is
        // null. The result is stored on the caller's object as well as in the row.
        if (contact.getSortKey() == null) {
            contact.setSortKey(ContactLogic.getSortKey(contact.getNickname() == null
                    ? contact.getContactid() : contact.getNickname()));
        }
        ContentValues values = new ContentValues();
        values.put("contact_id", contact.getContactid());
        values.put("nickname", contact.getNickname());
        values.put("photo_url", contact.getPhotoUrl());
        values.put("sort_key", contact.getSortKey());
        values.put("user_type", contact.getUserType());
        values.put("phone", contact.getPhone());
        values.put("shop_id", contact.getShopId());
        values.put("shop_type", contact.getShopType());
        SQLiteDatabase db = db();
        // contact_id is UNIQUE, so at most one row matches. update returns a count, not a row id,
        // which is why the id is queried afterwards; insert returns the new row id, or -1 when it
        // fails.
        int updated = db.update("contacts", values, "contact_id = ?", new String[]{contact.getContactid()});
        long id;
        if (updated > 0) {
            id = queryId(contact.getContactid());
        } else {
            id = db.insert("contacts", null, values);
        }
        contact.setId(id);
        return id;
    }

    /**
     * A null list is ignored. Each element is written on its own with no transaction around the
     * loop, and a null element just yields -1.
     */
    public static void insertContacts(List<ECContacts> contacts) {
        if (contacts == null) {
            return;
        }
        for (ECContacts contact : contacts) {
            insertContact(contact);
        }
    }

    public static boolean hasContact(String contactId) {
        // queryId gives -1 when there is no row, and AUTOINCREMENT ids start at 1, so any value
        // above 0 means the contact is stored.
        return contactId != null && queryId(contactId) > 0;
    }

    /** The stored contact with this account, or null. */
    public static ECContacts getContact(String contactId) {
        if (contactId == null) {
            return null;
        }
        Cursor c = db().query("contacts", null, "contact_id = ?", new String[]{contactId}, null, null, null);
        try {
            return c.moveToFirst() ? read(c) : null;
        } finally {
            c.close();
        }
    }

    public static List<ECContacts> getContacts() {
        List<ECContacts> list = new ArrayList<>();
        // Sorted by sort_key, then nickname. SQLite places NULL keys before all others in
        // ascending order.
        Cursor c = db().query("contacts", null, null, null, null, null, "sort_key, nickname");
        try {
            while (c.moveToNext()) {
                list.add(read(c));
            }
        } finally {
            c.close();
        }
        return list;
    }

    private static long queryId(String contactId) {
        // Only the id column is fetched. The first match, or -1, is returned, and the cursor is
        // closed in every case.
        Cursor c = db().query("contacts", new String[]{"id"}, "contact_id = ?", new String[]{contactId}, null, null, null);
        try {
            return c.moveToFirst() ? c.getLong(0) : -1;
        } finally {
            c.close();
        }
    }

    /**
     * Columns are found by name, so the cursor must come from a query with a null projection, as
     * getContact and getContacts use.
     */
    static ECContacts read(Cursor c) {
        ECContacts contact = new ECContacts(c.getString(c.getColumnIndex("contact_id")));
        contact.setId(c.getLong(c.getColumnIndex("id")));
        contact.setNickname(c.getString(c.getColumnIndex("nickname")));
        contact.setPhotoUrl(c.getString(c.getColumnIndex("photo_url")));
        contact.setSortKey(c.getString(c.getColumnIndex("sort_key")));
        contact.setUserType(c.getInt(c.getColumnIndex("user_type")));
        contact.setPhone(c.getString(c.getColumnIndex("phone")));
        contact.setShopId(c.getString(c.getColumnIndex("shop_id")));
        contact.setShopType(c.getInt(c.getColumnIndex("shop_type")));
        return contact;
    }

    /** Drops the open database, so the next access opens the signed-in account's one. */
    public static void clearInstance() {
        closeDB();
    }
}
