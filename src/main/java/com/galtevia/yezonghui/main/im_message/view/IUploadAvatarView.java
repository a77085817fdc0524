/*
 * Callback pair reporting whether an avatar upload succeeded or failed; neither carries any data.
 */
package com.galtevia.yezonghui.main.im_message.view;

import com.galtevia.yezonghui.base.IBaseView;

/**
 * 上传头像
 */

public interface IUploadAvatarView extends IBaseView {

    void requestUploadAvatarSuccess();

    void requestUploadAvatarFailed();

}
