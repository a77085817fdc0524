/*
 * Builds a new list of the contacts whose nickname, contact id or sort key, once lower-cased,
 * contains the keyword, keeping the input order.
 */
package im.common.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import im.ui.contact.ECContacts;

/**
 * Filters contacts by a lower-case keyword found in the nickname, account or sort letter.
 */
public class PatchMgr {

    public static List<ECContacts> search(String keyword, List<ECContacts> contacts) {
        List<ECContacts> result = new ArrayList<>();
        if (contacts == null) {
            return result;
        }
        for (ECContacts contact : contacts) {
            if (contains(contact.getNickname(), keyword) || contains(contact.getContactid(), keyword)
                    || contains(contact.getSortKey(), keyword)) {
                result.add(contact);
            }
        }
        return result;
    }

    private static boolean contains(String text, String keyword) {
        // Only the text is lower-cased, so a keyword with capitals never matches; an empty or null
        // text never matches either.
        return !TextUtils.isEmpty(text) && text.toLowerCase().contains(keyword);
    }
}
