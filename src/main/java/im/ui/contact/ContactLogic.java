package im.ui.contact;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.List;

import im.common.CCPAppManager;

/**
 * Builds the fixed contacts every user has and the A-Z sort letter of a contact.
 */
public class ContactLogic {

    /** Customer-service accounts start with this prefix. */
    public static final String CUSTOM_SERVICE_PREFIX = "KF";

    /** The contacts every user starts with: the customer service. */
    public static ArrayList<ECContacts> initContacts() {
        ArrayList<ECContacts> list = new ArrayList<>();
        ECContacts service = new ECContacts(CCPAppManager.CUSTOMER_SERVICE_ID);
        service.setNickname("客服");
        list.add(service);
        return list;
    }

    /** Gives each contact its sort letter, from the first letter of its name ('#' if none). */
    public static List<ECContacts> converContacts(List<ECContacts> contacts) {
        if (contacts == null) {
            return new ArrayList<>();
        }
        for (ECContacts contact : contacts) {
            contact.setSortKey(getSortKey(TextUtils.isEmpty(contact.getNickname())
                    ? contact.getContactid() : contact.getNickname()));
        }
        return contacts;
    }

    /** "A".."Z" from the first letter or the pinyin of the first Chinese character, else "#". */
    public static String getSortKey(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        char c = name.charAt(0);
        try {
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
            if (pinyin != null && pinyin.length > 0 && pinyin[0].length() > 0) {
                c = pinyin[0].charAt(0);
            }
        } catch (RuntimeException e) {
            // no reading: keep the character
        }
        c = Character.toUpperCase(c);
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    public static boolean isCustomService(String sessionId) {
        return sessionId != null && sessionId.toUpperCase().startsWith(CUSTOM_SERVICE_PREFIX);
    }
}
