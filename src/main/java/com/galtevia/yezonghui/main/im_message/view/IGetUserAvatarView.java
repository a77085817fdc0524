/*
 * Callback for an avatar lookup: success gives a path string, and failure gives nothing.
 */
package com.galtevia.yezonghui.main.im_message.view;

import com.galtevia.yezonghui.base.IBaseView;

public interface IGetUserAvatarView extends IBaseView {

    void requestGetUserAvatarSuccess(String path);

    void requestGetUserAvatarFailed();
}
