/*
 * Callback reporting a successful agree-friend request along with its FriendMessage.
 */
package com.galtevia.yezonghui.main.im_message.view;

import com.galtevia.yezonghui.base.IBaseView;

import im.pojo.FriendMessage;

public interface IAgreeFriendView extends IBaseView {

    void requestAgreeFriendSuccess(FriendMessage fm);
}
