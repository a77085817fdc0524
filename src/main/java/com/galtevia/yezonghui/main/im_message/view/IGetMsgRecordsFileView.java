/*
 * Callback receiving a message record's attach value together with the filename to download it
 * under.
 */
package com.galtevia.yezonghui.main.im_message.view;

import com.galtevia.yezonghui.base.IBaseView;

/**
 * 获取消息记录的文件附件
 */

public interface IGetMsgRecordsFileView extends IBaseView {

    void requestGetMsgRecordsFileSuccess(String attach, String downloadFilename);

}
