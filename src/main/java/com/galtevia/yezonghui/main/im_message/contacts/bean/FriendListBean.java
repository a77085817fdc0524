/*
 * Jackson binds each friend object of the friend-list JSON onto these four strings and skips any
 * keys it does not know. A key missing from the JSON leaves its field null.
 */
package com.galtevia.yezonghui.main.im_message.contacts.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One friend of the IM REST getFriends list; useracc is "appKey#account", friendState "1" a
 * friend.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FriendListBean {

    private String useracc;
    private String nickName;
    private String friendState;
    private String avatar;

    public String getUseracc() {
        return useracc;
    }

    public void setUseracc(String useracc) {
        this.useracc = useracc;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFriendState() {
        return friendState;
    }

    public void setFriendState(String friendState) {
        this.friendState = friendState;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String toString() {
        // The avatar is left out of the text, and a null field prints as the word null through
        // string concatenation.
        return "FriendListBean{" + useracc + ", " + nickName + ", friendState=" + friendState + "}";
    }
}
