/*
 * Callback for loading friend requests: success passes the FriendMessage list, and failure carries
 * no details.
 */
package com.galtevia.yezonghui.main.im_message.view;

import com.galtevia.yezonghui.base.IBaseView;

import im.pojo.FriendMessage;

import java.util.List;

public interface IGetFriendRequestListView extends IBaseView {

    void requestGetFriendRequestListSuccess(List<FriendMessage> list);

    void requestGetFriendRequestListFailed();
}
