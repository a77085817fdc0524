/*
 * inviteMembers asks the IM SDK to invite members into a group. The SDK's callback treats only
 * error code 200 as success: on success it stores the returned member ids locally and calls each
 * registered listener with the group id. Any other result shows a toast with the code. Listeners
 * live in a static list and stay there until removeListener is called.
 */
package im.ui.group;

import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import im.common.utils.ToastUtil;
import im.storage.GroupMemberSqlManager;
import im.ui.SDKCoreHelper;

/**
 * Invites members into a group; once the IM server took them they are stored and every
 * registered listener hears of the group.
 */
public class GroupMemberService {

    public interface OnSynsGroupMemberListener {
        void onSynsGroupMember(String groupId);
    }

    /**
     * Copy-on-write lets a listener add or remove listeners while being notified; the loop at
     * notification time walks a snapshot.
     */
    private static final List<OnSynsGroupMemberListener> sListeners = new CopyOnWriteArrayList<>();

    public static void addListener(OnSynsGroupMemberListener listener) {
        // Null and already-registered listeners are ignored, so one listener is called once per
        // sync.
        if (listener != null && !sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void removeListener(OnSynsGroupMemberListener listener) {
        sListeners.remove(listener);
    }

    public static void inviteMembers(String groupId, String declare, ECGroupManager.InvitationMode mode, String[] members) {
        ECGroupManager manager = SDKCoreHelper.getECGroupManager();
        // Returns silently, with no toast, when the SDK is not connected or there is no one to
        // invite.
        if (manager == null || groupId == null || members == null || members.length == 0) {
            return;
        }
        manager.inviteJoinGroup(groupId, declare, members, mode, new ECGroupManager.OnInviteJoinGroupListener() {
            @Override
            public void onInviteJoinGroupComplete(ECError error, String groupId, String[] members) {
                // A null error counts as failure and is reported as code -1.
                if (error != null && error.errorCode == 200) {
                    // groupId and members here are the callback's parameters, which hide the
                    // method's own arguments.
                    GroupMemberSqlManager.insertGroupMembers(groupId, members);
                    for (OnSynsGroupMemberListener listener : sListeners) {
                        listener.onSynsGroupMember(groupId);
                    }
                } else {
                    ToastUtil.showMessage("邀请成员失败[" + (error == null ? -1 : error.errorCode) + "]");
                }
            }
        });
    }
}
