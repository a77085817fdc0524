package im.core;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import im.common.CCPAppManager;
import im.storage.FriendMessageSqlManager;
import im.ui.contact.ECContacts;

/**
 * The friends list in memory, read from the friends table and kept sorted by sort letter
 * (A-Z, then '#') and name.
 */
public class ContactsCache {

    /** Broadcast once the list was loaded. */
    public static final String ACTION_ACCOUT_INIT_CONTACTS = "com.galtevia.yezonghui.intent.ACCOUT_INIT_CONTACTS";

    private static ContactsCache sInstance;

    private ArrayList<ECContacts> mContacts = new ArrayList<>();

    public static synchronized ContactsCache getInstance() {
        if (sInstance == null) {
            sInstance = new ContactsCache();
        }
        return sInstance;
    }

    /** Reads the list and announces it with ACTION_ACCOUT_INIT_CONTACTS. */
    public void load() {
        reload();
        CCPAppManager.getContext().sendBroadcast(new Intent(ACTION_ACCOUT_INIT_CONTACTS));
    }

    /** Reads the list again from the database. */
    public synchronized void reload() {
        List<ECContacts> friends = FriendMessageSqlManager.queryFriends();
        sort(friends);
        mContacts = new ArrayList<>(friends);
    }

    /** Empties the list (signed out). */
    public synchronized void stop() {
        mContacts = new ArrayList<>();
    }

    public synchronized ArrayList<ECContacts> getContacts() {
        return new ArrayList<>(mContacts);
    }

    /** Adds a new friend to the list, or updates it. */
    public synchronized void updateContractsCacheAdded(String userId, String nickname, String friendState,
                                                       String photoUrl, int userType) {
        removeFromList(userId);
        ECContacts contact = FriendMessageSqlManager.queryFriend(userId);
        if (contact == null) {
            contact = new ECContacts(userId);
            contact.setNickname(nickname);
            contact.setFriendState(friendState);
            contact.setPhotoUrl(photoUrl);
            contact.setUserType(userType);
        }
        mContacts.add(contact);
        sort(mContacts);
    }

    /** Removes a friend from the list. */
    public synchronized void updateContractsCacheDeleted(String userId) {
        removeFromList(userId);
    }

    private void removeFromList(String userId) {
        for (int i = mContacts.size() - 1; i >= 0; i--) {
            if (mContacts.get(i).getContactid() != null && mContacts.get(i).getContactid().equals(userId)) {
                mContacts.remove(i);
            }
        }
    }

    private static void sort(List<ECContacts> list) {
        Collections.sort(list, new Comparator<ECContacts>() {
            @Override
            public int compare(ECContacts a, ECContacts b) {
                int c = key(a).compareTo(key(b));
                if (c != 0) {
                    return c;
                }
                return String.valueOf(a.getNickname()).compareTo(String.valueOf(b.getNickname()));
            }

            private String key(ECContacts contact) {
                String key = contact.getSortKey() == null ? "#" : contact.getSortKey();
                return "#".equals(key) ? "{" : key; // '{' sorts after 'Z'
            }
        });
    }
}
