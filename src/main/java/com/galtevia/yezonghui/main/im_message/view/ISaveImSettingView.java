/*
 * Callback signalling, with no data, that saving IM settings succeeded.
 */
package com.galtevia.yezonghui.main.im_message.view;

import com.galtevia.yezonghui.base.IBaseView;

public interface ISaveImSettingView extends IBaseView {

    void requestSaveImSettingSuccess();
}
