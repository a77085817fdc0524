/*
 * setGroupMessageOption sends a group's notification rule to the IM server. On error code 200, it
 * sets the local notice flag to true for rule NORMAL and false otherwise, then reports the group
 * id. Any other result passes the error to the callback. When the SDK is not connected, it reports
 * a local -1 error at once, on the caller's thread.
 */
package im.ui.group;

import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.im.ECGroupOption;

import im.storage.GroupSqlManager;
import im.ui.SDKCoreHelper;

/**
 * Group settings kept on the IM server and mirrored in the groups table.
 */
public class GroupService {

    public interface GroupOptionCallback {
        void onComplete(String groupId);

        void onError(ECError error);
    }

    /** Mutes (SILENCE) or unmutes (NORMAL) a group's new-message notifications. */
    public static void setGroupMessageOption(final ECGroupOption option, final GroupOptionCallback callback) {
        ECGroupManager manager = SDKCoreHelper.getECGroupManager();
        if (manager == null) {
            if (callback != null) {
                // This callback runs synchronously before the method returns, unlike the server
                // result below.
                callback.onError(new ECError(-1, "IM未连接"));
            }
            return;
        }
        manager.setGroupMessageOption(option, new ECGroupManager.OnSetGroupMessageOptionListener() {
            @Override
            public void onSetGroupMessageOptionComplete(ECError error, String groupId) {
                if (error != null && error.errorCode == 200) {
                    // The option's own group id is used, not the groupId the listener receives.
                    GroupSqlManager.updateGroupNotice(option.getGroupId(), option.getRule() == ECGroupOption.Rule.NORMAL);
                    if (callback != null) {
                        callback.onComplete(option.getGroupId());
                    }
                } else if (callback != null) {
                    // error can be null here, when the SDK returns no error object.
                    callback.onError(error);
                }
            }
        });
    }
}
