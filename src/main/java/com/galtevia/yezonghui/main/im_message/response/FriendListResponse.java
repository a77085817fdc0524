/*
 * Jackson binds the friend-list JSON to a timestamp string and a list of FriendListBean, and skips
 * any keys it does not know. Each friend object is parsed by FriendListBean's own bindings.
 */
package com.galtevia.yezonghui.main.im_message.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.galtevia.yezonghui.main.im_message.contacts.bean.FriendListBean;
import com.galtevia.yezonghui.retrofit.response.BaseIMResponse;

import java.util.List;

/**
 * IM REST answer of getFriends: the friends changed since the request's timestamp, and the new
 * timestamp.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FriendListResponse extends BaseIMResponse {

    /**
     * The timestamp is kept as the raw string the server sent and is never parsed here.
     */
    private String timestamp;
    /**
     * The list stays null, not empty, when the JSON has no friendsList key.
     */
    private List<FriendListBean> friendsList;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public List<FriendListBean> getFriendsList() {
        return friendsList;
    }

    public void setFriendsList(List<FriendListBean> friendsList) {
        this.friendsList = friendsList;
    }
}
