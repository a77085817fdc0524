/*
 * Callback for setting a friend's remark: success returns a remark string, and failure passes
 * nothing.
 */
package com.galtevia.yezonghui.main.im_message.view;

import com.galtevia.yezonghui.base.IBaseView;

/**
 * 设置好友备注名称
 */

public interface ISetFriendRemarkView extends IBaseView {

    void requestSetFriendRemarkSuccess(String remark);

    void requestSetFriendRemarkFailed();

}
