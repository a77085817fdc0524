package im.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.yuntongxun.ecsdk.PersonInfo;

import im.core.ClientUser;
import im.ui.chatting.ChattingActivity;
import im.ui.chatting.ChattingFragment;
import im.ui.contact.ECContacts;

/**
 * Holds the chat module's application context and signed-in IM user, and opens the chat screen.
 */
public class CCPAppManager {

    /** File names of the image cache: the MD5 of the image address. */
    public static FileNameGenerator md5FileNameGenerator = new Md5FileNameGenerator();

    /** IM account of the customer service, opened by the "feedback" entry. */
    public static final String CUSTOMER_SERVICE_ID = "KF4008818600668603";

    private static Context mContext;
    private static ClientUser mClientUser;
    private static PersonInfo mPersonInfo = new PersonInfo();

    public static Context getContext() {
        return mContext;
    }

    public static void setContext(Context context) {
        mContext = context;
    }

    public static ClientUser getClientUser() {
        return mClientUser;
    }

    public static void setClientUser(ClientUser user) {
        mClientUser = user;
    }

    /** The signed-in IM account, or null when no IM user is set. */
    public static String getUserId() {
        return mClientUser == null ? null : mClientUser.getUserId();
    }

    /** The profile sent to the IM server with SDKCoreHelper.setUserInfo. */
    public static PersonInfo getPersonInfo() {
        return mPersonInfo;
    }

    public static void startChattingAction(Context context, String recipients, String username) {
        startChattingAction(context, recipients, username, false);
    }

    public static void startChattingAction(Context context, String recipients, String username, boolean clearTop) {
        ECContacts contacts = new ECContacts(recipients);
        contacts.setNickname(username);
        startChattingAction(context, contacts, clearTop);
    }

    /** Opens the chat with this contact; its nickname is the title. */
    public static void startChattingAction(Context context, ECContacts contacts, boolean clearTop) {
        if (contacts == null || TextUtils.isEmpty(contacts.getContactid())) {
            return;
        }
        Intent intent = new Intent(context, ChattingActivity.class);
        intent.putExtra(ChattingFragment.RECIPIENTS, contacts.getContactid());
        intent.putExtra(ChattingFragment.CONTACT_USER, TextUtils.isEmpty(contacts.getNickname())
                ? contacts.getContactid() : contacts.getNickname());
        intent.putExtra(ChattingFragment.CONTACT_BEAN, contacts);
        // An open chat on top gets the new partner through onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the chat with the customer service. */
    public static void startCustomerServiceAction(Context context) {
        startChattingAction(context, CUSTOMER_SERVICE_ID, "客服", true);
    }
}
