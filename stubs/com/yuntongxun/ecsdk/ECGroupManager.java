// Stand-in for the Yuntongxun IM SDK's ECGroupManager (com.yuntongxun.ecsdk, not served by any registry
// here): makes groups, adds members and keeps each group's notify rule, in process.
package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupOption;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class ECGroupManager {
    public enum InvitationMode {
        NEED_CONFIRM, FORCE_PULL
    }

    public interface OnCreateGroupListener {
        void onCreateGroupComplete(ECError error, ECGroup group);
    }

    public interface OnInviteJoinGroupListener {
        void onInviteJoinGroupComplete(ECError error, String groupId, String[] members);
    }

    public interface OnSetGroupMessageOptionListener {
        void onSetGroupMessageOptionComplete(ECError error, String groupId);
    }

    private static final AtomicLong NEXT_ID = new AtomicLong(80000001);
    private static final Map<String, ECGroup> GROUPS = new LinkedHashMap<>();
    private static final Map<String, Set<String>> MEMBERS = new LinkedHashMap<>();
    private static final Map<String, ECGroupOption.Rule> RULES = new LinkedHashMap<>();

    ECGroupManager() {
    }

    /** Gives the group an id ("g" and a number), makes the signed-in user its owner and only member. */
    public void createGroup(final ECGroup group, final OnCreateGroupListener listener) {
        String me = ECDevice.currentUser();
        group.setGroupId("g" + NEXT_ID.getAndIncrement());
        if (group.getOwner() == null) group.setOwner(me);
        group.setDateCreated(System.currentTimeMillis());
        Set<String> members = new LinkedHashSet<>();
        if (me != null) members.add(me);
        synchronized (GROUPS) {
            GROUPS.put(group.getGroupId(), group);
            MEMBERS.put(group.getGroupId(), members);
        }
        group.setCount(members.size());
        ECDevice.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onCreateGroupComplete(ECError.ok(), group);
            }
        });
    }

    /**
     * declare and mode are ignored here. Every listed member is added to the group at once, even
     * with NEED_CONFIRM. Under NEED_CONFIRM the real SDK only sends an invitation that each
     * invitee must accept.
     */
    public void inviteJoinGroup(final String groupId, String declare, final String[] members, InvitationMode mode,
                                final OnInviteJoinGroupListener listener) {
        final ECError error;
        synchronized (GROUPS) {
            Set<String> set = MEMBERS.get(groupId);
            if (set == null) {
                error = new ECError(590010, "group not found");
            } else {
                set.addAll(Arrays.asList(members));
                GROUPS.get(groupId).setCount(set.size());
                error = ECError.ok();
            }
        }
        ECDevice.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onInviteJoinGroupComplete(error, groupId, members);
            }
        });
    }

    public void setGroupMessageOption(final ECGroupOption option, final OnSetGroupMessageOptionListener listener) {
        final ECError error;
        synchronized (GROUPS) {
            if (!GROUPS.containsKey(option.getGroupId())) {
                error = new ECError(590010, "group not found");
            } else {
                RULES.put(option.getGroupId(), option.getRule());
                GROUPS.get(option.getGroupId()).setIsNotice(option.getRule() == ECGroupOption.Rule.NORMAL);
                error = ECError.ok();
            }
        }
        ECDevice.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onSetGroupMessageOptionComplete(error, option.getGroupId());
            }
        });
    }
}
