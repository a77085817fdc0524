/*
 * Callback reporting that the delete-friend request succeeded, passing the disAgreeUser string.
 */
package com.galtevia.yezonghui.main.im_message.view;

import com.galtevia.yezonghui.base.IBaseView;

public interface IDelFriendView extends IBaseView {

    void requestDelFriendSuccess(String disAgreeUser);
}
