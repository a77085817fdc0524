/*
 * Callback that hands over the loaded friend list as FriendListBean items; it declares no separate
 * failure method.
 */
package com.galtevia.yezonghui.main.im_message.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.im_message.contacts.bean.FriendListBean;

import java.util.List;

public interface IGetFriendListView extends IBaseView {

    void requestFriendListSuccess(List<FriendListBean> list);
}
