package im.common.utils;

import im.common.CCPAppManager;

/**
 * Count of unread friend requests ("friend_num"), shown as the badge of the new-friends row.
 */
public class NewFriendUnreadNumUtil {

    public static final String KEY_FRIEND_NUM = "friend_num";

    /** Marks every friend request as read. */
    public static void readNewFriendRequestMessage() {
        SharedPreferencesUtils.setParam(CCPAppManager.getContext(), KEY_FRIEND_NUM, 0);
    }

    /** Counts one more unread friend request. */
    public static void addNewFriendRequestMessage() {
        int num = (int) SharedPreferencesUtils.getParam(CCPAppManager.getContext(), KEY_FRIEND_NUM, -1);
        SharedPreferencesUtils.setParam(CCPAppManager.getContext(), KEY_FRIEND_NUM, Math.max(num, 0) + 1);
    }
}
