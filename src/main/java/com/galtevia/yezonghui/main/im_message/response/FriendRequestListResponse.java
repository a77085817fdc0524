/*
 * Jackson binds the inviteList array straight onto FriendMessage objects from the IM library and
 * skips any keys it does not know. The list stays null when the key is absent.
 */
package com.galtevia.yezonghui.main.im_message.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.galtevia.yezonghui.retrofit.response.BaseIMResponse;

import java.util.List;

import im.pojo.FriendMessage;

/**
 * IM REST answer of friendMessage: the friend requests.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FriendRequestListResponse extends BaseIMResponse {

    private List<FriendMessage> inviteList;

    public List<FriendMessage> getInviteList() {
        return inviteList;
    }

    public void setInviteList(List<FriendMessage> inviteList) {
        this.inviteList = inviteList;
    }
}
